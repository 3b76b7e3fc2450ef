/*
 * Converts parsed slide drawing elements into the presentation model's builders and numbered
 * property containers. The elements are shapes, groups, pictures, connectors, ink content parts,
 * tables and charts inside graphic frames, and Office math. convertShapes is the hub: it walks a
 * shape list, takes an id for each converted element from the generator registry in context (keyed
 * by elementClass and namePrefix plus "Shape"), and calls the write* methods for transforms,
 * geometry, fill, line, text and placeholder data. Group shapes recurse through createShape and
 * writeGroupShapeProperties back into convertShapes. Text is appended to an element's reader, and
 * span, paragraph and cell properties are inserted at the index of the last appended character, so
 * the order of append and insert matters. Chart parts are found in effectList by EntityId, and
 * theme style references and table style ids are stored as resolvers that are evaluated later.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import android.util.Log;
import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.xml.drawing.main.ParagraphProperties;
import com.lanrobex.office.powerpoint.math.RunProperties;
import com.lanrobex.office.powerpoint.element.PlaceholderShapeBuilder;
import com.lanrobex.office.powerpoint.property.FillColorProperties;
import com.lanrobex.office.powerpoint.style.model.ColorMode;
import com.lanrobex.office.powerpoint.chart.ChartSpace;
import com.lanrobex.office.powerpoint.chart.DataPoint;
import com.lanrobex.office.powerpoint.chart.DoughnutSeries;
import com.lanrobex.office.powerpoint.chart.NumVal;
import com.lanrobex.office.powerpoint.chart.Scaling;
import com.lanrobex.office.powerpoint.chart.SerAx;
import com.lanrobex.office.powerpoint.chart.SerTx;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxisBuilder;
import com.lanrobex.office.powerpoint.chart.StockSeries;
import com.lanrobex.office.powerpoint.chart.StrVal;
import com.lanrobex.office.powerpoint.chart.Title;
import com.lanrobex.office.powerpoint.chart.UnsignedIntValue;
import com.lanrobex.office.powerpoint.chart.ValueAxis;
import com.lanrobex.office.powerpoint.chart.axis.AxisCrossValue;
import com.lanrobex.office.powerpoint.chart.axis.AxisScaler;
import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.ChartTitle;
import com.lanrobex.office.powerpoint.chart.axis.DisplayUnitMultiplier;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.DataProvider;
import com.lanrobex.office.powerpoint.chart.data.NumberData;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.chart.data.StringDataHolder;
import com.lanrobex.office.powerpoint.chart.data.StringDataSet;
import com.lanrobex.office.powerpoint.chart.data.TextData;
import com.lanrobex.office.powerpoint.chart.data.TextDataHolder;
import com.lanrobex.office.powerpoint.chart.reference.NumberReference;
import com.lanrobex.office.powerpoint.chart.reference.StringReference;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.chart.axis.AxisCrossAt;
import com.lanrobex.office.powerpoint.chart.axis.CustomDisplayUnit;
import com.lanrobex.office.powerpoint.chart.Legend;
import com.lanrobex.office.powerpoint.element.ConnectorShape;
import com.lanrobex.office.powerpoint.element.ElementBase;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeStyleElement;
import com.lanrobex.office.powerpoint.element.PictureShapeBuilder;
import com.lanrobex.office.powerpoint.drawing.GeneratorKey;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.drawing.GeneratorRegistry;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.FileEntity;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMappingOverride;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.GridColumn;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.LineBreak;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ListStyle;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.Table;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TableCell;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TableGrid;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TableRow;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.TextField;
import com.lanrobex.office.powerpoint.view.table.TextRun;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GraphicFrameElement;
import com.lanrobex.office.powerpoint.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.chart.BarChart;
import com.lanrobex.office.powerpoint.chart.BarSeries;
import com.lanrobex.office.powerpoint.chart.LineChart;
import com.lanrobex.office.powerpoint.chart.OfPieChart;
import com.lanrobex.office.powerpoint.chart.Pie3DChart;
import com.lanrobex.office.powerpoint.chart.PieChart;
import com.lanrobex.office.powerpoint.format.xml.slide.Placeholder;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.TableProperties;
import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.shape.formula.Formula;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.MathNodeList;
import com.lanrobex.office.powerpoint.formula.MathTextRun;
import com.lanrobex.office.powerpoint.math.items.AccentItem;
import com.lanrobex.office.powerpoint.math.items.BarItem;
import com.lanrobex.office.powerpoint.math.items.BorderBoxItem;
import com.lanrobex.office.powerpoint.math.items.BoxItem;
import com.lanrobex.office.powerpoint.math.items.DelimiterItem;
import com.lanrobex.office.powerpoint.math.items.EqArrayItem;
import com.lanrobex.office.powerpoint.math.items.EqTextItem;
import com.lanrobex.office.powerpoint.math.items.FractionItem;
import com.lanrobex.office.powerpoint.math.items.GroupCharItem;
import com.lanrobex.office.powerpoint.math.items.LimitItem;
import com.lanrobex.office.powerpoint.math.items.MatrixColumnItem;
import com.lanrobex.office.powerpoint.math.items.MatrixItem;
import com.lanrobex.office.powerpoint.math.items.MatrixRowItem;
import com.lanrobex.office.powerpoint.math.items.NaryItem;
import com.lanrobex.office.powerpoint.math.items.OperatorItem;
import com.lanrobex.office.powerpoint.math.items.PhantomItem;
import com.lanrobex.office.powerpoint.math.items.RadicalItem;
import com.lanrobex.office.powerpoint.math.items.ScriptItem;
import com.lanrobex.office.powerpoint.math.items.SpaceItem;
import com.lanrobex.office.powerpoint.math.items.SubScriptItem;
import com.lanrobex.office.powerpoint.math.items.SubSupItem;
import com.lanrobex.office.powerpoint.math.items.TextRunItem;
import com.lanrobex.office.powerpoint.theme.CustomGeometry;
import com.lanrobex.office.powerpoint.geometry.PathWrapper;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;
import com.lanrobex.office.powerpoint.inkml.Ink;
import com.lanrobex.office.powerpoint.math.Accent;
import com.lanrobex.office.powerpoint.math.Bar;
import com.lanrobex.office.powerpoint.math.BorderBox;
import com.lanrobex.office.powerpoint.math.Delimiter;
import com.lanrobex.office.powerpoint.math.EqArray;
import com.lanrobex.office.powerpoint.math.Fraction;
import com.lanrobex.office.powerpoint.math.Func;
import com.lanrobex.office.powerpoint.math.GroupChr;
import com.lanrobex.office.powerpoint.math.MathArg;
import com.lanrobex.office.powerpoint.math.MathBox;
import com.lanrobex.office.powerpoint.math.Phantom;
import com.lanrobex.office.powerpoint.math.PreScript;
import com.lanrobex.office.powerpoint.math.Radical;
import com.lanrobex.office.powerpoint.math.Run;
import com.lanrobex.office.powerpoint.math.Matrix;
import com.lanrobex.office.powerpoint.math.SubSupScript;
import com.lanrobex.office.powerpoint.math.Subscript;
import com.lanrobex.office.powerpoint.math.SuperScript;
import com.lanrobex.office.powerpoint.math.Text;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMap;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.chart.axis.LabelConfigBuilder;
import com.lanrobex.office.powerpoint.chart.axis.LabelEntryBuilder;
import com.lanrobex.office.powerpoint.element.ChartShapeBuilder;
import com.lanrobex.office.powerpoint.element.ShapeBuilder;
import com.lanrobex.office.powerpoint.element.ConnectorShapeBuilder;
import com.lanrobex.office.powerpoint.element.GroupShapeBuilder;
import com.lanrobex.office.powerpoint.element.BlipFillShapeBuilder;
import com.lanrobex.office.powerpoint.element.BlipFillShape;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.chart.CategoryAxis;
import com.lanrobex.office.powerpoint.ooxml.model.chart.ChartReference;
import com.lanrobex.office.powerpoint.view.chart.ShapeProps;
import com.lanrobex.office.powerpoint.chart.LineChart;
import com.lanrobex.office.powerpoint.chart.ManualLayout;
import com.lanrobex.office.powerpoint.chart.OfPieChart;
import com.lanrobex.office.powerpoint.chart.Pie3DChart;
import com.lanrobex.office.powerpoint.chart.PieChart;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.ooxml.model.content.ContentPartElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.Table;
import com.lanrobex.office.powerpoint.ooxml.model.shape.NonVisualShapeProps;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
import com.lanrobex.office.powerpoint.property2.TextCharacterProperties;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.TextField;
import com.lanrobex.office.powerpoint.property2.TextParagraphProperties;
import com.lanrobex.office.powerpoint.math.OMath;
import com.lanrobex.office.powerpoint.math.MathParagraph;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ConnectorElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GraphicFrameElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GroupShapeElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.PictureElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;
import com.lanrobex.office.powerpoint.ooxml.model.text.BodyProperties;
import com.lanrobex.office.powerpoint.ooxml.model.text.RegularRun;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.FontReference;
import com.lanrobex.office.powerpoint.math.Limit;
import com.lanrobex.office.powerpoint.math.MatrixColumn;
import com.lanrobex.office.powerpoint.math.MatrixRow;
import com.lanrobex.office.powerpoint.math.Nary;
import com.lanrobex.office.powerpoint.math.NaryOperator;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.CharMatcher;
import com.lanrobex.office.powerpoint.property.IdentityMatcher;
import com.lanrobex.office.powerpoint.property.TypeIndexMatcher;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.style.model.FillValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.GeometryProperties;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.IntegerProperty;
import com.lanrobex.office.powerpoint.property.LanguageProperty;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListProperties;
import com.lanrobex.office.powerpoint.property.ListWrapper;
import com.lanrobex.office.powerpoint.property.LongValue;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.PropertySet;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.Alignment;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.property.ValueSource;
import com.lanrobex.office.powerpoint.property.ValueSourceWrapper;
import com.lanrobex.office.powerpoint.style.model.AutoFitType;
import com.lanrobex.office.powerpoint.property.types.MergeState;
import com.lanrobex.office.powerpoint.run.style.ScriptType;
import com.lanrobex.office.powerpoint.chart.CategoryAxis;
import com.lanrobex.office.powerpoint.chart.BarSeries;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
import com.lanrobex.office.powerpoint.shape.formula.GuideShapeBuilder;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GroupShapeElement;
import com.lanrobex.office.powerpoint.style.model.ColorMode;
import com.lanrobex.office.powerpoint.style.model.TextAnchor;
import com.lanrobex.office.powerpoint.support.ColorMapping;
import com.lanrobex.office.powerpoint.theme.ArcToSegment;
import com.lanrobex.office.powerpoint.theme.CloseSegment;
import com.lanrobex.office.powerpoint.theme.CubicBezierSegment;
import com.lanrobex.office.powerpoint.theme.CustomGeometry;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;
import com.lanrobex.office.powerpoint.theme.GuideDefinition;
import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.theme.LineToSegment;
import com.lanrobex.office.powerpoint.theme.MoveToSegment;
import com.lanrobex.office.powerpoint.theme.NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.theme.PathDefinition;
import com.lanrobex.office.powerpoint.theme.PathPoint;
import com.lanrobex.office.powerpoint.theme.QuadBezierSegment;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.view.chart.NodeView;
import com.lanrobex.office.powerpoint.view.chart.AxisChartBuilder;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChartBuilder;
import com.lanrobex.office.powerpoint.view.chart.PieChartObject;
import com.lanrobex.office.powerpoint.view.chart.NodeViewBuilder;
import com.lanrobex.office.powerpoint.view.chart.PieChartGroup;
import com.lanrobex.office.powerpoint.view.chart.ChartPointBuilder;
import com.lanrobex.office.powerpoint.view.chart.LayoutSize;
import com.lanrobex.office.powerpoint.view.chart.PieChartData;
import com.lanrobex.office.powerpoint.chart.Legend;
import com.lanrobex.office.powerpoint.view.chart.ChartGroup;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GraphicFrameElement;
import com.lanrobex.office.powerpoint.chart.DoughnutSeries;
import com.lanrobex.office.powerpoint.xml.drawing.main.TabStopItem;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import com.lanrobex.office.powerpoint.geometry.TextValueShapeProvider;
import com.lanrobex.office.powerpoint.element.LockedGroupShapeBuilder;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;

/**
 * Abstract base holding the state that all the conversion steps share. A concrete subclass has to
 * supply only applyProperties; every other method here works as written. The class uses raw List
 * and HashMap types throughout, which is why the unchecked and rawtypes warnings are suppressed
 * for the whole class.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class ShapeConverter
{
	// Shared conversion context. Its generator registry holds one IdGenerator per GeneratorKey, so
	// every converter working on the same context draws shape ids from the same pools. It is also
	// passed to each builder's build call and to the resolvers that run later.
	protected PPTContext context;

	// Passed unchanged to every FillConverter created in this class. Nothing here reads its
	// contents directly.
	protected HashMap attributes;

	// Appended with "Shape" to form the key of the shape id pool. On its own it forms the key of
	// the "rId" pool that is registered before a picture's blip is converted.
	protected String namePrefix;

	// First half of every GeneratorKey built here. Together with namePrefix it decides which id
	// pool a converter draws from, so two converters with the same class and prefix share their
	// ids.
	protected Class elementClass;

	public ShapeStyleHolder paragraphStyle;

	// Store of loaded parts keyed by EntityId. getFile reads FileEntity entries from it, and
	// convertShapes reads ink content, chart spaces and chart relationship parts from it as
	// PresentationEntity entries. Only the seven-argument constructor sets it.
	protected EntityStore effectList;

	// The part being converted. Its content is cast to Relationships whenever a content part or
	// chart reference id has to be turned into a target path. It is also handed to each
	// FillConverter.
	public PresentationEntity parseContext;

	// Identifies the current part. Its path is the base that relationship targets are joined to
	// when EntityIds for content parts and charts are built, and it is passed to each
	// FillConverter.
	public EntityId resources;

	public LockedGroupShape styleSheet;

	// Leaves every field null. A converter built this way only works if its fields are assigned
	// before any method reaches context, effectList or the generator keys.
	@Deprecated
	public ShapeConverter()
	{

	}

	// Sets the context, the part, its id and the fill attributes, but leaves elementClass,
	// namePrefix and effectList unset. It therefore suits conversions that need neither shape ids
	// from the shared pools nor lookups of other parts.
	public ShapeConverter(PPTContext context, EntityId resources, PresentationEntity parseContext, HashMap attributes)
	{
		this.context = context;
		this.resources = resources;
		this.parseContext = parseContext;
		this.attributes = attributes;
	}

	// Sets the id-key parts and the part id, but not parseContext, attributes or effectList.
	// FillConverters created later then receive null for the part and for the attributes.
	public ShapeConverter(PPTContext context, Class pElementClass, String namePrefix, EntityId resources)
	{
		this.context = context;
		this.elementClass = pElementClass;
		this.namePrefix = namePrefix;
		this.resources = resources;
	}

	// Sets everything except effectList. Content parts, charts and getFile lookups with a non-null
	// id all read effectList, so they need the seven-argument constructor instead.
	public ShapeConverter(PPTContext context, Class pElementClass, String namePrefix,
			EntityId resources, PresentationEntity parseContext, HashMap attributes)
	{
		this.context = context;
		this.elementClass = pElementClass;
		this.namePrefix = namePrefix;
		this.resources = resources;
		this.parseContext = parseContext;
		this.attributes = attributes;
	}

	// The only constructor that sets every field. convertShapes needs this one when a slide holds
	// ink content parts or charts, because those branches look parts up in effectList.
	public ShapeConverter(PPTContext context, Class pElementClass, String namePrefix,
            EntityId resources, PresentationEntity parseContext, HashMap attributes, EntityStore effectList)
	{
		this.context = context;
		this.elementClass = pElementClass;
		this.namePrefix = namePrefix;
		this.resources = resources;
		this.parseContext = parseContext;
		this.attributes = attributes;
		this.effectList = effectList;
	}

	// Sets the context, the id-key parts and the part, but not resources, attributes or
	// effectList. Relationship targets then have no base path.
	public ShapeConverter(PPTContext context, Class pElementClass, String namePrefix, PresentationEntity parseContext)
	{
		this.context = context;
		this.elementClass = pElementClass;
		this.namePrefix = namePrefix;
		this.parseContext = parseContext;
	}

	// Sets only context. All other fields stay null until they are assigned.
	public ShapeConverter(PPTContext context)
	{
		this.context = context;
	}

	/**
	 * Records a drawing id read from the part with the pool of the key and returns the id the shape
	 * gets: the same one, or the pool's next one when the part used it already (LibreOffice gives
	 * the shape tree's id and other ids more than once in a part).
	 */
	protected PrefixedId registerId(GeneratorKey key, PrefixedId id)
	{
		// Assumes the pool for key is already registered. Every caller creates it first, through
		// getOrCreateEntry or an explicit register, because the generator read here is used
		// without a null check.
		IdGenerator generator = context.getGenerators().get(key);
		// A duplicate id is not an error. The first shape keeps the id from the file and every
		// later shape with the same id gets whatever next() yields from the same pool.
		if (generator.contains(id)) {
			return generator.next();
		}
		// The id is recorded before it is returned so that a later shape with the same id is
		// caught by the contains check above.
		generator.add(id);
		return id;
	}

	/*
	 * Maps an anchor value ("t", "ctr" or "b") to a text anchor; unknown values fall back to the middle.
	 */
	private TextAnchor resolveAnchorAlignment(String alignment, boolean isVertical)
	{
		// The flag picks the column of anchors. With it set, every result is centred horizontally
		// (TOP_CENTER, CENTER, BOTTOM_CENTER); without it, every result is at the left (TOP_LEFT,
		// CENTER_LEFT, BOTTOM_LEFT). The only caller, writeTextBody, passes a cell's anchorCenter
		// flag here. Example: "b" with the flag gives BOTTOM_CENTER, and without it BOTTOM_LEFT.
		if (isVertical)
		{
			if ("b".equals(alignment))
			{
				return TextAnchor.BOTTOM_CENTER;
			}
			else if ("ctr".equals(alignment))
			{
				return TextAnchor.CENTER;
			}
			else if ("t".equals(alignment))
			{
				return TextAnchor.TOP_CENTER;
			}
			else
			{
				return TextAnchor.CENTER;
			}

		}
		else
		{
			if ("b".equals(alignment))
			{
				return TextAnchor.BOTTOM_LEFT;
			}
			else if ("ctr".equals(alignment))
			{
				return TextAnchor.CENTER_LEFT;
			}
			else if ("t".equals(alignment))
			{
				return TextAnchor.TOP_LEFT;
			}
			else
			{
				return TextAnchor.CENTER_LEFT;
			}

		}
	}
	
	// Replays a custom geometry into a GuideShapeBuilder and returns the built GuideShape. The
	// order is adjust values, then guides, then the optional text rectangle, then each path with
	// its segments. pathList must be non-null; adjustList, guideList and textRect may be absent.
	// Formulas and coordinates go through AttrValueParser one at a time, so a coordinate may be a
	// literal or a guide name.
	public GuideShape buildPath(CustomGeometry customGeometry) {

		GuideShapeBuilder builder = new GuideShapeBuilder();
		// Adjust values are added before guides, in the file's own order within each list. A guide
		// formula may name an adjust value or an earlier guide.
		if (customGeometry.adjustList != null) {
			for (GuideDefinition gd : customGeometry.adjustList.items) {
				builder.addAdjustment(gd.name, AttrValueParser.parseFormula(gd.formula));
			}
		}
		if (customGeometry.guideList != null) {
			for (GuideDefinition gd : customGeometry.guideList.items) {
				builder.addGuide(gd.name, AttrValueParser.parseFormula(gd.formula));
			}
		}
		// The four sides of the text rectangle are formula arguments, so each side may be a number
		// or a guide name, exactly like a path coordinate.
		if (customGeometry.textRect != null) {
			builder.setTextRect(AttrValueParser.parseFormulaArg(customGeometry.textRect.left),
					AttrValueParser.parseFormulaArg(customGeometry.textRect.top),
					AttrValueParser.parseFormulaArg(customGeometry.textRect.right),
					AttrValueParser.parseFormulaArg(customGeometry.textRect.bottom));
		}
		// Each path definition opens a new path with beginPath. Its fill mode, stroke, size and
		// extrusion flag are set before its segments, so all of them belong to that path.
		for (PathDefinition pathDef : customGeometry.pathList.paths) {
			builder.beginPath();
			// The fill mode is converted only when present, else the path keeps PathSpec's Norm; width
			// and height are passed through as stored.
			if (pathDef.fillType != null) {
				builder.setFillType(AttrValueParser.parseColorTransform(pathDef.fillType));
			}
			builder.setStroke(pathDef.stroke);
			builder.setX(pathDef.width);
			builder.setY(pathDef.height);
			builder.setFill(pathDef.extrusionOk);

			// Segments are replayed in file order. A segment of any other class falls through
			// every test and adds nothing to the path.
			for (ElementNode e : pathDef.segments) {
				if (e instanceof CloseSegment) {
					builder.close();
				} else if (e instanceof MoveToSegment) {
					builder.moveTo(AttrValueParser.parseFormulaArg(((MoveToSegment) e).point.x),
							AttrValueParser.parseFormulaArg(((MoveToSegment) e).point.y));
				} else if (e instanceof LineToSegment) {
					builder.lineTo(AttrValueParser.parseFormulaArg(((LineToSegment) e).point.x),
							AttrValueParser.parseFormulaArg(((LineToSegment) e).point.y));
				} else if (e instanceof ArcToSegment) {
					// The arc's width radius, height radius, start angle and swing angle are
					// passed, in that order, as the four arguments of the builder's bezierTo.
					builder.bezierTo(AttrValueParser.parseFormulaArg(((ArcToSegment) e).widthRadius),
							AttrValueParser.parseFormulaArg(((ArcToSegment) e).heightRadius),
							AttrValueParser.parseFormulaArg(((ArcToSegment) e).startAngle),
							AttrValueParser.parseFormulaArg(((ArcToSegment) e).swingAngle));
				} else if (e instanceof QuadBezierSegment) {
					// A quadratic segment must carry at least two points: the control point first,
					// then the end point. Fewer points throw IndexOutOfBoundsException from get.
					List<PathPoint> points = ((QuadBezierSegment) e).points;
					builder.quadTo(AttrValueParser.parseFormulaArg(points.get(0).x),
							AttrValueParser.parseFormulaArg(points.get(0).y),
							AttrValueParser.parseFormulaArg(points.get(1).x),
							AttrValueParser.parseFormulaArg(points.get(1).y));
				} else if (e instanceof CubicBezierSegment) {
					// A cubic segment must carry at least three points. Their x and y values go in
					// point order as the six arguments of the builder's arcTo.
					List<PathPoint> points = ((CubicBezierSegment) e).points;
					builder.arcTo(AttrValueParser.parseFormulaArg(points.get(0).x),
							AttrValueParser.parseFormulaArg(points.get(0).y),
							AttrValueParser.parseFormulaArg(points.get(1).x),
							AttrValueParser.parseFormulaArg(points.get(1).y),
							AttrValueParser.parseFormulaArg(points.get(2).x),
							AttrValueParser.parseFormulaArg(points.get(2).y));
				}
			}
		}
		return builder.build();
	}



    // Recursively converts a list of math nodes into a MathNodeList, one item per recognised node,
    // in input order; a node of any other class adds nothing. Every branch follows the same
    // pattern. The node's property element becomes a MathAttributes of named values, plus an
    // unnamed TextProperties when control run properties exist. Each argument becomes an ArgList
    // holding its converted children, its argument size and its control run properties, in that
    // order, any of which may be missing. The item class paired with each node type is fixed in
    // its branch.
    public MathNodeList convertElements(List elements) {

        // A new list for every call, so each nesting level of the formula gets its own
        // MathNodeList inside its parent's ArgList.
        MathNodeList result = new MathNodeList();

        // The cast assumes every entry is an ElementNode. An empty list yields an empty
        // MathNodeList, and a null list throws before the loop starts.
        for (ElementNode elementNode : (List<ElementNode>) elements){


            if ( elementNode instanceof Accent ){
                // args collects the accent's named options and its control properties. paramValues
                // holds the parts of its single base argument.
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();

                Accent accent = (Accent)elementNode;
                // The accent character is written only when all three levels exist. Without it no
                // "chr" key is set at all.
                if ( accent.accentProperties != null && accent.accentProperties.chr != null && accent.accentProperties.chr.value != null  ){
                  args.put("chr",new StringValue(accent.accentProperties.chr.value));
                }


                if ( accent.accentProperties!= null && accent.accentProperties.ctrlPr != null &&  accent.accentProperties.ctrlPr.drawingRunPr != null ){
                    TextProperties runProps = new TextProperties();
                    // Control properties are run properties that belong to the construct itself
                    // rather than to any argument. They are added to args without a name, after
                    // any named keys.
                    writeTextRunProperties(accent.accentProperties.ctrlPr.drawingRunPr,runProps);
                    args.add(runProps);
                }

                // Only the base is read. An accent without a base still produces an item, but with
                // an empty argument list.
                if ( accent.base != null){
                    MathArg node = accent.base;
                    if ( node.elements != null ){
                        // This is the recursion: the base's own children go through this same
                        // method, so the depth of the result follows the depth of the formula.
                        paramValues.add(convertElements(node.elements));
                    }
                    // The size is appended only when all three levels exist. An ArgList therefore
                    // holds between zero and three entries. Example: a base with children and
                    // argSz 1 but no control properties gives two entries, the converted
                    // MathNodeList and IntProperty 1.
                    if ( node.sizeProp != null && node.sizeProp.argSize!= null && node.sizeProp.argSize.value != null ){
                        paramValues.add(IntProperty.of(node.sizeProp.argSize.value.intValue()));
                    }

                    if (node.ctrlPr != null && node.ctrlPr.drawingRunPr != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(node.ctrlPr.drawingRunPr,runProps);
                        paramValues.add(runProps);
                    }

                }

                // Accent nodes are stored as a FractionItem built from the attributes and the base
                // list.
                result.add(new FractionItem(args,paramValues));
            } else if ( elementNode instanceof Bar ) {
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();

                Bar bar = (Bar)elementNode;

                // Only an explicit position is stored, parsed by parseTopBot and wrapped as an
                // enum value. A bar without pos leaves the key absent.
                if (bar.barPr != null && bar.barPr.pos != null && bar.barPr.pos.value != null ){
                    args.put("pos",EnumProperty.of(AttrValueParser.parseTopBot(bar.barPr.pos.value)));
                }

                if ( bar.barPr != null && bar.barPr.ctrlPr != null && bar.barPr.ctrlPr.drawingRunPr != null ){
                    TextProperties runProps = new TextProperties();
                    writeTextRunProperties(bar.barPr.ctrlPr.drawingRunPr,runProps);
                    args.add(runProps);
                }

                // As for accents, only the base argument is read. Its children, size and control
                // properties go into paramValues in that order.
                if ( bar.base != null){

                    MathArg node = bar.base;
                    if ( node.elements != null ){
                        paramValues.add(convertElements(node.elements));
                    }
                    if ( node.sizeProp != null && node.sizeProp.argSize!= null && node.sizeProp.argSize.value != null ){
                        paramValues.add(IntProperty.of(node.sizeProp.argSize.value.intValue()));
                    }

                    if (node.ctrlPr != null && node.ctrlPr.drawingRunPr != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(node.ctrlPr.drawingRunPr,runProps);
                        paramValues.add(runProps);
                    }
                }

                // Bar nodes are stored as a BarItem.
                result.add(new BarItem(args,paramValues));
            } else if ( elementNode instanceof MathBox ) {
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();

                MathBox mathbox = (MathBox)elementNode;

                // All box options live under boxPr. Without it only the base argument is converted
                // and args stays empty.
                if ( mathbox.boxPr != null ){
                    if ( mathbox.boxPr.operatorEmulator != null &&  mathbox.boxPr.operatorEmulator.value != null ){
                        // Each on/off option is parsed by parseOnOff and stored as a BooleanValue.
                        // An option present in the file is stored whichever way it reads, and only
                        // a missing one is left out.
                        args.put("opEmu", BooleanValue.of(AttrValueParser.parseOnOff(mathbox.boxPr.operatorEmulator.value)));
                    }

                    if ( mathbox.boxPr.noBreak != null && mathbox.boxPr.noBreak.value != null ){
                        args.put("noBreak",BooleanValue.of(AttrValueParser.parseOnOff(mathbox.boxPr.noBreak.value)));
                    }
                    if ( mathbox.boxPr.diff != null && mathbox.boxPr.diff.value != null ) {
                        args.put("diff",BooleanValue.of(AttrValueParser.parseOnOff(mathbox.boxPr.diff.value)));
                    }


                    // brk behaves differently from the other options. A brk element that is
                    // present but has no value still sets "brk", to IntProperty.ZERO. Example: an
                    // empty brk gives brk = 0, a brk with value 2 gives brk = 2, and no brk
                    // element leaves the key unset.
                    if ( mathbox.boxPr.brk != null ){
                        if ( mathbox.boxPr.brk.value != null ){
                            args.put("brk",IntProperty.of( mathbox.boxPr.brk.value.intValue()));
                        }else{
                            args.put("brk",IntProperty.ZERO);
                        }
                    }

                    // The alignment element is stored under the short name "aln" as a boolean.
                    if ( mathbox.boxPr.alignment != null && mathbox.boxPr.alignment.value != null ){
                        args.put("aln",BooleanValue.of(AttrValueParser.parseOnOff(mathbox.boxPr.alignment.value)));
                    }

                    // The box's control properties, when present, follow the named keys in args as
                    // an unnamed TextProperties.
                    if (mathbox.boxPr.ctrlPr != null && mathbox.boxPr.ctrlPr.drawingRunPr != null) {
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(mathbox.boxPr.ctrlPr.drawingRunPr, mathProps);
                            args.add(mathProps);
                    }
                }


                if ( mathbox.base != null){

                    MathArg node = mathbox.base;
                    if ( node.elements != null ){
                        paramValues.add(convertElements(node.elements));
                    }
                    if ( node.sizeProp != null && node.sizeProp.argSize!= null && node.sizeProp.argSize.value != null ){
                        paramValues.add(IntProperty.of(node.sizeProp.argSize.value.intValue()));
                    }

                    if (node.ctrlPr != null && node.ctrlPr.drawingRunPr != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(node.ctrlPr.drawingRunPr,runProps);
                        paramValues.add(runProps);
                    }
                }

                // MathBox nodes are stored as a DelimiterItem.
                result.add(new DelimiterItem(args,paramValues));

            } else if ( elementNode instanceof BorderBox ) {
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();
                BorderBox borderBox = (BorderBox)elementNode;

                // The eight hide and strike flags are each optional and stored under their own
                // name. A flag missing from the file leaves its key unset rather than writing
                // false.
                if (borderBox.borderBoxPr != null){

                    if ( borderBox.borderBoxPr.hideTop != null && borderBox.borderBoxPr.hideTop.value != null ){
                        args.put("hideTop",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.hideTop.value)));
                    }
                    if ( borderBox.borderBoxPr.hideBot != null && borderBox.borderBoxPr.hideBot.value != null ){
                        args.put("hideBot",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.hideBot.value)));
                    }
                    if ( borderBox.borderBoxPr.hideLeft != null && borderBox.borderBoxPr.hideLeft.value != null ){
                        args.put("hideLeft",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.hideLeft.value)));
                    }
                    if ( borderBox.borderBoxPr.hideRight != null && borderBox.borderBoxPr.hideRight.value != null ){
                        args.put("hideRight",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.hideRight.value)));
                    }
                    if ( borderBox.borderBoxPr.strikeH != null && borderBox.borderBoxPr.strikeH.value != null ){
                        args.put("strikeH",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.strikeH.value)));
                    }
                    if ( borderBox.borderBoxPr.strikeV != null && borderBox.borderBoxPr.strikeV.value != null ){
                        args.put("strikeV",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.strikeV.value)));
                    }
                    if ( borderBox.borderBoxPr.strikeBLTR != null && borderBox.borderBoxPr.strikeBLTR.value != null ){
                        args.put("strikeBLTR",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.strikeBLTR.value)));
                    }
                    if ( borderBox.borderBoxPr.strikeTLBR!= null && borderBox.borderBoxPr.strikeTLBR.value != null ){
                        args.put("strikeTLBR",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.strikeTLBR.value)));
                    }

                    // The border box's control properties, when present, are added to args after
                    // the flags.
                    if (borderBox.borderBoxPr.ctrlPr != null && borderBox.borderBoxPr.ctrlPr.drawingRunPr != null) {
                        TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(borderBox.borderBoxPr.ctrlPr.drawingRunPr, mathProps);
                           args.add(mathProps);
                    }

                }

                if ( borderBox.base != null){

                    MathArg node = borderBox.base;
                    if ( node.elements != null ){
                        paramValues.add(convertElements(node.elements));
                    }
                    if ( node.sizeProp != null && node.sizeProp.argSize!= null && node.sizeProp.argSize.value != null ){
                        paramValues.add(IntProperty.of(node.sizeProp.argSize.value.intValue()));
                    }

                    if (node.ctrlPr != null && node.ctrlPr.drawingRunPr != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(node.ctrlPr.drawingRunPr,runProps);
                        paramValues.add(runProps);
                    }
                }

                // BorderBox nodes are stored as an AccentItem.
                result.add(new AccentItem(args,paramValues));

            }
            else if ( elementNode instanceof Delimiter ){

                MathAttributes args = new MathAttributes();
                // Unlike the single-argument constructs, a delimiter keeps one ArgList per
                // enclosed argument, in file order, inside paramValues1.
                List<ArgList> paramValues1 = new ArrayList<>();

                Delimiter delimiter = (Delimiter)elementNode;

                // The begin and end characters start as parentheses, so "begChr" and "endChr" are
                // always present in args, unlike every other option here.
                String begc = "(";
                String endc = ")";

                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.begChr != null && delimiter.delimiterPr.begChr.value != null ){
                    begc = delimiter.delimiterPr.begChr.value;
                }
                // Example: a delimiter with only begChr "[" stores begChr "[" and endChr ")". A
                // delimiter with no delimiterPr at all stores "(" and ")".
                args.put("begChr",new StringValue(begc));

                // The separator is stored only when given. Nothing is inserted between the
                // arguments here; the separator stays a named option.
                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.sepChr != null && delimiter.delimiterPr.sepChr.value != null ){
                    args.put("sepChr",new StringValue(delimiter.delimiterPr.sepChr.value));
                }
                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.grow != null && delimiter.delimiterPr.grow.value != null ){
                    args.put("grow",BooleanValue.of(AttrValueParser.parseOnOff(delimiter.delimiterPr.grow.value)));
                }

                // The shape option is parsed by parseShapeDelimiters and stored under "shp".
                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.shape != null && delimiter.delimiterPr.shape.value != null ){
                    args.put("shp", EnumProperty.of(AttrValueParser.parseShapeDelimiters(delimiter.delimiterPr.shape.value)));
                }

                if (delimiter.delimiterPr != null && delimiter.delimiterPr.ctrlPr != null && delimiter.delimiterPr.ctrlPr.drawingRunPr != null) {
                    TextProperties mathProps = new TextProperties();
                    writeTextRunProperties(delimiter.delimiterPr.ctrlPr.drawingRunPr, mathProps);
                    args.add(mathProps);
                }


                if ( delimiter.elements != null ){

                    // The cast assumes every entry of delimiter.elements is a MathArg. A null list
                    // leaves paramValues1 empty.
                    for (MathArg mathArg : (List<MathArg>) delimiter.elements){

                        ArgList paramValues2 = new ArgList();

                        if ( mathArg.elements != null ){
                            paramValues2.add(convertElements(mathArg.elements));
                        }
                        if ( mathArg.sizeProp!= null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                            paramValues2.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                        }
                        if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                            TextProperties runProps = new TextProperties();
                            writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                            paramValues2.add(runProps);
                        }
                        // An argument with no children, size or properties still adds an empty
                        // ArgList, so the list length always equals the number of arguments.
                        paramValues1.add(paramValues2);

                        if ( delimiter.delimiterPr != null && delimiter.delimiterPr.sepChr != null && delimiter.delimiterPr.sepChr.value != null ){
                        }

                    }
                }

                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.endChr != null && delimiter.delimiterPr.endChr.value != null ){
                    endc = delimiter.delimiterPr.endChr.value;
                }
                args.put("endChr",new StringValue(endc));

                // Delimiters are stored as an EqArrayItem with the attributes and the per-argument
                // lists.
                result.add(new EqArrayItem(args,paramValues1));


            }
            else if ( elementNode instanceof EqArray ){
                MathAttributes args = new MathAttributes();
                List<ArgList> paramValues = new ArrayList<>();

                EqArray eqArray = (EqArray)elementNode;

                // Every named option of the equation array is read from eqArrPr. Without eqArrPr
                // only the rows are converted.
                if (eqArray.eqArrPr != null){
                    if ( eqArray.eqArrPr.baseJc  != null && eqArray.eqArrPr.baseJc.value != null ){
                          // The base justification is parsed by parseVerticalAlignment and stored
                          // as an enum.
                          args.put("baseJc", EnumProperty.of(AttrValueParser.parseVerticalAlignment(eqArray.eqArrPr.baseJc.value)));
                    }
                    if ( eqArray.eqArrPr.maxDist != null && eqArray.eqArrPr.maxDist.value != null ){
                        args.put("maxDist", BooleanValue.of(AttrValueParser.parseOnOff(eqArray.eqArrPr.maxDist.value)));
                    }
                    if ( eqArray.eqArrPr.objDist != null && eqArray.eqArrPr.objDist.value != null ){
                        args.put("objDist", BooleanValue.of(AttrValueParser.parseOnOff(eqArray.eqArrPr.objDist.value)));
                    }
                    if ( eqArray.eqArrPr.rowSpacingRule != null && eqArray.eqArrPr.rowSpacingRule.value != null ){
                        args.put("rSpRule",IntProperty.of(eqArray.eqArrPr.rowSpacingRule.value.intValue()));
                        // Example: rSpRule 3 with rowSpacing 240 stores rSpRule 3 and rSp 240.
                        // rSpRule 1 stores only rSpRule 1, even when a rowSpacing element is
                        // present.
                        int ruletype= eqArray.eqArrPr.rowSpacingRule.value.intValue();
                        // the spacing value is only used with rule types 3 and 4
                        if (( 3 == ruletype || 4 == ruletype) && eqArray.eqArrPr.rowSpacing != null ){
                            args.put("rSp",LongValue.of(eqArray.eqArrPr.rowSpacing.value));
                        }
                    }

                    if ( eqArray.eqArrPr.ctrlPr != null && eqArray.eqArrPr.ctrlPr.drawingRunPr != null ) {
                        TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(eqArray.eqArrPr.ctrlPr.drawingRunPr, mathProps);
                        args.add(mathProps);
                    }
                }

                // Each row of the equation array becomes one ArgList, so paramValues has one entry
                // per row in file order.
                if (eqArray.elements != null) {
                    for (MathArg mathArg : (List<MathArg>) eqArray.elements) {
                        ArgList paramValue1 = new ArgList();
                        if ( mathArg.elements != null ){
                            paramValue1.add(convertElements(mathArg.elements));
                        }
                        if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                            paramValue1.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                        }
                        if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                            TextProperties runProps = new TextProperties();
                            writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                            paramValue1.add(runProps);
                        }
                        paramValues.add(paramValue1);
                    }
                }

                // Equation arrays are stored as a MatrixItem.
                result.add(new MatrixItem(args,paramValues));


            }
            else if ( elementNode instanceof Fraction){
                MathAttributes args = new MathAttributes();
                // Numerator and denominator are collected in separate lists and passed to the item
                // in that order.
                ArgList numerParams = new ArgList();
                ArgList denomParams = new ArgList();

                Fraction fraction = (Fraction)elementNode;
                if ( fraction.fractionPr != null ){
                    if ( fraction.fractionPr.type != null && fraction.fractionPr.type.value != null ){
                        // Only an explicit fraction type is stored, parsed by
                        // parseMathFractionType.
                        args.put("type",EnumProperty.of(AttrValueParser.parseMathFractionType(fraction.fractionPr.type.value)));
                    }

                    if ( fraction.fractionPr.ctrlPr != null && fraction.fractionPr.ctrlPr.drawingRunPr != null ){
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(fraction.fractionPr.ctrlPr.drawingRunPr,mathProps);
                            args.add(mathProps);
                    }
                }
                // A missing numerator or denominator leaves its list empty but still passes it, so
                // the item always receives both lists.
                if ( fraction.numerator != null ){
                    MathArg mathArg = fraction.numerator;
                    if ( mathArg.elements != null ){
                        numerParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        numerParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        numerParams.add(runProps);
                    }
                }

                if ( fraction.denominator != null ){
                    MathArg mathArg = fraction.denominator;
                    if ( mathArg.elements != null ){
                        denomParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        denomParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        denomParams.add(runProps);
                    }
                }

                // Fractions are stored as a GroupCharItem.
                result.add(new GroupCharItem(args, numerParams, denomParams));
            }
            else if ( elementNode instanceof Func ){
                MathAttributes args = new MathAttributes();
                // The function name and the function argument are kept in separate lists. funcPr
                // contributes nothing but control properties.
                ArgList fnameParams = new ArgList();
                ArgList argParams = new ArgList();
                Func func = (Func)elementNode;

                if (func.funcPr != null){

                    if ( func.funcPr.ctrlPr != null && func.funcPr.ctrlPr.drawingRunPr != null ){
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(func.funcPr.ctrlPr.drawingRunPr, mathProps);
                            args.add(mathProps);
                    }
                }

                // The name is itself a math argument, so a multi-part function name is converted
                // recursively like any other argument.
                if ( func.funcName != null ){
                    MathArg mathArg = func.funcName;
                    if ( mathArg.elements != null ){
                        fnameParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        fnameParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        fnameParams.add(runProps);
                    }
                }

                if ( func.argument != null ){
                    MathArg mathArg = func.argument;

                    if ( mathArg.elements != null ){
                        argParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        argParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        argParams.add(runProps);
                    }
                }

                // Functions are stored as a BorderBoxItem, with the name list first and the
                // argument list second.
                result.add(new BorderBoxItem(args, fnameParams,argParams));

            }
            else if ( elementNode instanceof GroupChr ){
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();
                 GroupChr groupChr = (GroupChr)elementNode;
                // chr, pos and vertJc are each optional. Both pos and vertJc go through
                // parseTopBot.
                if ( groupChr.groupChrPr != null  ){

                    if ( groupChr.groupChrPr.chr != null && groupChr.groupChrPr.chr.value != null ){
                        args.put("chr",new StringValue(groupChr.groupChrPr.chr.value));
                    }

                    if ( groupChr.groupChrPr.pos != null && groupChr.groupChrPr.pos.value != null ){
                        args.put("pos", EnumProperty.of(AttrValueParser.parseTopBot(groupChr.groupChrPr.pos.value)));
                    }

                    if ( groupChr.groupChrPr.vertJc != null && groupChr.groupChrPr.vertJc.value != null ){
                        args.put("vertJc", EnumProperty.of(AttrValueParser.parseTopBot(groupChr.groupChrPr.vertJc.value)));
                    }

                    if ( groupChr.groupChrPr.ctrlPr != null && groupChr.groupChrPr.ctrlPr.drawingRunPr != null ){
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(groupChr.groupChrPr.ctrlPr.drawingRunPr,mathProps);
                            args.add(mathProps);
                    }

                }

                // The single argument of the grouping character goes into paramValues.
                if ( groupChr.argument != null ){
                      MathArg mathArg =  groupChr.argument;
                    if ( mathArg.elements != null ){
                        paramValues.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        paramValues.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        paramValues.add(runProps);
                    }
                }
                // GroupChr nodes are stored as a BoxItem.
                result.add(new BoxItem(args, paramValues));

            }
            else if ( elementNode instanceof Limit ){
                MathAttributes args = new MathAttributes();
                // For a limit, numerParams receives the base and denomParams the limit expression.
                ArgList numerParams = new ArgList();
                ArgList denomParams = new ArgList();

                Limit limit = (Limit)elementNode;

                // limitPr contributes only control properties; there are no named limit options.
                if (limit.limitPr != null && limit.limitPr.ctrlPr != null && limit.limitPr.ctrlPr.drawingRunPr != null){
                    TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(limit.limitPr.ctrlPr.drawingRunPr,mathProps);
                        args.add(mathProps);
                }

                if ( limit.base != null ){
                    MathArg mathArg =  limit.base;
                    if ( mathArg.elements != null ){
                        numerParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        numerParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        numerParams.add(runProps);
                    }
                }

                if ( limit.limit != null ){
                    MathArg mathArg =  limit.limit;
                    if ( mathArg.elements != null ){
                        denomParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        denomParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        denomParams.add(runProps);
                    }
                }
                // Passed to LimitItem as base list, then limit list.
                result.add(new LimitItem(args, numerParams,denomParams));
            }
            else if ( elementNode instanceof Nary ){

                // For Nary nodes only the control properties, the base and sub are read.
                // numerParams takes the base and denomParams the sub.
                MathAttributes args = new MathAttributes();
                ArgList numerParams = new ArgList();
                ArgList denomParams = new ArgList();

                Nary nary = (Nary)elementNode;

                if (nary.naryPr != null && nary.naryPr.ctrlPr != null && nary.naryPr.ctrlPr.drawingRunPr != null){
                    TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(nary.naryPr.ctrlPr.drawingRunPr,mathProps);
                        args.add(mathProps);
                }

                if ( nary.base != null ){
                    MathArg mathArg =  nary.base;
                    if ( mathArg.elements != null ){
                        numerParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        numerParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        numerParams.add(runProps);
                    }
                }

                if ( nary.sub != null ){
                    MathArg mathArg =  nary.sub;
                    if ( mathArg.elements != null ){
                        denomParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        denomParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        denomParams.add(runProps);
                    }
                }
                // Stored as a NaryItem with the base list, then the sub list.
                result.add(new NaryItem(args, numerParams,denomParams));

            }
            else if ( elementNode instanceof Matrix ){


                // paramValues holds the column descriptions and paramValue1 the rows. Both go to
                // the item together with args.
                MathAttributes args = new MathAttributes();
                List<MatrixColumnItem> paramValues = new ArrayList<>();
                List<MatrixRowItem> paramValue1 = new ArrayList<>();

                // The parsed matrix element is read through arrayPr for its options and rows for
                // its cells.
                Matrix shapeElement = (Matrix)elementNode;

                if ( shapeElement.arrayPr != null) {

                    if (shapeElement.arrayPr.baseJc != null && shapeElement.arrayPr.baseJc.value != null) {
                        // The base justification is parsed by parseVerticalAlignment, as for
                        // equation arrays.
                        args.put("baseJc", EnumProperty.of(AttrValueParser.parseVerticalAlignment(shapeElement.arrayPr.baseJc.value)));
                    }

                    if (shapeElement.arrayPr.plcHide != null && shapeElement.arrayPr.plcHide.value != null) {
                        args.put("plcHide", BooleanValue.of(AttrValueParser.parseOnOff(shapeElement.arrayPr.plcHide.value)));
                    }
                    // Row spacing follows the equation-array rule: the rule type is always stored,
                    // and rSp only for rule 3 or 4 when an rSp element exists.
                    if (shapeElement.arrayPr.rSpRule != null && shapeElement.arrayPr.rSpRule.value != null) {
                        args.put("rSpRule", IntProperty.of(shapeElement.arrayPr.rSpRule.value.intValue()));

                        int ruletype = shapeElement.arrayPr.rSpRule.value.intValue();

                        if (( 3 == ruletype || 4 == ruletype) && shapeElement.arrayPr.rSp != null ){
                            args.put("rSp", LongValue.of(shapeElement.arrayPr.rSp.value));
                        }

                    }

                    // cSp is stored whenever its element exists, independent of any rule.
                    if (shapeElement.arrayPr.cSp != null) {
                        args.put("cSp", LongValue.of(shapeElement.arrayPr.cSp.value));
                    }


                    // Example: cGpRule 4 with cGp 120 stores cGpRule 4 and cGp 120. cGpRule 0
                    // stores only cGpRule 0.
                    if (shapeElement.arrayPr.cGpRule != null && shapeElement.arrayPr.cGpRule.value != null) {
                        args.put("cGpRule", IntProperty.of(shapeElement.arrayPr.cGpRule.value.intValue()));


                        int ruletype = shapeElement.arrayPr.cGpRule.value.intValue();

                        if (( 3 == ruletype || 4 == ruletype) && shapeElement.arrayPr.cGp != null ){
                            args.put("cGp", LongValue.of(shapeElement.arrayPr.cGp.value));
                        }

                    }

                    // Each column description becomes a MatrixColumnItem with optional count and
                    // mcJc. A column without props still adds an empty item, so the list length
                    // equals the number of column entries.
                    if (shapeElement.arrayPr.columns != null && shapeElement.arrayPr.columns.value != null) {

                        for (MatrixColumn matrixColumn : (List<MatrixColumn>) shapeElement.arrayPr.columns.value) {

                            MatrixColumnItem matrixColumnItem = new MatrixColumnItem();

                            if ( matrixColumn.props != null && matrixColumn.props.count != null && matrixColumn.props.count.value != null ) {
                                matrixColumnItem.put("count", IntProperty.of(matrixColumn.props.count.value.intValue()));
                            }
                            if ( matrixColumn.props != null && matrixColumn.props.mcJc != null && matrixColumn.props.mcJc.value != null ) {
                                // The column justification is parsed by parseHorizontalAlignment.
                                matrixColumnItem.put("mcJc",EnumProperty.of(AttrValueParser.parseHorizontalAlignment(matrixColumn.props.mcJc.value)));
                            }

                            paramValues.add(matrixColumnItem);

                        }
                    }

                    if ( shapeElement.arrayPr.ctrlPr != null && shapeElement.arrayPr.ctrlPr.drawingRunPr != null ){
                         TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(shapeElement.arrayPr.ctrlPr.drawingRunPr,mathProps);
                            args.add(mathProps);
                    }

                }

                // Each row becomes a MatrixRowItem. Its entries are one optional MathAttributes
                // followed by one ArgList per cell.
                if (shapeElement.rows != null) {

                    for (MatrixRow mathArgs : (List<MatrixRow>) shapeElement.rows) {
                        MatrixRowItem mathRow = new MatrixRowItem();

                        // A fresh MathAttributes for every row, so rows never share an attributes
                        // object.
                        MathAttributes mathAttrs = new MathAttributes();

                        // each row also takes the matrix's own control properties
                        if ( shapeElement.arrayPr != null && shapeElement.arrayPr.ctrlPr != null && shapeElement.arrayPr.ctrlPr.drawingRunPr != null ){

                            TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(shapeElement.arrayPr.ctrlPr.drawingRunPr,mathProps);
                            mathAttrs.add(mathProps);
                            // The attributes are added to the row only when control properties
                            // exist. Otherwise the row starts directly with its first cell.
                            mathRow.add(mathAttrs);
                        }

                        // Assumes cells is non-null for every row. An empty cell still adds an
                        // empty ArgList, so cell positions are kept.
                        for (MathArg mathArg :(List<MathArg>) mathArgs.cells) {
                            ArgList paramValues2 = new ArgList();

                            if ( mathArg.elements != null ){
                                paramValues2.add(convertElements(mathArg.elements));
                            }
                            if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                                paramValues2.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                            }

                            if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                                TextProperties runProps = new TextProperties();
                                writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                                paramValues2.add(runProps);
                            }

                            mathRow.add(paramValues2);
                        }
                        paramValue1.add(mathRow);
                    }


                }

                // Matrices are stored as a PhantomItem built from args, the column list and the
                // row list.
                result.add(new PhantomItem(args,paramValues,paramValue1));

            }
            else if ( elementNode instanceof NaryOperator ){
                // Three argument lists for base, sub and sup, passed to the item in that order.
                MathAttributes args = new MathAttributes();
                ArgList numerParams = new ArgList();
                ArgList denomParams = new ArgList();
                ArgList subDenParams = new ArgList();

                NaryOperator naryOperator = (NaryOperator)elementNode;

                // All named options come from naryPr. Without it only the three arguments are
                // converted.
                if (naryOperator.naryPr != null) {

                    if (naryOperator.naryPr.chr != null && naryOperator.naryPr.chr.value != null) {
                        args.put("chr",new StringValue(naryOperator.naryPr.chr.value));
                    }

                    if ( naryOperator.naryPr.limLoc != null && naryOperator.naryPr.limLoc.value != null ){
                        // limLoc is parsed by parseLimitLocation. chr, grow, subHide and supHide
                        // are stored only when given.
                        args.put("limLoc", EnumProperty.of(AttrValueParser.parseLimitLocation(naryOperator.naryPr.limLoc.value)));
                    }

                    if ( naryOperator.naryPr.grow != null && naryOperator.naryPr.grow.value != null ){
                          args.put("grow",BooleanValue.of(AttrValueParser.parseOnOff(naryOperator.naryPr.grow.value)));
                    }

                    if ( naryOperator.naryPr.subHide != null && naryOperator.naryPr.subHide.value != null ){
                        args.put("subHide",BooleanValue.of(AttrValueParser.parseOnOff(naryOperator.naryPr.subHide.value)));
                    }

                    if ( naryOperator.naryPr.supHide != null && naryOperator.naryPr.supHide.value != null ){
                        args.put("supHide",BooleanValue.of(AttrValueParser.parseOnOff(naryOperator.naryPr.supHide.value)));
                    }

                    if ( naryOperator.naryPr.ctrlPr != null && naryOperator.naryPr.ctrlPr.drawingRunPr != null ){
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(naryOperator.naryPr.ctrlPr.drawingRunPr, mathProps);
                            args.add(mathProps);

                    }

                }

                if ( naryOperator.base != null ){
                    MathArg mathArg =  naryOperator.base;
                    if ( mathArg.elements != null ){
                        numerParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        numerParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        numerParams.add(runProps);
                    }
                }

                if ( naryOperator.sub != null ){
                    MathArg mathArg =  naryOperator.sub;
                    if ( mathArg.elements != null ){
                        denomParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        denomParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        denomParams.add(runProps);
                    }
                }

                // The upper limit goes into subDenParams, the third list.
                if ( naryOperator.sup != null ){
                    MathArg mathArg =  naryOperator.sup;
                    if ( mathArg.elements != null ){
                        subDenParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        subDenParams.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        subDenParams.add(runProps);
                    }
                }

                // NaryOperator nodes are stored as a RadicalItem.
                result.add(new RadicalItem(args,numerParams,denomParams,subDenParams));

            }
            else if ( elementNode instanceof Phantom ){

                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();

                Phantom phantom = (Phantom)elementNode;

                // The five phantom flags are stored under short keys (show, zeroWid, zeroAsc,
                // zeroDesc, transp), each only when present.
                if ( phantom.phantomProperties != null ){

                    if ( phantom.phantomProperties.show != null && phantom.phantomProperties.show.value != null ){
                        args.put("show",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.show.value)));
                    }
                    if ( phantom.phantomProperties.zeroWidth != null && phantom.phantomProperties.zeroWidth.value != null ){
                        args.put("zeroWid",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.zeroWidth.value)));
                    }

                    if ( phantom.phantomProperties.zeroAscent != null && phantom.phantomProperties.zeroAscent.value != null ){
                        args.put("zeroAsc",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.zeroAscent.value)));
                    }

                    if ( phantom.phantomProperties.zeroDescent != null && phantom.phantomProperties.zeroDescent.value != null ){
                        args.put("zeroDesc",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.zeroDescent.value)));
                    }

                    if ( phantom.phantomProperties.transparent != null && phantom.phantomProperties.transparent.value != null ){
                        args.put("transp",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.transparent.value)));
                    }

                    if ( phantom.phantomProperties.controlProperties != null && phantom.phantomProperties.controlProperties.drawingRunPr != null ){
                        TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(phantom.phantomProperties.controlProperties.drawingRunPr, mathProps);
                        args.add(mathProps);
                    }

                }

                // The single base argument goes into paramValues.
                if ( phantom.base != null ){
                    MathArg mathArg =  phantom.base;
                    if ( mathArg.elements != null ){
                        paramValues.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        paramValues.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        paramValues.add(runProps);
                    }

                }


                // Phantoms are stored as a ScriptItem.
                result.add(new ScriptItem(args,paramValues));


            }
            else if ( elementNode instanceof Radical ){

                MathAttributes args = new MathAttributes();
                // Degree and base are kept apart and passed to the item as degree first, base
                // second.
                ArgList paramValueDeg = new ArgList();
                ArgList paramValueBase = new ArgList();

                Radical radical = (Radical) elementNode;

                if (radical.radicalProperties != null) {

                    // degHide is the only named radical option read here.
                    if ( radical.radicalProperties.degreeHidden  != null && radical.radicalProperties.degreeHidden.value != null ){
                        args.put("degHide",BooleanValue.of(AttrValueParser.parseOnOff(radical.radicalProperties.degreeHidden.value)));
                    }


                    if ( radical.radicalProperties.controlProperties != null && radical.radicalProperties.controlProperties.drawingRunPr != null ){
                        TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(radical.radicalProperties.controlProperties.drawingRunPr, mathProps);
                        args.add(mathProps);
                    }
                }

                // A missing degree leaves paramValueDeg empty, but it is still passed to the item.
                if ( radical.degree != null ){
                    MathArg mathArg = radical.degree;
                    if ( mathArg.elements != null ){
                        paramValueDeg.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        paramValueDeg.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        paramValueDeg.add(runProps);
                    }
                }

                if ( radical.base != null ){
                    MathArg mathArg = radical.base;
                    if ( mathArg.elements != null ){
                        paramValueBase.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        paramValueBase.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        paramValueBase.add(runProps);
                    }



                }

                // Radicals are stored as a SubSupItem.
                result.add(new SubSupItem(args,paramValueDeg,paramValueBase));

            }
            else if (elementNode instanceof PreScript) {

                // Three lists, for the pre-subscript, the pre-superscript and the base, handed to
                // the item in that order.
                MathAttributes args = new MathAttributes();
                ArgList paramValueSub = new ArgList();
                ArgList paramValueSup = new ArgList();
                ArgList paramValueBase = new ArgList();

                PreScript preScript = (PreScript) elementNode;

                // The pre-script's property element contributes only its control properties.
                if ( preScript.preProperties != null && preScript.preProperties.controlProperties != null && preScript.preProperties.controlProperties.drawingRunPr != null ){
                                 TextProperties mathProps = new TextProperties();
                                     writeTextRunProperties(preScript.preProperties.controlProperties.drawingRunPr, mathProps);
                                     args.add(mathProps);
                }

                if ( preScript.subscript != null ) {
                    MathArg mathArg = preScript.subscript;
                    if (mathArg.elements != null) {
                        paramValueSub.add(convertElements(mathArg.elements));
                    }
                    if (mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null) {
                        paramValueSub.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if (mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null) {
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr, runProps);
                        paramValueSub.add(runProps);
                    }

                }

                if (preScript.superscript != null) {
                    MathArg mathArg = preScript.superscript;
                    if (mathArg.elements != null) {
                        paramValueSup.add(convertElements(mathArg.elements));
                    }
                    if (mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null) {
                        paramValueSup.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if (mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null) {
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr, runProps);
                        paramValueSup.add(runProps);
                    }
                }

                if ( preScript.base != null ){
                    MathArg mathArg = preScript.base;
                    if ( mathArg.elements != null ){
                        paramValueBase.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        paramValueBase.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        paramValueBase.add(runProps);
                    }

                }

                // PreScript nodes are stored as a SpaceItem.
                result.add(new SpaceItem(args,paramValueSub,paramValueSup,paramValueBase));

            }
            else if ( elementNode instanceof Subscript ){

                MathAttributes args = new MathAttributes();
                // paramValues1 collects the base and paramValues2 the subscript.
                ArgList paramValues1 = new ArgList();
                ArgList paramValues2 = new ArgList();

                Subscript subscript = (Subscript)elementNode;

                if ( subscript.subscriptProperties != null && subscript.subscriptProperties.ctrlPr != null && subscript.subscriptProperties.ctrlPr.drawingRunPr != null ){
                    TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(subscript.subscriptProperties.ctrlPr.drawingRunPr, mathProps);
                        args.add(mathProps);
                }

                if ( subscript.base != null ){

                    MathArg mathArg = subscript.base;

                    if ( mathArg.elements != null ){
                        paramValues1.add(convertElements(mathArg.elements));
                    }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        paramValues1.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }
                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        paramValues1.add(runProps);
                    }
                }

               if ( subscript.subscript != null ){
                 MathArg mathArg = subscript.subscript;
                   if (mathArg.elements != null){
                       paramValues2.add(convertElements(mathArg.elements));
                   }
                   if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                       paramValues2.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                   }

                   if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                       TextProperties runProps = new TextProperties();
                       writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                       paramValues2.add(runProps);
                   }
               }

                // Subscripts are stored as a TextRunItem.
                result.add(new TextRunItem(args,paramValues1,paramValues2));


            }
            else if ( elementNode instanceof SubSupScript){

                MathAttributes args = new MathAttributes();
                // Three lists for base, sub and sup, in that order.
                ArgList paramValues = new ArgList();
                ArgList paramValues1 = new ArgList();
                ArgList paramValues2 = new ArgList();

                SubSupScript ss = (SubSupScript)elementNode;

                if ( ss.subSupPr != null ) {

                    if ( ss.subSupPr.alignScript != null && ss.subSupPr.alignScript.value != null ) {
                        // alnScr is the only named option read from subSupPr.
                        args.put("alnScr", BooleanValue.of(AttrValueParser.parseOnOff(ss.subSupPr.alignScript.value)));
                    }

                    if ( ss.subSupPr.ctrlPr != null && ss.subSupPr.ctrlPr.drawingRunPr != null ){

                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(ss.subSupPr.ctrlPr.drawingRunPr,runProps);
                        args.add(runProps);
                    }

                }

                if ( ss.base != null ){
                     MathArg mathArg =  ss.base;
                     if ( mathArg.elements != null ){
                         paramValues.add(convertElements(mathArg.elements));
                     }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                         paramValues.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if (mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ) {
                        TextProperties runProps = new TextProperties();
                           writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                           paramValues.add(runProps);
                    }

                }

                if (ss.sub != null ){

                     MathArg mathArg =  ss.sub;
                     if ( mathArg.elements != null){
                         paramValues1.add(convertElements(mathArg.elements));
                     }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                         paramValues1.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                            writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                            paramValues1.add(runProps);
                    }

                }

                if ( ss.sup != null ){

                    MathArg mathArg =  ss.sup;
                    if ( mathArg.elements != null ){
                        paramValues2.add(convertElements(mathArg.elements));
                    }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                            paramValues2.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                            writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                            paramValues2.add(runProps);
                    }
                }

                // Stored as a SubScriptItem.
                result.add(new SubScriptItem(args,paramValues,paramValues1,paramValues2));


            }
            else if ( elementNode instanceof SuperScript ){

                MathAttributes args = new MathAttributes();
                ArgList paramValues1 = new ArgList();
                ArgList paramValues2 = new ArgList();

                SuperScript superScript = (SuperScript)elementNode;

                // The superscript node keeps its control properties in a field named subSupPr.
                if ( superScript.subSupPr != null && superScript.subSupPr.ctrlPr != null && superScript.subSupPr.ctrlPr.drawingRunPr != null ){
                    TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(superScript.subSupPr.ctrlPr.drawingRunPr, mathProps);
                        args.add(mathProps);
                }

                if ( superScript.base != null ){

                    MathArg mathArg = superScript.base;
                    if (mathArg.elements != null){
                        paramValues1.add(convertElements(mathArg.elements));
                    }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                        paramValues1.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        paramValues1.add(runProps);
                    }

                }

                if ( superScript.sup != null ){

                     MathArg mathArg = superScript.sup;
                     if ( mathArg.elements != null ){
                          paramValues2.add(convertElements(mathArg.elements));
                     }

                    if (mathArg.sizeProp != null && mathArg.sizeProp.argSize != null && mathArg.sizeProp.argSize.value != null ){
                          paramValues2.add(IntProperty.of(mathArg.sizeProp.argSize.value.intValue()));
                    }

                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.drawingRunPr != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.drawingRunPr,runProps);
                        paramValues2.add(runProps);
                    }

                }

                // Superscripts are stored as an EqTextItem with the base list, then the sup list.
                result.add(new EqTextItem(args,paramValues1,paramValues2));

            }
            else if (elementNode instanceof Run ) {

                // A math run becomes a MathTextRun holding its drawing run properties first, when
                // present, then one StringValue per non-null text piece, wrapped in an
                // OperatorItem.
                MathTextRun textRun = new MathTextRun();

                Run run = (Run)elementNode;

                if (run.drawingProperties != null) {
                    TextProperties drawingProps = new TextProperties();
                    writeTextRunProperties(run.drawingProperties, drawingProps);
                    textRun.add(drawingProps);
                }
                if (run.mathTexts != null) {
                    // Text pieces are kept as separate values rather than joined. A null piece is
                    // skipped, an empty string is kept.
                    for (Text text : (List<Text>) run.mathTexts) {
                        if (text.text != null) {
                            textRun.add(new StringValue(text.text));
                        }
                    }
                }
                result.add(new OperatorItem(textRun));


            }

        }

        return result;
    }

	


	// Builds the value data of a line series. A literal list becomes a TextDataHolder at once. A
	// cell reference becomes a NumberReference holding the formula and, when cached points exist,
	// a DataHolder over them. A series without values gives null.
	public DataProvider buildTimingNode(StockSeries series, EntityId context)
    {
		DataProvider dr = null;
		
		if (series.values != null)
		{
			String txt = null;
			NumVal values = series.values;
			// no cell reference: the values are given as a literal
			if (values.numRef == null)
			{
				// On this path numLit must be present, since only numRef was checked before it.
				TextData ds = null;
				// The literal's format code, when present, becomes the data set's own format; each
				// point may still carry its own.
				if (values.numLit.formatCode != null)
				{
					ds = new TextData(values.numLit.formatCode.value);
				}
				else
				{
					ds = new TextData();
				}

				// Each point is placed at its own idx, not at its list position, so sparse points
				// leave gaps. Points with idx 0 and 3 fill slots 0 and 3 only.
				for (int i = 0; i < values.numLit.points.size(); i++)
				{
					NumberData data;
					if (values.numLit.points.get(i).formatCode != null)
					{
						// Point values are text in the file and are parsed with
						// Double.parseDouble. A value that is not a number throws
						// NumberFormatException out of this method.
						data = new NumberData(values.numLit.points.get(i).formatCode, Double.parseDouble(values.numLit.points.get(i).value.value));
					}
					else
					{
						data = new NumberData(Double.parseDouble(values.numLit.points.get(i).value.value));
					}
					
					ds.setValueAt((int) values.numLit.points.get(i).idx, data);
				}
				
				// Literal data returns here, without a formula.
				return new TextDataHolder(ds);
			}
			else
			{
				getFile(context);
				
				// The reference keeps the formula text exactly as read.
				txt = values.numRef.formulaRef.value;
				
	            DataHolder dataholder = null;
	            // Without a cache the holder stays null and the reference carries only the
	            // formula.
	            if (values.numRef.numCache != null)
                {
	            	TextData dataset = null;
	            	
                    if (values.numRef.numCache.formatCode != null)
                    {
                    	dataset = new TextData(values.numRef.numCache.formatCode.value);
                    }
                    else
                    {
                    	dataset = new TextData();
                    }
                    
                    for (int i = 0; i < values.numRef.numCache.points.size(); i++)
                    {
                        NumberData basedata2 = null;
                        if (values.numRef.numCache.points.get(i).formatCode != null)
                        {
                            basedata2 = new NumberData(values.numRef.numCache.points.get(i).formatCode, Double.parseDouble(values.numRef.numCache.points.get(i).value.value));
                        }
                        else
                        {
                            basedata2 = new NumberData(Double.parseDouble(values.numRef.numCache.points.get(i).value.value));
                        }
                        
                        // Cached points use the same idx placement as literal points.
                        dataset.setValueAt((int) values.numRef.numCache.points.get(i).idx, basedata2);
                    }
                    
                    dataholder = new DataHolder(dataset);
                }
                
                dr = new NumberReference(null, txt, dataholder);
            }
		}
		
        return dr;
    }
	
	// Same conversion as buildTimingNode, applied to a pie or doughnut series; the branches and
	// results match case for case.
	public DataProvider buildTimingTarget(DoughnutSeries props, EntityId context)
	{
		 DataProvider dr = null;
		 
		 if (props.values != null)
	        {
			 
	            String txt = null;
	            NumVal values = props.values;
	            // no cell reference: the values are given as a literal
	            if (values.numRef == null)
	            {
	            	// As before, the literal branch requires numLit whenever numRef is missing.
	            	TextData t = null;
	                if (values.numLit.formatCode != null)
	                {
	                    t = new TextData(values.numLit.formatCode.value);
	                }
	                else
	                {
	                    t = new TextData();
	                }
	                
	                for (int i = 0; i < values.numLit.points.size(); i++)
	                {
	                    NumberData basedata = null;
	                    
	                    if (values.numLit.points.get(i).formatCode != null)
	                    {
	                        basedata = new NumberData(values.numLit.points.get(i).formatCode, Double.parseDouble(values.numLit.points.get(i).value.value));
	                    }
	                    else
	                    {
	                        basedata = new NumberData(Double.parseDouble(values.numLit.points.get(i).value.value));
	                    }
	                    
	                    // Example: literal points (idx 0, "12.5") and (idx 2, "7") set slot 0 to
	                    // 12.5 and slot 2 to 7.0 and leave slot 1 unset.
	                    t.setValueAt((int) values.numLit.points.get(i).idx, basedata);
	                }
	                
	                // Literal values return at once as a TextDataHolder.
	                return new TextDataHolder(t);
	            }
	            else
	            {
	                getFile(context);
	
	                txt = values.numRef.formulaRef.value;

	                DataHolder holder = null;
	                if (values.numRef.numCache != null)
	                {
	                	TextData dst = null;
	                    if (values.numRef.numCache.formatCode != null)
	                    {
	                        dst = new TextData(values.numRef.numCache.formatCode.value);
	                    }
	                    else
	                    {
	                    	dst = new TextData();
	                    }

	                    for (int i = 0; i < values.numRef.numCache.points.size(); i++)
	                    {
	                        NumberData basedata2 = null;
	                        
	                        if (values.numRef.numCache.points.get(i).formatCode != null)
	                        {
	                            basedata2 = new NumberData(values.numRef.numCache.points.get(i).formatCode, Double.parseDouble(values.numRef.numCache.points.get(i).value.value));
	                        }
	                        else
	                        {
	                            basedata2 = new NumberData(Double.parseDouble(values.numRef.numCache.points.get(i).value.value));
	                        }
	                        
	                        dst.setValueAt((int) values.numRef.numCache.points.get(i).idx, basedata2);
	                    }

	                    holder = new DataHolder(dst);
	                }

	                // A reference path always returns a NumberReference, with or without cached
	                // data.
	                dr = new NumberReference(null, txt, holder);
	            }
	        }
		 
		 return dr;
	 }
	
	// Builds the data of a series name. A string reference gives a StringReference with its
	// formula and, when cached, its cached strings. An inline value gives a formula-less
	// StringReference over a one-entry set. With neither, the result is null.
	public DataProvider buildTimingCondition(SerTx seriesText, EntityId context)
    {
       DataProvider dr = null;
       
       if (seriesText.strRef != null)
       {
    	   getFile(context);
    	   // The formula is read before the cache check, so it is kept whether or not a cache
    	   // exists.
    	   String txt = seriesText.strRef.f.value;
           if (seriesText.strRef.strCache != null)
           {
        	   StringDataSet dataset = new StringDataSet();
        	   
               for (int c= 0; c < seriesText.strRef.strCache.points.size(); c++)
               {
                   // Cache entries are cast to StrVal and placed by their idx, like numeric
                   // points.
                   StringData data = new StringData(((StrVal) seriesText.strRef.strCache.points.get(c)).v.value);
                   dataset.setValueAt((int)((StrVal) seriesText.strRef.strCache.points.get(c)).idx, data);
               }

               DataHolder holder = new DataHolder(dataset);
               dr = new StringReference(null, txt, holder);
           }
           else
           {
               // Without a cache only the formula is kept.
               dr = new StringReference(null, txt);
           }
       }
       else if (seriesText.v != null)
       {
    	   // a plain text value becomes a single-entry data set
    	   StringDataSet dataset2 = new StringDataSet();
    	   
    	   dataset2.setValueAt(0, new StringData(seriesText.v.value));
           DataHolder holder2 = new DataHolder(dataset2);
           // The formula argument is null because the text was given inline.
           dr = new StringReference(null, null, holder2);
       }
       
       return dr;
    }
	
	// Value data for bar series, built the same way as buildTimingNode. The literal branch returns
	// early, so the reference steps after it run only when numRef is present.
	public DataProvider buildTimingValue(BarSeries valuesSeries, EntityId context)
    {
		 DataProvider dr = null;
		 String txt = null;
		 NumVal values = valuesSeries.values;
		 
		 if (valuesSeries.values != null)
	        {
	            // no cell reference: the values are given as a literal
	            if (valuesSeries.values.numRef == null)
	            {
	            	// numLit is assumed present when numRef is missing.
	            	TextData t = null;
	                if (values.numLit.formatCode != null)
	                {
	                    t = new TextData(values.numLit.formatCode.value);
	                }
	                else
	                {
	                	t = new TextData();
	                }
	                
	                for (int i = 0; i < values.numLit.points.size(); i++)
	                {
	                    NumberData basedata = null;
	                    
	                    if (values.numLit.points.get(i).formatCode != null)
	                    {
	                        basedata = new NumberData(values.numLit.points.get(i).formatCode, Double.parseDouble(values.numLit.points.get(i).value.value));
	                    }
	                    else
	                    {
	                        basedata = new NumberData(Double.parseDouble(values.numLit.points.get(i).value.value));
	                    }
	                    // Each literal point is placed at its idx; a point repeated with the same
	                    // idx overwrites the earlier slot value through setValueAt.
	                    t.setValueAt((int) values.numLit.points.get(i).idx, basedata);
	                }
	                
	                return new TextDataHolder(t);
	            }

	            getFile(context);
	            
	            // numRef is non-null here because the literal branch would have returned
	            // otherwise.
	            txt = values.numRef.formulaRef.value;
	            DataHolder holder = null;
	            
	            if (values.numRef.numCache != null)
	            {
	            	TextData dst = null;
	                if (values.numRef.numCache.formatCode != null)
	                {
	                	dst = new TextData(values.numRef.numCache.formatCode.value);
	                }
	                else
	                {
	                	dst = new TextData();
	                }
	                
	                for (int i = 0; i < values.numRef.numCache.points.size(); i++)
	                {
	                    NumberData basedata2 = null;
	                   
	                    if (values.numRef.numCache.points.get(i).formatCode != null)
	                    {
	                        basedata2 = new NumberData(values.numRef.numCache.points.get(i).formatCode, Double.parseDouble(values.numRef.numCache.points.get(i).value.value));
	                    }
	                    else
	                    {
	                        basedata2 = new NumberData(Double.parseDouble(values.numRef.numCache.points.get(i).value.value));
	                    }
	                    
	                    dst.setValueAt((int) values.numRef.numCache.points.get(i).idx, basedata2);
	                }
	                holder = new DataHolder(dst);
	            }
	            
	            // The reference keeps the formula and the cached data, which may be null.
	            dr = new NumberReference(null, txt, holder);
	        }
		 
		 return dr;
	 }

	// Builds a category axis from its parsed element. Id, crossing axis id and position go to the
	// builder's constructor, scaling is always converted, and every other option is applied only
	// when its element is present. axId, crossAx, axPos and scaling must be non-null.
	public LabelAxis buildCategoryAxis(CategoryAxis obj)
	{
		LabelAxis axis=null;
		
		// Both ids are narrowed from the parsed numeric value to int.
		int ax=(int)obj.axId.value;
		int cross = (int)obj.crossAx.value;
		
		Side pos = AttrValueParser.parseAxisPosition(obj.axPos.value);		
		
		LabelAxisBuilder format = new LabelAxisBuilder(ax, cross, pos);
				
		
		// Scaling becomes numbered geometry properties through convertTextBoxProperties, wrapped
		// in an AxisScaler.
		AxisScaler lf = new AxisScaler(convertTextBoxProperties(obj.scaling));		
		format.setFormat(lf);
		
		if (obj.delete != null)
		{
			format.setVisible(obj.delete.value);
		}
		// One FillConverter serves the fills of both gridline kinds.
		FillConverter fc = new FillConverter(this.parseContext, resources, attributes);
		
		// Major gridlines with shape properties get their converted fill and, when present, their
		// line. Gridlines without shape properties get AttrValueParser.defaultShapeProps as their
		// line instead.
		if (obj.majorGridlines != null)
		{
			if (obj.majorGridlines.shapeProperties != null)
			{
				format.setMinorProperty(fc.convertFill(obj.majorGridlines.shapeProperties));
				if (obj.majorGridlines.shapeProperties.line != null)
				{
					format.setLineProperties(LineStyleConverter.buildLineFillProperties(obj.majorGridlines.shapeProperties.line));
				}
			}
			else
			{
				format.setLineProperties(AttrValueParser.defaultShapeProps);
			}
		}

		// Minor gridlines follow the same rule through the tick setters.
		if (obj.minorGridlines != null)
		{
			if (obj.minorGridlines.shapeProperties != null)
			{
				format.setTickProperty(fc.convertFill(obj.minorGridlines.shapeProperties));
				if (obj.minorGridlines.shapeProperties.line != null)
				{
					format.setTickLine(LineStyleConverter.buildLineFillProperties(obj.minorGridlines.shapeProperties.line));
				}
			}
			else
			{
				format.setTickLine(AttrValueParser.defaultShapeProps);
			}
		}

		if (obj.numFmt != null)
		{
			format.setNumberFormat(obj.numFmt.value);
		}
		
		// Major and minor tick marks are both parsed by parseTickMark and set separately.
		if (obj.majorTickMark != null)
		{
			format.setCrossType(AttrValueParser.parseTickMark(obj.majorTickMark.value));
		}
		
		if (obj.minorTickMark != null)
		{
			format.setSecondaryCrossType(AttrValueParser.parseTickMark(obj.minorTickMark.value));
		}
		
		if (obj.tickLblPos != null)
		{
			format.setLabelPosition(AttrValueParser.parseTickLabelPosition(obj.tickLblPos.value));
		}

		if (obj.shapeProperties != null)
		{
			if (obj.shapeProperties.line != null)
			{
				format.setOutline(LineStyleConverter.buildLineProperties(obj.shapeProperties.line));
			}
		}
		
		// When text properties exist, their paragraph list must hold at least one paragraph, since
		// the first is read without a size check.
		if (obj.textProperties != null)
		{
			// only the first paragraph's run properties are used for the labels
			if (obj.textProperties.paragraphs.get(0).properties != null && obj.textProperties.paragraphs.get(0).properties.defaultRunProperties != null)
			{
				TextProperties tp = new TextProperties();
				this.writeTextRunProperties(obj.textProperties.paragraphs.get(0).properties.defaultRunProperties, tp);
				format.setLayout(tp);
			}
		}

		// crosses wins over crossesAt when both are present. A named crossing therefore replaces a
		// numeric one.
		if (obj.crosses != null || obj.crossesAt != null)
		{
			if (obj.crosses != null)
			{
				AxisCrossValue cp = new AxisCrossValue(AttrValueParser.parseCrosses(obj.crosses.value));
				format.setValueProvider(cp);
			}
			else if (obj.crossesAt != null)
			{
				AxisCrossAt cp = new AxisCrossAt(obj.crossesAt.value);
				format.setValueProvider(cp);
			}
		}
		
		if (obj.auto != null)
		{
			format.setLabelPosition(BooleanValue.of(obj.auto.value));
		}
		
		if (obj.lblAlgn != null)
		{
			// The label alignment is parsed by parseLabelAlignment and wrapped as an enum.
			EnumProperty check = EnumProperty.of(AttrValueParser.parseLabelAlignment(obj.lblAlgn.value));
			format.setAlignment(check);
		}
		
		if (obj.lblOffset != null)
		{
			IntProperty c = IntProperty.of(obj.lblOffset.value);
			format.setMaxLength(c);
		}
		
		if (obj.tickLblSkip != null)
		{
			// Skip counts are narrowed to int before being wrapped.
			IntProperty c = IntProperty.of((int)obj.tickLblSkip.value);
			format.setLabelSkip(c);
		}
		
		if (obj.tickMarkSkip != null)
		{
			IntProperty c = IntProperty.of((int)obj.tickMarkSkip.value);
			format.setTickSkip(c);
		}
		
		if (obj.noMultiLvlLbl != null)
		{
			BooleanValue c = BooleanValue.of(obj.noMultiLvlLbl.value);
			format.setVisible(c);
		}
		
		// The builder's result is cast to the category axis class.
		axis = (LabelAxis)format.build();
			
		return axis;
	}
	
	// Builds a series axis the same way as buildCategoryAxis, with two differences: gridline lines
	// go through buildLineProperties instead of buildLineFillProperties, and the two skip counts
	// go to setBarWidth and setBarGap. The same fields must be non-null: axId, crossAx, axPos and
	// scaling.
	public LineSeries buildSeriesAxis(SerAx obj)		
	{
		LineSeries axis = null;
		int ax = (int)obj.axId.value;
		int cross = (int)obj.crossAx.value;

		Side pos = AttrValueParser.parseAxisPosition(obj.axPos.value);
		
		LineSeries.Builder format = new LineSeries.Builder(ax, cross,pos);
		// Scaling is converted exactly as for the other axis kinds.
		AxisScaler lf = new AxisScaler(this.convertTextBoxProperties(obj.scaling));
		
		format.setFormat(lf);
		
		if (obj.delete != null)
		{
			format.setVisible(obj.delete.value);
		}
		
		FillConverter fc = new FillConverter(this.parseContext, resources, attributes);
				
		// Gridlines without shape properties fall back to AttrValueParser.defaultShapeProps, as
		// for category axes.
		if (obj.majorGridlines != null)
		{	
			if (obj.majorGridlines.shapeProperties != null)
			{
				format.setMinorProperty(fc.convertFill(obj.majorGridlines.shapeProperties));	
				
				if (obj.majorGridlines.shapeProperties.line != null)
				{	
					format.setLineProperties(LineStyleConverter.buildLineProperties(obj.majorGridlines.shapeProperties.line));
				}
			}
			else
			{
				format.setLineProperties(AttrValueParser.defaultShapeProps);
			}			
		} 

		if (obj.minorGridlines != null)
		{	
			if (obj.minorGridlines.shapeProperties != null)
			{
				format.setTickProperty(fc.convertFill(obj.minorGridlines.shapeProperties));
				if (obj.minorGridlines.shapeProperties.line != null)
				{
					format.setTickLine(LineStyleConverter.buildLineProperties(obj.minorGridlines.shapeProperties.line));
				}
			}
			else			
			{
				format.setTickLine(AttrValueParser.defaultShapeProps);
			}
		}
					
		if (obj.numFmt != null)
		{
			format.setNumberFormat(obj.numFmt.value);
		}
		
		if (obj.majorTickMark != null)
		{
			format.setCrossType(AttrValueParser.parseTickMark(obj.majorTickMark.value));
		}
		
		if (obj.minorTickMark != null)
		{
			format.setSecondaryCrossType(AttrValueParser.parseTickMark(obj.minorTickMark.value));
		}
		
		if (obj.tickLblPos != null)
		{
			format.setLabelPosition(AttrValueParser.parseTickLabelPosition(obj.tickLblPos.value));
		}

		if (obj.shapeProperties != null)
		{
			if (obj.shapeProperties.line != null)
			{
				format.setOutline(LineStyleConverter.buildLineProperties(obj.shapeProperties.line));
			}
		}

		// The same one-paragraph precondition as in buildCategoryAxis applies to the text
		// properties.
		if (obj.textProperties != null)
		{
			// only the first paragraph's run properties are used for the labels
			if (obj.textProperties.paragraphs.get(0).properties != null && obj.textProperties.paragraphs.get(0).properties.defaultRunProperties != null)
			{
				TextProperties tp = new TextProperties();
				
				this.writeTextRunProperties(obj.textProperties.paragraphs.get(0).properties.defaultRunProperties, tp);
				
				format.setLayout(tp);
			}
		}
		
		// As for category axes, a named crossing wins over a numeric one.
		if (obj.crosses != null || obj.crossesAt != null)
		{
			if (obj.crosses != null)
			{
				AxisCrossValue cp = new AxisCrossValue(AttrValueParser.parseCrosses(obj.crosses.value));
				
				format.setValueProvider(cp);
			}
			else if (obj.crossesAt != null)
			{
				AxisCrossAt cp = new AxisCrossAt(obj.crossesAt.value);
				
				format.setValueProvider(cp);
			}
		}
		
		if (obj.tickLblSkip != null)
		{
			IntProperty c = IntProperty.of((int)obj.tickLblSkip.value);
			
			format.setBarWidth(c);
		}

		if (obj.tickMarkSkip != null)
		{
			IntProperty c = IntProperty.of((int)obj.tickMarkSkip.value);
			
			format.setBarGap(c);
		}
		
		// The build result is cast to LineSeries.
		axis = (LineSeries)format.build();
		return axis;
	}




    // Builds a chart title from either a string reference or rich text, then applies layout and
    // overlay. With rich text only the first paragraph's first content is used, and only when it
    // is a RegularRun; any other content, or an empty paragraph, sets no text.
    public ChartTitle buildTitle(Title title, EntityId uri) {
        ChartTitle.Builder builder = new ChartTitle.Builder();
        if (title.text != null) {
            // Data
            if (title.text.stringRef != null) {
                this.getFile(uri);
                StringReference reference;
                // The formula is kept whether or not a cache exists.
                String formula = title.text.stringRef.f.value;
                if (title.text.stringRef.strCache != null) {
                    StringDataSet cache = new StringDataSet();
                    // Cached strings are placed by their idx.
                    for (int i = 0; i < title.text.stringRef.strCache.points.size(); ++i) {
                        StringData str = new StringData(
                                ((StrVal) title.text.stringRef.strCache.points.get(i)).v.value);
                        cache.setValueAt((int) ((StrVal) title.text.stringRef.strCache.points.get(i)).idx, str);
                    }
                    DataHolder data = new DataHolder(cache);
                    reference = new StringReference(null, formula, data);
                } else {
                    reference = new StringReference(null, formula);
                }
                builder.setDataSource(reference);
            } else if (title.text.richText != null) {
                // Rich text must hold at least one paragraph.
                if (title.text.richText.paragraphs.get(0).contents.size() == 0) {
                    // a paragraph without runs carries no title text
                } else if (title.text.richText.paragraphs.get(0).contents.get(0) instanceof RegularRun) {
                    RegularRun rtext1 = (RegularRun) title.text.richText.paragraphs.get(0).contents.get(0);
                    if (rtext1.properties != null) {
                        TextProperties textProps = new TextProperties();
                        this.writeTextRunProperties(rtext1.properties, textProps);
                        builder.setTextProperties(textProps);

                    }
                    // The run's text element must be non-null; its value is passed on as read.
                    builder.setText(rtext1.text.value);
                }
            }
        }
        // Layout
        if (title.layout != null) {
            if (title.layout.manualLayout != null) {
                // A manual layout is converted by convertLineProperties into keys 3001 to 3009.
                ShadowProperties layout = convertLineProperties(title.layout.manualLayout);
                builder.setLayout(layout);
            }
        }
        // Overlay
        if (title.overlay != null) {
            // overlay is set only when present.
            builder.setVisibility(BooleanValue.of(title.overlay.value));
        }
        return builder.build();
    }

    // Builds a value axis: the shared axis options as in buildCategoryAxis, plus crossBetween,
    // major and minor units and display units. axId, crossAxId, axPos and scaling must be
    // non-null.
    public AxisSeries buildValueAxis(ValueAxis category) {
        int axisId = (int) category.axId.value;
        int intersectId = (int) category.crossAxId.value;
        Side axisPositionType = AttrValueParser.parseAxisPosition(category.axPos.value);
        AxisSeries.Builder builder = new AxisSeries.Builder(axisId, intersectId, axisPositionType);
        builder.setFormat(new AxisScaler(convertTextBoxProperties(category.scaling)));

        if (category.delete != null) {
            builder.setVisible(category.delete.value);
        }
        // One FillConverter serves both gridline kinds.
        FillConverter cfc = new FillConverter(parseContext, resources, this.attributes);
        if (category.majorGridlines != null) {
            if (category.majorGridlines.shapeProperties != null) {
                builder.setMinorProperty(cfc.convertFill(category.majorGridlines.shapeProperties));

                if (category.majorGridlines.shapeProperties.line != null) {
                    builder.setLineProperties(LineStyleConverter
                            .buildLineFillProperties(category.majorGridlines.shapeProperties.line));
                }
            } else {
                builder.setLineProperties(AttrValueParser.defaultShapeProps);
            }
        }
        if (category.minorGridlines != null) {
            if (category.minorGridlines.shapeProperties != null) {
                builder.setTickProperty(cfc.convertFill(category.minorGridlines.shapeProperties));

                if (category.minorGridlines.shapeProperties.line != null) {
                    builder.setTickLine(LineStyleConverter
                            .buildLineFillProperties(category.minorGridlines.shapeProperties.line));
                }
            } else {
                builder.setTickLine(AttrValueParser.defaultShapeProps);
            }
        }
        if (category.numberFormat != null) {
            builder.setNumberFormat(category.numberFormat.value);
        }
        // where the tick mark will be displayed on the axis
        if (category.majorTickMark != null) {
            builder.setCrossType(AttrValueParser.parseTickMark(category.majorTickMark.value));
        }
        if (category.minorTickMark != null) {
            builder.setSecondaryCrossType(AttrValueParser.parseTickMark(category.minorTickMark.value));
        }
        if (category.tickLabelPosition != null) {
            builder.setLabelPosition(AttrValueParser.parseTickLabelPosition(category.tickLabelPosition.value));
        }
        if (category.shapeProperties != null) {
            if (category.shapeProperties.line != null) {
                builder.setOutline(LineStyleConverter.buildLineProperties(category.shapeProperties.line));
            }
        }
        if (category.textProperties != null) {
            // only the first paragraph's default run properties are used
            if (category.textProperties.paragraphs.get(0).properties != null
                    && category.textProperties.paragraphs.get(0).properties.defaultRunProperties != null) {
                TextProperties textProps = new TextProperties();
                this.writeTextRunProperties(
                        category.textProperties.paragraphs.get(0).properties.defaultRunProperties,
                        textProps);
                builder.setLayout(textProps);
            }
        }
        // crosses is preferred to crossesAt when both are present.
        if ((category.crosses != null) || (category.crossesAt != null)) {
            if (category.crosses != null) {
                builder.setValueProvider(new AxisCrossValue(AttrValueParser.parseCrosses(category.crosses.value)));
            } else {
                if (category.crossesAt != null) {
                    builder.setValueProvider(new AxisCrossAt(category.crossesAt.value));
                }
            }
        }
        if (category.crossBetween != null) {
            // crossBetween is parsed by parseCrossBetween and stored as an enum.
            builder.setPosition(EnumProperty.of(AttrValueParser.parseCrossBetween(category.crossBetween.value)));
        }
        if (category.majorUnit != null) {
            builder.setLowerBound(DoubleProperty.of(category.majorUnit.value));
        }
        if (category.minorUnit != null) {
            builder.setUpperBound(DoubleProperty.of(category.minorUnit.value));
        }
        // A custom display unit wins over a built-in one. With neither, no scale factor is set.
        if (category.dispUnits != null) {
            if (category.dispUnits.custUnit != null) {
                builder.setScaleFactor(new CustomDisplayUnit(category.dispUnits.custUnit.value));
            }
            else if (category.dispUnits.builtInUnit != null) {
                builder.setScaleFactor(new DisplayUnitMultiplier(
                        AttrValueParser.parseBuiltInUnit(category.dispUnits.builtInUnit.value)));
            }
        }
        return (AxisSeries) builder.build();
    }

    // Builds a locked group shape with the same steps as createShape but a
    // LockedGroupShapeBuilder. getOrCreateEntry makes sure the pool exists before registerId reads
    // it.
    public LockedGroupShape buildLockedShape(GroupShapeElement xfshape) {
        GeneratorKey key = GeneratorKey.of(elementClass, namePrefix + "Shape");
        IdGenerator gen = this.getOrCreateEntry(key);
        // The shape keeps the drawing id from the file, recorded with the generator for this class
        // and name prefix; an id the part used already gets the generator's next one.
        PrefixedId id = gen.parse(String.valueOf(xfshape.nonVisualProps.drawingProps.id));
        id = registerId(key, id);

        LockedGroupShapeBuilder builder = new LockedGroupShapeBuilder(id,
                xfshape.nonVisualProps.drawingProps.name);
        // Properties and children are written before build; the children are converted through
        // writeGroupShapeProperties.
        this.writeGroupShapeProperties(builder, xfshape);
        return (LockedGroupShape) builder.build(context);
    }

    // Converts a chart manual layout into a ShadowProperties keyed 3001 to 3009: layout target,
    // the four modes, then x, y, width and height, each only when present. Titles, plot areas and
    // legends all use it.
    public ShadowProperties convertLineProperties(ManualLayout sps) {

        ShadowProperties properties = new ShadowProperties();
        if (sps.layoutTarget != null) {
            properties.setProperty(3001, EnumProperty.of(AttrValueParser.parseLayoutTarget(sps.layoutTarget.value)));
        }
        if (sps.xMode != null) {
            // All four mode values go through parseLayoutMode.
            properties.setProperty(3002, EnumProperty.of(AttrValueParser.parseLayoutMode(sps.xMode.value)));
        }
        if (sps.yMode != null) {
            properties.setProperty(3003, EnumProperty.of(AttrValueParser.parseLayoutMode(sps.yMode.value)));
        }
        if (sps.widthMode != null) {
            properties.setProperty(3004, EnumProperty.of(AttrValueParser.parseLayoutMode(sps.widthMode.value)));
        }
        if (sps.heightMode != null) {
            properties.setProperty(3005, EnumProperty.of(AttrValueParser.parseLayoutMode(sps.heightMode.value)));
        }
        if (sps.x != null) {
            // Positions and sizes are stored as double values, unchanged.
            properties.setProperty(3006, DoubleProperty.of(sps.x.value));
        }
        if (sps.y != null) {
            properties.setProperty(3007, DoubleProperty.of(sps.y.value));
        }
        if (sps.width != null) {
            properties.setProperty(3008, DoubleProperty.of(sps.width.value));
        }
        if (sps.height != null) {
            properties.setProperty(3009, DoubleProperty.of(sps.height.value));
        }

        return properties;
    }

    // Converts axis scaling into keys 3301 to 3304 (log base, orientation, max, min), each only
    // when set. An empty scaling gives an empty container.
    public GeometryProperties convertTextBoxProperties(Scaling axscaling) {
        GeometryProperties props = new GeometryProperties();
        if (axscaling.logBase != null) {
            props.setProperty(3301, DoubleProperty.of(axscaling.logBase.value));
        }
        if (axscaling.orientation != null) {
            props.setProperty(3302, EnumProperty.of(AttrValueParser.parseOrientation(axscaling.orientation.value)));

        }
        if (axscaling.max != null) {
            props.setProperty(3303, DoubleProperty.of(axscaling.max.value));

        }
        if (axscaling.min != null) {
            props.setProperty(3304, DoubleProperty.of(axscaling.min.value));
        }
        return props;
    }

    // Returns the pool for key, first registering a new IdGenerator(0L) when there is none.
    protected IdGenerator getOrCreateEntry(GeneratorKey key) {
        GeneratorRegistry registry = context.getGenerators();
        IdGenerator entry = registry.get(key);
        if (entry == null) {
            registry.register(key, new IdGenerator(0L));
            // checkNotNull makes a registry that did not keep the new entry fail here with a
            // NullPointerException.
            entry = Preconditions.checkNotNull(registry.get(key));
        }
        return entry;
    }

    // Looks up a part in effectList by id. A null id gives null. The cast assumes the entry stored
    // under uri is a FileEntity.
    public File getFile(EntityId uri) {
        if (uri != null) {
            FileEntity entity = (FileEntity) effectList.get(uri);
            return entity.getFile();
        }
        return null;
    }

    // Returns the target of the first relationship whose id equals id, or null when none matches.
    // id must be non-null, since equals is called on it. Example: asking for "rId2" among rId1 and
    // rId2 returns rId2's target.
    public String findAttribute(Relationships attributes, String id) {
        String dest = null;
        for (Relationship i : (List<Relationship>) attributes.relationships) {
            if (id.equals(i.id)) {

                dest = i.target;
                break;
            }
        }
        return dest;
    }

    // The one method subclasses must supply; nothing in this class calls it.
    public abstract void applyProperties(EntityStore store, EntityId values);

    // Converts a list of chart data points into one ShapeProps each, in list order. idx is
    // required; the invert, bubble and explosion values are optional; the point's shape properties
    // supply fill and, when present, line.
    public List convertParagraphs(List paras, FillConverter fconverter) {
        List paragraphs = new ArrayList();
        ShapeProps.Builder runBuilder = null;
        for (DataPoint p : (List<DataPoint>) paras) {
            runBuilder = new ShapeProps.Builder((int) p.idx.value);
            if (p.invertIfNegative != null) {
                runBuilder.setOutline(BooleanValue.of(p.invertIfNegative.value));
            }
            if (p.bubble3D != null) {
                runBuilder.setShadow(BooleanValue.of(p.bubble3D.value));
            }
            if (p.explosion != null) {
                // explosion is narrowed to int.
                runBuilder.setOpacity(IntProperty.of((int) p.explosion.value));
            }
            if (p.spPr != null) {
                runBuilder.setGeometry(fconverter.convertFill(p.spPr));
                if (p.spPr.line != null) {
                    runBuilder.setEffect(LineStyleConverter.buildLineProperties(p.spPr.line));
                }
            }
            paragraphs.add(runBuilder.build());
        }
        return paragraphs;
    }

    // Copies text body properties into keys 1901 to 1921. Primitive fields are written only when
    // they differ from 0 or false, so a zero or false in the file cannot be told apart from
    // absence. Object fields are written only when non-null.
    public void applyLineProperties(BodyProperties lineStyle, LineProperties property) {
        if (lineStyle.rotation != 0) {
            property.setProperty(1901, new IntegerProperty(lineStyle.rotation));
        }
        if (lineStyle.spaceFirstLastParagraph) {
            property.setProperty(1902, BooleanValue.of(lineStyle.spaceFirstLastParagraph));
        }
        if (lineStyle.verticalOverflow != null) {
            // Both overflow directions go through parseTextOverflow; vertical goes under 1904 and
            // horizontal under 1903.
            property.setProperty(1904, EnumProperty.of(AttrValueParser.parseTextOverflow(lineStyle.verticalOverflow)));
        }
        if (lineStyle.horizontalOverflow != null) {
            property.setProperty(1903, EnumProperty.of(AttrValueParser.parseTextOverflow(lineStyle.horizontalOverflow)));
        }
        if (lineStyle.verticalType != null) {
            property.setProperty(1905, EnumProperty.of(AttrValueParser.parseTextDirection(lineStyle.verticalType)));
        }
        if (lineStyle.wrap != null) {
            // wrap "none" stores false and "square" stores true. Any other value leaves key 1906
            // unset.
            if ("none".equals(lineStyle.wrap)) {
                property.setProperty(1906, BooleanValue.of(false));
            } else if ("square".equals(lineStyle.wrap)) {
                property.setProperty(1906, BooleanValue.of(true));
            }
        }
        if (lineStyle.leftInset != null) {
            // All four insets use Dimension unit 2, the same unit used for transform offsets and
            // extents in this class.
            property.setProperty(1907, Dimension.of(2, lineStyle.leftInset));
        }
        if (lineStyle.topInset != null) {
            property.setProperty(1908, Dimension.of(2, lineStyle.topInset));

        }
        if (lineStyle.rightInset != null) {
            property.setProperty(1909, Dimension.of(2, lineStyle.rightInset));
        }
        if (lineStyle.bottomInset != null) {
            property.setProperty(1910, Dimension.of(2, lineStyle.bottomInset));
        }
        // Column count and spacing are written only when non-zero.
        if (lineStyle.columnCount != 0) {
            property.setProperty(1911, IntProperty.of(lineStyle.columnCount));
        }
        if (lineStyle.columnSpacing != 0) {
            property.setProperty(1912, Dimension.of(2, lineStyle.columnSpacing));
        }

        if (lineStyle.rightToLeftColumns) {
            property.setProperty(1913, BooleanValue.of(lineStyle.rightToLeftColumns));

        }

        if (lineStyle.fromWordArt) {
            property.setProperty(1914, BooleanValue.of(lineStyle.fromWordArt));

        }

        if (lineStyle.anchor != null) {
            property.setProperty(1915, EnumProperty.of(AttrValueParser.parseAnchor(lineStyle.anchor)));

        }

        if (lineStyle.anchorCenter) {
            property.setProperty(1916, BooleanValue.of(lineStyle.anchorCenter));

        }

        if (lineStyle.forceAntiAlias) {
            property.setProperty(1918, BooleanValue.of(lineStyle.forceAntiAlias));

        }

        if (lineStyle.upright) {
            property.setProperty(1917, BooleanValue.of(lineStyle.upright));

        }

        // The three autofit kinds are exclusive here: none wins over normal, and normal over
        // shape. Only normal autofit carries the extra keys 1920 and 1921, each when non-zero.
        if (lineStyle.noAutofit != null) {
            property.setProperty(1919, EnumProperty.of(AutoFitType.NoFix));

        } else if (lineStyle.normalAutofit != null) {
            property.setProperty(1919, EnumProperty.of(AutoFitType.NormalScaleFix));
            if (lineStyle.normalAutofit.fontScale != 0) {
                // Example: a normal autofit with a non-zero fontScale and a zero
                // lineSpacingReduction writes keys 1919 and 1920 only.
                property.setProperty(1920, FixedValue.of(lineStyle.normalAutofit.fontScale));
            }
            if (lineStyle.normalAutofit.lineSpacingReduction != 0) {
                property.setProperty(1921, FixedValue.of(lineStyle.normalAutofit.lineSpacingReduction));
            }

        } else if (lineStyle.shapeAutofit != null) {
            property.setProperty(1919, EnumProperty.of(AutoFitType.ShapeFix));
        }
    }

	// Converts parsed drawing elements into the presentation model's property containers.


    public void writeTextRunProperties(DrawingRunProperties source, TextProperties target) {
        // Copies drawing run properties into a TextProperties, one numbered key per option. True
        // flags, non-zero numbers and non-null objects are written; everything else is left unset.
        // Every math branch, axis, title, legend and text run in this class goes through here.
        if (source.kumimoji) {
            target.setProperty(101, BooleanValue.of(source.kumimoji));
        }
        if (source.lang != null) {
            target.setProperty(102, new LanguageProperty(source.lang));
        }
        if (source.altLang != null) {
            target.setProperty(103, new LanguageProperty(source.altLang));
        }
        if (source.size != 0) {
            // Size and spacing use unit 3, kern unit 2 and baseline unit 1.
            target.setProperty(104, Dimension.of(3, source.size));
        }
        if (source.bold) {
            target.setProperty(105, BooleanValue.of(source.bold));
        }
        if (source.italic) {
            target.setProperty(106, BooleanValue.of(source.italic));
        }
        if (source.underline != null) {
            // The underline kind is parsed by parseLineDash; the strike kind by parseStrike.
            target.setProperty(110, EnumProperty.of(AttrValueParser.parseLineDash(source.underline)));
        }
        if (source.strike != null) {
            target.setProperty(113, EnumProperty.of(AttrValueParser.parseStrike(source.strike)));
        }
        if (source.kern != 0) {
            target.setProperty(115, Dimension.of(2, source.kern));
        }
        if (source.caps != null) {
            target.setProperty(116, EnumProperty.of(AttrValueParser.parseTextCaps(source.caps)));
        }
        if (source.spacing != 0) {
            target.setProperty(117, Dimension.of(3, source.spacing));
        }
        if (source.normalizeHeight) {
            target.setProperty(118, BooleanValue.of(source.normalizeHeight));
        }
        if (source.baseline != 0) {
            target.setProperty(119, Dimension.of(1, source.baseline));
        }
        if (source.noProof) {
            target.setProperty(120, BooleanValue.of(source.noProof));
        }
        if (source.dirty) {
            target.setProperty(121, BooleanValue.of(source.dirty));
        }
        if (source.spellingError) {
            target.setProperty(122, BooleanValue.of(source.spellingError));
        }
        if (source.smartTagClean) {
            target.setProperty(123, BooleanValue.of(source.smartTagClean));
        }
        if (source.smartTagId != 0L) {
            // smartTagId is narrowed from long to int.
            target.setProperty(124, IntProperty.of((int) source.smartTagId));
        }
        if (source.bookmark != null) {
            target.setProperty(125, new StringValue(source.bookmark));
        }
        if (source.line != null) {
            target.setProperty(108, ComplexProperty.of(LineStyleConverter.buildLineProperties(source.line)));
        }
        // A fresh FillConverter per call. Its result goes under key 107 only when it is non-null.
        FillConverter fillConverter = new FillConverter(this.parseContext, this.resources, this.attributes);
        FillStyle fillStyle = fillConverter.convertFill(source);
        if (fillStyle != null) {
            target.setProperty(107, fillStyle);
        }
        // For the underline line, following the text wins and stores StyleRegistry.NULL_STYLE;
        // otherwise an explicit underline line is converted. Both go under key 11.
        if (source.underlineLineFollowsText != null) {
            target.setProperty(11, ComplexProperty.of(StyleRegistry.NULL_STYLE));
        } else if (source.underlineLine != null) {
            target.setProperty(11, ComplexProperty.of(LineStyleConverter.buildLineProperties(source.underlineLine)));
        }
        // The underline fill has the same precedence, with FillStyle.EMPTY standing for following
        // the text.
        if (source.underlineFillFollowsText != null) {
            target.setProperty(112, FillStyle.EMPTY);
        } else if (source.underlineFill != null) {
            target.setProperty(112, fillConverter.convertFill(source.underlineFill));
        }
        // Each of the four fonts becomes its own PropertyRegistry filled by writeBulletOptions,
        // under keys 126 to 129 in latin, east asian, complex script and symbol order.
        if (source.latinFont != null) {
            PropertyRegistry registry = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.latinFont, registry);
            target.setProperty(126, new ComplexProperty(registry));
        }
        if (source.eastAsianFont != null) {
            PropertyRegistry registry = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.eastAsianFont, registry);
            target.setProperty(127, new ComplexProperty(registry));
        }
        if (source.complexScriptFont != null) {
            PropertyRegistry registry = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.complexScriptFont, registry);
            target.setProperty(128, new ComplexProperty(registry));
        }
        if (source.symbolFont != null) {
            PropertyRegistry registry = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.symbolFont, registry);
            target.setProperty(129, new ComplexProperty(registry));
        }
    }

    public void writeParagraphProperties(ParagraphProperties source, LineValues target) {
        // Copies paragraph properties into a LineValues under keys 201 to 220. As for runs, only
        // true, non-zero or non-null values are written.
        if (source.leftMargin != 0) {
            target.setProperty(201, Dimension.of(2, source.leftMargin));
        }
        if (source.rightMargin != 0) {
            target.setProperty(202, Dimension.of(2, source.rightMargin));
        }
        if (source.level != 0) {
            target.setProperty(203, IntProperty.of(source.level));
        }
        if (source.indent != 0) {
            target.setProperty(204, Dimension.of(2, source.indent));
        }
        if (source.alignment != null) {
            // The paragraph alignment is parsed by parseParagraphAlignment.
            target.setProperty(205, EnumProperty.of(AttrValueParser.parseParagraphAlignment(source.alignment)));
        }
        if (source.defaultTabSize != 0) {
            target.setProperty(206, Dimension.of(2, source.defaultTabSize));
        }
        if (source.rightToLeft) {
            target.setProperty(207, BooleanValue.of(source.rightToLeft));
        }
        if (source.eastAsianLineBreak) {
            target.setProperty(208, BooleanValue.of(source.eastAsianLineBreak));
        }
        if (source.fontAlignment != null) {
            target.setProperty(209, EnumProperty.of(AttrValueParser.parseBaseline(source.fontAlignment)));
        }
        if (source.latinLineBreak) {
            target.setProperty(210, BooleanValue.of(source.latinLineBreak));
        }
        if (source.hangingPunctuation) {
            target.setProperty(211, BooleanValue.of(source.hangingPunctuation));
        }
        // Each spacing prefers the percentage (unit 1) over the points (unit 3). When neither is
        // set, the key stays absent even though the container exists.
        if (source.lineSpacing != null) {
            if (source.lineSpacing.percent != null) {
                // Example: line spacing with a percent of 90000 stores Dimension.of(1, 90000);
                // with only points of 1800 it stores Dimension.of(3, 1800).
                target.setProperty(212, Dimension.of(1, source.lineSpacing.percent.value));
            } else if (source.lineSpacing.points != null) {
                target.setProperty(212, Dimension.of(3, source.lineSpacing.points.value));
            }
        }
        if (source.spaceBefore != null) {
            if (source.spaceBefore.percent != null) {
                target.setProperty(213, Dimension.of(1, source.spaceBefore.percent.value));
            } else if (source.spaceBefore.points != null) {
                target.setProperty(213, Dimension.of(3, source.spaceBefore.points.value));
            }
        }
        if (source.spaceAfter != null) {
            if (source.spaceAfter.percent != null) {
                target.setProperty(214, Dimension.of(1, source.spaceAfter.percent.value));
            } else if (source.spaceAfter.points != null) {
                target.setProperty(214, Dimension.of(3, source.spaceAfter.points.value));
            }
        }
        // Following the text colour takes precedence over an explicit bullet colour.
        if (source.bulletColorFollowsText != null) {
            // Following the text stores the theme's text colour slot, not a resolved colour.
            target.setProperty(215, BaseColor.fromStyleColor(ThemeColorSlot.TextColor));
        } else if (source.bulletColor != null) {
            target.setProperty(215, ColorTransformConverter.convertStyleColor(source.bulletColor));
        }
        // Order of precedence: auto (follows text), then unit-1 size (percent), then unit-3 size
        // (points). Only the first one present is written.
        if (source.bulletSizeFollowsText != null) {
            target.setProperty(216, Dimension.AUTO);
        } else if (source.bulletSizePercent != null) {
            target.setProperty(216, Dimension.of(1, source.bulletSizePercent.value));
        } else if (source.bulletSizePoints != null) {
            target.setProperty(216, Dimension.of(3, source.bulletSizePoints.value));
        }
        // Following the text font stores an empty registry to clear inherited options. The bullet
        // font is used only when that is absent.
        if (source.bulletFontFollowsText != null) {
            target.setProperty(217, new ComplexProperty(PropertyRegistry.EMPTY));
        } else if (source.bulletFont != null) {
            PropertyRegistry targetReg = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.bulletFont, targetReg);
            target.setProperty(217, new ComplexProperty(targetReg));
        }
        // Bullet kind precedence is none, auto number, character, picture. Exactly one of these is
        // written, or none if all are null.
        if (source.noBullet != null) {
            target.setProperty(218, IdentityMatcher.getInstance());
        } else if (source.autoNumberBullet != null) {
            // A start value of 0 means "not given" and selects the overload without a start index.
            // For example, startAt 3 starts numbering at 3, while 0 uses the scheme's default start.
            target.setProperty(218, source.autoNumberBullet.startAt != 0 ? TypeIndexMatcher.of(AttrValueParser.parseAutoNumberScheme(source.autoNumberBullet.scheme), source.autoNumberBullet.startAt) : TypeIndexMatcher.of(AttrValueParser.parseAutoNumberScheme(source.autoNumberBullet.scheme)));
        } else if (source.charBullet != null) {
            target.setProperty(218, CharMatcher.of(source.charBullet.character));
        } else if (source.pictureBullet != null) {
            // A picture bullet stores PropertyValue.NULL_VALUE, so key 218 is set but carries no
            // bullet data.
            target.setProperty(218, PropertyValue.NULL_VALUE);
        }
        // Tab stops default to left alignment and are sorted before storing, so the order in the
        // file does not matter. Sorting a raw list needs TabStop to be Comparable.
        if (source.tabList != null) {
            List tabStops = new ArrayList();
            Iterator iterator = source.tabList.stops.iterator();
            while (iterator.hasNext()) {
                TabStopItem item = (TabStopItem) iterator.next();
                int position = item.position;
                Alignment alignment = Alignment.Left;
                if (item.alignment != null) {
                    alignment = AttrValueParser.parseTabAlign(item.alignment);
                }
                tabStops.add(new TabStop(position, alignment));
            }
            Collections.sort(tabStops);
            target.setProperty(219, new ListWrapper(tabStops));
        }
        // Default run properties are converted in full and nested as one complex value under key
        // 220.
        if (source.defaultRunProperties != null) {
            TextProperties targetProps = new TextProperties();
            writeTextRunProperties(source.defaultRunProperties, targetProps);
            target.setProperty(220, ComplexProperty.of(targetProps));
        }
    }

    // Copies a chart legend into a LabelConfigBuilder: its position, one entry per legend entry
    // with optional text format, and a manual layout. legendEntries must be non-null; an empty
    // list sets no entries.
    public void writeLabelConfig(LabelConfigBuilder builder, Legend source) {
        if (source.legendPos != null) {
            EnumProperty pos = EnumProperty.of(AttrValueParser
                    .parseLegendPosition(source.legendPos.value));
            builder.setPosition(pos);
        }

        if (source.legendEntries.size() != 0) {
            List entries = new ArrayList<>();
            for (int i = 0; i < source.legendEntries.size(); i++) {
                LabelEntryBuilder ec = new LabelEntryBuilder((int) source.legendEntries.get(i).idx.value);
                // An entry's text format needs text properties with at least one paragraph. Only
                // the first paragraph's default run properties are used.
                if (source.legendEntries.get(i).textProperties != null && source.legendEntries.get(i).textProperties.paragraphs.get(0).properties != null && source.legendEntries.get(i).textProperties.paragraphs.get(0).properties.defaultRunProperties != null) {
                    TextProperties textProps = new TextProperties();
                    writeTextRunProperties(source.legendEntries.get(i).textProperties.paragraphs.get(0).properties.defaultRunProperties, textProps);
                    ec.setFormat(textProps);
                }
                entries.add(ec.build());
            }
            builder.setEntries(entries);
        }

        if (source.layout != null && source.layout.manualLayout != null) {
            builder.setTextFormat(convertLineProperties(source.layout.manualLayout));

        }
    }

    /**
     * Precondition: source.transform must be non-null, since it is read with no guard here. Keys 2004/2005
     * and 2006/2007 are written as pairs, so either both members of a pair appear or neither does.
     */
    public void writeChartProperties(ChartShapeBuilder builder, GraphicFrameElement source) {

        // Rotation and both flips are always written; offset and extent only when present.
        DocumentProperties pc = new DocumentProperties();
        pc.setProperty(2001, new IntegerProperty(source.transform.rotation));
        pc.setProperty(2002, BooleanValue.of(source.transform.flipHorizontal));
        pc.setProperty(2003, BooleanValue.of(source.transform.flipVertical));
        if (source.transform.offset != null) {
            pc.setProperty(2004, Dimension.of(2, (int) source.transform.offset.x));
            pc.setProperty(2005, Dimension.of(2, (int) source.transform.offset.y));
        }
        if (source.transform.extent != null) {
            pc.setProperty(2006, Dimension.of(2, (int) source.transform.extent.cx));
            pc.setProperty(2007, Dimension.of(2, (int) source.transform.extent.cy));
        }

        builder.withLineProps(pc);

    }

    // Applies connector shape properties: black-and-white mode, transform, geometry, fill and
    // line, each only when present. Custom geometry takes precedence over a preset.
    public void writeConnectorProperties(ConnectorShapeBuilder builder, ShapeProperties source) {
        if (source.blackWhiteMode != null) {
            builder.setBlackWhiteMode(AttrValueParser.parseColorMode(source.blackWhiteMode));
        }

        if (source.transform != null) {

            DocumentProperties pc = new DocumentProperties();
            pc.setProperty(2001, new IntegerProperty(source.transform.rotation));
            pc.setProperty(2002, BooleanValue.of(source.transform.flipHorizontal));
            pc.setProperty(2003, BooleanValue.of(source.transform.flipVertical));
            if (source.transform.offset != null) {
                pc.setProperty(2004, Dimension.of(2, (int) source.transform.offset.x));
                pc.setProperty(2005, Dimension.of(2, (int) source.transform.offset.y));
            }
            if (source.transform.extent != null) {
                pc.setProperty(2006, Dimension.of(2, (int) source.transform.extent.cx));
                pc.setProperty(2007, Dimension.of(2, (int) source.transform.extent.cy));
            }

            builder.withLineProps(pc);
        }

        if (source.customGeometry != null) {
            GuideShape shape = this.buildPath(source.customGeometry);
            PathWrapper wrapper = new PathWrapper(shape);
            builder.setStyle(wrapper);
        } else if (source.presetGeometry != null) {

            TextValue tv;
            // Preset adjust values are evaluated by populateMap into a name-to-value map passed
            // with the preset name. Without them only the preset name is given.
            if (source.presetGeometry.adjustValues != null) {
                HashMap params = new HashMap<>();
                populateMap(params, source.presetGeometry.adjustValues.items);
                tv = new TextValue(source.presetGeometry.preset, params);
            } else {
                tv = new TextValue(source.presetGeometry.preset);
            }

            builder.setStyle(new TextValueShapeProvider(tv));
        }

        FillConverter fillConverter = new FillConverter(this.parseContext, this.resources, this.attributes);
        FillStyle fillStyle = fillConverter.convertFill(source);
        if (fillStyle != null) {
            builder.setProperties(fillStyle);
        }

        // A line that converts to null is ignored.
        if (source.line != null) {
            StyleRegistry lineStyle = LineStyleConverter.buildLineProperties(source.line);
            if (lineStyle != null) {
                builder.setBounds(lineStyle);
            }
        }
    }

    /**
     * Preconditions: the non-visual properties with their cNvPr, cNvGrpSpPr and nvPr, and the
     * group properties must all be non-null. Only the leaf fields checked below may be null.
     */
    public void writeGroupShapeProperties(GroupShapeBuilder builder, GroupShapeElement source) {
        // The description goes to withName; the name itself was already given to the builder's
        // constructor.
        if (source.nonVisualProps.drawingProps.description != null) {
            builder.withName(source.nonVisualProps.drawingProps.description);
        }
        builder.withHidden(source.nonVisualProps.drawingProps.hidden);

        NonVisualShapeProps.Locks style = source.nonVisualProps.groupDrawingProps.locks;
        // Without locks, the seven lock flags keep the builder's defaults.
        if (style != null) {
            // As for the other shapes: the aspect lock has its own flag, the group's noUngrp the
            // group's lock, and any other lock that is set locks the shape (withLockedFlag).
            if (style.noGroup)
                builder.withLockedFlag(style.noGroup);
            builder.withLocked(style.noUngroup);
            if (style.noSelect)
                builder.withLockedFlag(style.noSelect);
            if (style.noRotation)
                builder.withLockedFlag(style.noRotation);
            builder.withLockedAspect(style.noChangeAspect);
            if (style.noMove)
                builder.withLockedFlag(style.noMove);
            if (style.noResize)
                builder.withLockedFlag(style.noResize);
        }

        // Placeholder data is written into a PropertyGroupB by writePropertyGroupB.
        if (source.nonVisualProps.appProps.placeholder != null) {
            PropertyGroupB target = new PropertyGroupB();
            writePropertyGroupB(target, source.nonVisualProps.appProps.placeholder);
            builder.withPlaceholder(target);
        }

        if (source.groupShapeProperties.blackWhiteMode != null)
            builder.setBlackWhiteMode(AttrValueParser.parseColorMode(source.groupShapeProperties.blackWhiteMode));

        // Group transforms also carry child offset and extent, under keys 2008 to 2011, each pair
        // only when present.
        if (source.groupShapeProperties.transform != null) {
            DocumentProperties bname = new DocumentProperties();
            bname.setProperty(2001, new IntegerProperty(source.groupShapeProperties.transform.rotation));
            bname.setProperty(2002, BooleanValue.of(source.groupShapeProperties.transform.flipHorizontal));
            bname.setProperty(2003, BooleanValue.of(source.groupShapeProperties.transform.flipVertical));
            if (source.groupShapeProperties.transform.offset != null) {
                bname.setProperty(2004, Dimension.of(2, (int) source.groupShapeProperties.transform.offset.x));
                bname.setProperty(2005, Dimension.of(2, (int) source.groupShapeProperties.transform.offset.y));
            }
            if (source.groupShapeProperties.transform.extent != null) {
                bname.setProperty(2006, Dimension.of(2, (int) source.groupShapeProperties.transform.extent.cx));
                bname.setProperty(2007, Dimension.of(2, (int) source.groupShapeProperties.transform.extent.cy));
            }
            if (source.groupShapeProperties.transform.childOffset != null) {
                bname.setProperty(2008, Dimension.of(2, (int) source.groupShapeProperties.transform.childOffset.x));
                bname.setProperty(2009, Dimension.of(2, (int) source.groupShapeProperties.transform.childOffset.y));
            }
            if (source.groupShapeProperties.transform.childExtent != null) {
                bname.setProperty(2010, Dimension.of(2, (int) source.groupShapeProperties.transform.childExtent.cx));
                bname.setProperty(2011, Dimension.of(2, (int) source.groupShapeProperties.transform.childExtent.cy));
            }
            builder.withLineProps(bname);
        }

        // The FillConverter made here is reused for every child conversion below.
        FillConverter fillConverter = new FillConverter(this.parseContext, this.resources, this.attributes);
        FillStyle styleProperties = fillConverter.convertFill(source.groupShapeProperties);
        if (styleProperties != null) {
            builder.withShapeKey(styleProperties);
        }

        // Children are converted after the group's own properties. Nested groups recurse through
        // createShape.
        convertShapes(builder, source.shapes, fillConverter);

        // Shapes inside alternate-content blocks are added as well: every choice of every block is
        // converted, not only the first choice.
        Iterator groupIterator = source.alternateContents.iterator();

        while (groupIterator.hasNext()) {
            GroupShapeElement.AlternateContent group = (GroupShapeElement.AlternateContent) groupIterator.next();
            Iterator entryIterator = group.choices.iterator();

            while (entryIterator.hasNext()) {
                GroupShapeElement entry = (GroupShapeElement) entryIterator.next();
                convertShapes(builder, entry.shapes, fillConverter);

            }

        }

    }

	/**
	 * 
	 * 转换形状的基类，主要用于形状的样式的解析
	 * 
	 */

	// the package holding the document parts

	// the context



	// relationships part of the current part



	// converts the shape elements and adds the results to the group
	public void convertShapes(GroupShapeBuilder drawingGroup, List shapes, FillConverter fillsTrans) {

		// Converts each element in order and adds the result to drawingGroup. The element's class
		// picks the branch: auto shapes with text and math, ink content parts, nested groups,
		// tables and charts in graphic frames, connectors and pictures. Entries of any other
		// class, and pictures without a blip fill, add nothing.
		for (Element obj : (List<Element>) shapes) {
			if (obj instanceof ShapeElement) {
				ShapeElement shape = (ShapeElement) obj;

				// non-visual properties
				NonVisualDrawingProps nvDrawingProps = shape.nonVisualProps.drawingProps;
				String name = nvDrawingProps.name;
				// Every branch draws ids from the same pool, keyed by elementClass and namePrefix
				// plus "Shape", so ids stay unique across all shape kinds in the part.
				GeneratorKey keyName = GeneratorKey
						.of(elementClass, namePrefix + "Shape");

				// The pool is created on first use, before registerId reads it.
				if (context.getGenerators().get(keyName) == null) {
					context.getGenerators().register(keyName,
							new IdGenerator(0L));
				}
				PrefixedId shapeId = context.getGenerators()
						.get(keyName)
						.parse(String.valueOf(nvDrawingProps.id));
				// Example: two shapes whose files both give id 3 both parse to 3; the first keeps
				// it and the second gets the pool's next id.
				shapeId = registerId(keyName,
						shapeId);
				TextElement.Builder shapeBuilder = new TextElement.Builder(
						shapeId, name);

				shapeBuilder.setUseBackground(shape.useBackgroundFill);

				// The description replaces the name only when present.
				if (shape.nonVisualProps.drawingProps.description != null) {
					shapeBuilder.withName(shape.nonVisualProps.drawingProps.description);
				}
				shapeBuilder.setHidden(shape.nonVisualProps.drawingProps.hidden);
				// shape locks
				if (shape.nonVisualProps.shapeDrawingProps.locks != null) {
					// Any lock flag that is set locks the whole shape, except noSelect, which
					// disables it, and noChangeAspect, which locks the aspect ratio. Those two are
					// passed through even when false; the others act only when true.
					if (shape.nonVisualProps.shapeDrawingProps.locks.noGroup)
						shapeBuilder.setLocked(true);
					shapeBuilder
							.setDisabled(shape.nonVisualProps.shapeDrawingProps.locks.noSelect);
					if (shape.nonVisualProps.shapeDrawingProps.locks.noRotation)
						shapeBuilder.setLocked(true);
					shapeBuilder
							.withLockedAspect(shape.nonVisualProps.shapeDrawingProps.locks.noChangeAspect);
					if (shape.nonVisualProps.shapeDrawingProps.locks.noMove)
						shapeBuilder.setLocked(true);
					if (shape.nonVisualProps.shapeDrawingProps.locks.noResize)
						shapeBuilder.setLocked(true);
					if (shape.nonVisualProps.shapeDrawingProps.locks.noEditPoints)
						shapeBuilder.setLocked(true);
					if (shape.nonVisualProps.shapeDrawingProps.locks.noAdjustHandles)
						shapeBuilder.setLocked(true);
					if (shape.nonVisualProps.shapeDrawingProps.locks.noChangeArrowheads)
						shapeBuilder.setLocked(true);
					if (shape.nonVisualProps.shapeDrawingProps.locks.noChangeShapeType)
						shapeBuilder.setLocked(true);

					if (shape.nonVisualProps.shapeDrawingProps.locks.noTextEdit) shapeBuilder.setLocked(true);
				}

				if (shape.nonVisualProps.appProps.placeholder != null) {
					PropertyGroupB prop = new PropertyGroupB();
					writePropertyGroupB(prop, shape.nonVisualProps.appProps.placeholder);
					shapeBuilder.withPlaceholder(prop);
				}

				// Everything set on shapeBuilder must come before build4; after it only the built
				// element is changed.
				this.writeShapeProperties(shapeBuilder, shape.shapeProperties);

				// 样式
				if (shape.style != null) {
					this.writeTextRange(shapeBuilder, shape.style);
				}

				// From here the built TextElement is modified directly through its format
				// containers, its reader and its span and paragraph tables.
				TextElement shapeEntry = shapeBuilder.build4(this.context);

				TextProperties p = new TextProperties();
				// text content, this is optional
				if (shape.textBody != null) {
					// Body properties go into the element's text format. textBody.bodyProperties
					// must be non-null.
					applyLineProperties(shape.textBody.bodyProperties, shapeEntry.getTextFormat());

					// list style levels
					if (shape.textBody.listStyle != null) {

						// List style levels go into the span format under key 804 for the default,
						// and 805 to 813 for levels 1 to 9.
						if (shape.textBody.listStyle.defaultProperties != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.defaultProperties, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(804, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level1 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level1, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(805, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level2 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level2, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(806, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level3 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level3, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(807, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level4 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level4, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(808, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level5 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level5, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(809, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level6 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level6, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(810, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level7 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level7, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(811, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level8 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level8, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(812, ComplexProperty.of(pa));
						}

						if (shape.textBody.listStyle.level9 != null) {

							LineValues pa = new LineValues();
							writeParagraphProperties(shape.textBody.listStyle.level9, pa);
							shapeEntry
									.getSpanFormat()
									.setProperty(813, ComplexProperty.of(pa));
						}

					}

					// text paragraphs
					for (Paragraph paragraph : shape.textBody.paragraphs) {
						ParagraphProperties paragraphProperties = paragraph.properties;
						LineValues pro = new LineValues();
						if (paragraphProperties != null) {
							writeParagraphProperties(paragraphProperties, pro);
						}
						// Text, breaks and fields of all paragraphs are appended to one reader for
						// the whole shape. After each append, the item's properties are inserted
						// at the last character's index, so each run's properties are keyed by
						// where it ends.
						List contentList = paragraph.contents;
						// normal style,[even if there is no content]
						if (contentList.size() == 0) {
							// run
							TextProperties pr = new TextProperties();
							pr.setProperty(132,
									EnumProperty.of(ColorMode.EmptyText));

							shapeEntry.getReader().append(String.valueOf((char) 32));

							shapeEntry
									.getSpanProperties()
									.insert(pr,
											shapeEntry.getReader().length() - 1);

						} else {
							// text run and all elements inside
							for (Element item : (List<Element>) contentList) {
								// Runs, line breaks and fields each append text; other content
								// classes are skipped.
								if (RegularRun.class
										.isInstance(item)) {
									// text run
									RegularRun textElement = (RegularRun) item;
									TextProperties pr = new TextProperties();

									// A null run text becomes a single space flagged EmptyText,
									// keeping the reader index in step with the run.
									String text = textElement.text.value;
									if (text != null) {
										shapeEntry
												.getReader()
												.append(text);
									} else {
										// empty text style
										shapeEntry
												.getReader()
												.append(String.valueOf((char) 32));
										pr.setProperty(132,
												EnumProperty.of(ColorMode.EmptyText));
									}

									// The run's own properties are written after the EmptyText
									// flag, into the same object.
									DrawingRunProperties runProperties = textElement.properties;
									if (runProperties != null) {
										writeTextRunProperties(runProperties,
												pr);
									}

									// set run style
									shapeEntry
											.getSpanProperties()
											.insert(pr,
													shapeEntry.getReader().length() - 1);

								} else if (LineBreak.class
										.isInstance(item)) {
									// text line break
									LineBreak lineBreakElement = (LineBreak) item;

									// A line break is a space flagged ColorMode.Br, styled by its
									// own run properties.
									TextProperties pr = new TextProperties();
									pr.setProperty(132,
											EnumProperty.of(ColorMode.Br));

									shapeEntry.getReader().append(String.valueOf((char) 32));
									// style
									if (lineBreakElement.properties != null) {
										writeTextRunProperties(
												lineBreakElement.properties, pr);
									}

									shapeEntry
											.getSpanProperties()
											.insert(pr,
													shapeEntry.getReader().length() - 1);

								} else if (TextField.class
										.isInstance(item)) {
									// text field
									TextField fieldElement = (TextField) item;

									// style
									TextProperties pr = new TextProperties();
									LineValues pra = new LineValues();
									if (fieldElement.runProperties != null)
										writeTextRunProperties(
												fieldElement.runProperties, pr);
									if (fieldElement.paragraphProperties != null)
										writeParagraphProperties(
												fieldElement.paragraphProperties, pra);

									// Field text follows the run rule: null text becomes a flagged
									// space.
									String text = fieldElement.text.value;
									if (text != null) {
										shapeEntry
												.getReader()
												.append(text);
									} else {
										shapeEntry
												.getReader()
												.append(String.valueOf((char) 32));
										pr.setProperty(132,
												EnumProperty.of(ColorMode.EmptyText));
									}

									shapeEntry
											.getSpanProperties()
											.insert(pr,
													shapeEntry.getReader().length() - 1);

								}

							}
						}

						// 段落上的原始公式
						if (contentList.size() == 0 && paragraph.formulaContent != null
								&& paragraph.formulaContent.formulas.size() > 0) {

							for (MathParagraph par : (List<MathParagraph>) paragraph.formulaContent.formulas) {

								// properties and its justification must be non-null for every math
								// paragraph.
								String fieldName = par.properties.justification.value;

								List aps = new ArrayList();
								for (OMath aa : (List<OMath>) par.maths) {

									// Each OMath line is converted by convertElements into its own
									// MathNodeList.
									aps.add(convertElements(aa.elements));

								}

								// The justification comes from oMathParaPr/jc, and the converted
								// lines keep the order they have in the source.
								com.lanrobex.office.powerpoint.math.ShapeElement ap = new com.lanrobex.office.powerpoint.math.ShapeElement(
										EnumProperty.of(AttrValueParser
												.parseJustification(fieldName)), aps);
								shapeEntry.getGraphicsData().getItems().add(ap);

							}

						}

						if (paragraph.endProperties != null) {

							// Each paragraph gets its own properties object p, so end properties
							// never carry over between paragraphs of this shape.
							p = new TextProperties();
							writeTextRunProperties(paragraph.endProperties, p);

							// End properties are nested under key 221 of the paragraph's
							// LineValues.
							pro.setProperty(221, ComplexProperty.of(p));

						}

						// Paragraph properties go at the paragraph's last character. For an empty
						// first paragraph that is the placeholder space at index 0.
						shapeEntry.getParagraphProperties().insert(pro, shapeEntry.getReader().length() - 1);

					}

				}

				// The shape is added even when it has no text body.
				drawingGroup.addChild(shapeEntry);

			}
			// content part
			else if (obj instanceof ContentPartElement) {

				ContentPartElement shape = (ContentPartElement) obj;

				String plugin = shape.relationshipId;

				// The relationship id is resolved against the current part's relationships, and
				// the target is joined to resources' path.
				String path = findAttribute((Relationships) parseContext.getContent(), plugin);
				EntityId pluginPartName = new EntityId(
						resources.getPath(), path);

				// A content part whose target is not in effectList, or whose content is not Ink,
				// adds nothing.
				if (this.effectList.contains(pluginPartName)) {
					ElementNode pluginContent = ((PresentationEntity) this.effectList
								.get(pluginPartName)).getSlide();

					if (pluginContent instanceof Ink) {
						Ink inkContent = (Ink) pluginContent;

						// non-visual properties
						NonVisualDrawingProps nvDrawingProps = shape.nonVisualProps.drawingProps;
						String name = nvDrawingProps.name;
						GeneratorKey keyName = GeneratorKey
								.of(elementClass, namePrefix + "Shape");

						if (context.getGenerators().get(keyName) == null) {
							context.getGenerators().register(
									keyName,
									new IdGenerator(0L));
						}
						// Content parts draw their ids from the same pool as shapes.
						PrefixedId pluginId = context.getGenerators()
								.get(keyName)
								.parse(String.valueOf(nvDrawingProps.id));
						pluginId = registerId(keyName,
								pluginId);
						PlaceholderShapeBuilder pImpl = new PlaceholderShapeBuilder(
								pluginId, name);

						// The parsed ink itself is handed to the builder.
						pImpl.withTextStyle(inkContent);

						// xfrm
						if (shape.transform != null) {

							// Only the transform is taken from the content part, with the same key
							// layout as other shapes.
							DocumentProperties xfrm = new DocumentProperties();
							xfrm.setProperty(2001,
									new IntegerProperty(
											shape.transform.rotation));
							xfrm.setProperty(2002,
									BooleanValue
											.of(shape.transform.flipHorizontal));
							xfrm.setProperty(2003,
									BooleanValue
											.of(shape.transform.flipVertical));
							// off
							if (shape.transform.offset != null) {

								xfrm.setProperty(2004,
										Dimension.of(
												2, (int) shape.transform.offset.x));
								xfrm.setProperty(2005,
										Dimension.of(
												2, (int) shape.transform.offset.y));

							}

							// ext
							if (shape.transform.extent != null) {

								xfrm.setProperty(2006,
										Dimension.of(
												2, (int) shape.transform.extent.cx));
								xfrm.setProperty(2007,
										Dimension.of(
												2, (int) shape.transform.extent.cy));

							}

							pImpl.withLineProps(xfrm);

						}

						drawingGroup.addChild(pImpl.build(this.context));
					}

				}
			}
			// a mini group
			else if (obj instanceof GroupShapeElement) {
				GroupShapeElement shape = (GroupShapeElement) obj;

				// Nested groups are built by createShape, which recurses through
				// writeGroupShapeProperties into this method.
				drawingGroup.addChild(createShape(shape));

			}

			// support the shape inside the graphic frame
			else if (obj instanceof GraphicFrameElement) {
				// non-visual properties
				GraphicFrameElement graphicFrame = (GraphicFrameElement) obj;

				// The frame's id is registered before its children are checked, so a frame with no
				// children still reserves its id.
				GeneratorKey keyName = GeneratorKey
						.of(elementClass, namePrefix + "Shape");

				if (context.getGenerators().get(keyName) == null) {
					context.getGenerators().register(keyName,
							new IdGenerator(0L));
				}
				PrefixedId shapeId = context.getGenerators()
						.get(keyName)
						.parse(
								String.valueOf(graphicFrame.nonVisualProps.drawingProps.id));
				shapeId = registerId(keyName,
						shapeId);

				if (graphicFrame.graphic.data.children.size() == 0) {
					// no child
					continue;
				}
				// Every child of the graphic data is examined, and each table or chart found
				// reuses the frame's id.
				for (Element obj2 : graphicFrame.graphic.data.children) {
					if (obj2 instanceof Table) {
						Table shape = (Table) obj2;

						TableElement.Builder shapeBuilder = new TableElement.Builder(
								shapeId, graphicFrame.nonVisualProps.drawingProps.name);

						// desc
						if (graphicFrame.nonVisualProps.drawingProps.description != null) {
							shapeBuilder.withName(graphicFrame.nonVisualProps.drawingProps.description);
						}
						// hidden
						if (graphicFrame.nonVisualProps.drawingProps.hidden) {
							shapeBuilder.withHiddenFlag(graphicFrame.nonVisualProps.drawingProps.hidden);
						}
						// graphic frame locks
						if (graphicFrame.nonVisualProps.frameDrawingProps.locks != null) {
							// For frames, noChangeAspect locks the aspect ratio and any other lock
							// that is set locks the frame.
							NonVisualShapeProps.Locks graphicFrameLocks = graphicFrame.nonVisualProps.frameDrawingProps.locks;
							if (graphicFrameLocks.noGroup)
								shapeBuilder
										.withLockedFlag(graphicFrameLocks.noGroup);
							if (graphicFrameLocks.noDrilldown)
								shapeBuilder
										.withLockedFlag(graphicFrameLocks.noDrilldown);
							if (graphicFrameLocks.noSelect)
								shapeBuilder
										.withLockedFlag(graphicFrameLocks.noSelect);
							if (graphicFrameLocks.noChangeAspect)
								shapeBuilder
										.withLockedAspect(graphicFrameLocks.noChangeAspect);
							if (graphicFrameLocks.noMove)
								shapeBuilder
										.withLockedFlag(graphicFrameLocks.noMove);
							if (graphicFrameLocks.noResize)
								shapeBuilder
										.withLockedFlag(graphicFrameLocks.noResize);
						}
						if (graphicFrame.nonVisualProps.appProps.placeholder != null) {
							PropertyGroupB prop = new PropertyGroupB();
							writePropertyGroupB(prop,
									graphicFrame.nonVisualProps.appProps.placeholder);
							shapeBuilder.withPlaceholder(prop);
						}

						// graphicFrame's shape properties
						this.writeGraphicFrameProperties(shapeBuilder, graphicFrame);

						if (shape.properties != null) {
							PictureProperties prop = new PictureProperties();

							// Table flags, fill and style go into PictureProperties through
							// writePictureProperties.
							writePictureProperties(prop, shape.properties, fillsTrans);
							shapeBuilder.setTableProperties(prop);
						}

						// The table element is built before its cells; writeTextBody then fills
						// the built element's text and cell tables.
						TableElement shape2 = shapeBuilder
								.build3(this.context);
						writeTextBody(shape2, shape.grid, shape, fillsTrans);

						drawingGroup.addChild(shape2);
					} else if (obj2 instanceof ChartReference) {
						// chart
						ChartReference chartRef = (ChartReference) obj2;

						ChartShapeBuilder chartImpl = null;

						// The chart part is found through the relationship id. Its own
						// relationships are looked up under the same EntityId.
						String path = findAttribute((Relationships) parseContext.getContent(), chartRef.relationshipId);
						EntityId chartPartName = new EntityId(
						resources.getPath(), path);

						// The chart's own relationships are read from the _rels folder next to it;
						// for a chart at charts/chart1.xml this is charts/_rels/chart1.xml.rels.
						// The chart entity holds its own relationships.
						EntityId relsName = chartPartName;
						EntityId chartDataPartName = null;
						if (this.effectList.contains(relsName)
								&& ((PresentationEntity) effectList.get(relsName)).getContent() != null) {

							Relationships rels = (Relationships) ((PresentationEntity) effectList
									.get(relsName)).getContent();
							// Only the first embedded-package relationship is used as the chart
							// data part.
							for (Relationship relationship : (List<Relationship>) rels.relationships) {
								if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package"
										.equals(relationship.type)) {
									// chart data

									chartDataPartName = new EntityId(
											chartPartName.getPath(),
											relationship.target);
									break;
								}
							}

						}

						// A chart part missing from effectList is skipped; so is one with no
						// supported chart kind below.
						if (!this.effectList.contains(chartPartName)) {
							continue;
						}

						ChartSpace contentObj = (ChartSpace) ((PresentationEntity) this.effectList
								.get(chartPartName)).getSlide();
						// The builder class is picked by the first non-empty chart list, in this
						// order: bar, 3D bar, line, pie, 3D pie, of-pie.
						if (contentObj.chart.plotArea.barCharts.size() != 0)
						{
							chartImpl = new AxisChartBuilder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.bar3DCharts.size() != 0)
						{
							chartImpl = new Bar3DChartBuilder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.lineCharts.size() != 0)
						{
							chartImpl = new ChartGroup.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.pieCharts.size() != 0)
						{
							chartImpl = new PieChartObject.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.pie3DCharts.size() != 0)
						{
							chartImpl = new NodeViewBuilder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.ofPieCharts.size() != 0)
						{
							chartImpl = new PieChartGroup.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}

						if (chartImpl == null)
						{
							continue;
						}

						if (chartDataPartName != null) {
							chartImpl.withReferencedExcel(chartDataPartName);
						}

						// set diagram shape visual attributes
						if (graphicFrame.nonVisualProps.drawingProps.description != null) {
							chartImpl.withName(graphicFrame.nonVisualProps.drawingProps.description);
						}
						if (graphicFrame.nonVisualProps.drawingProps.hidden) {
							chartImpl.withHiddenFlag(graphicFrame.nonVisualProps.drawingProps.hidden);
						}
						if (graphicFrame.nonVisualProps.frameDrawingProps.locks != null) {
							NonVisualShapeProps.Locks graphicFrameLocks = graphicFrame.nonVisualProps.frameDrawingProps.locks;
							if (graphicFrameLocks.noGroup)
								chartImpl
										.withLockedFlag(graphicFrameLocks.noGroup);
							if (graphicFrameLocks.noDrilldown)
								chartImpl
										.withLockedFlag(graphicFrameLocks.noDrilldown);
							if (graphicFrameLocks.noSelect)
								chartImpl
										.withLockedFlag(graphicFrameLocks.noSelect);
							if (graphicFrameLocks.noChangeAspect)
								chartImpl
										.withLockedAspect(graphicFrameLocks.noChangeAspect);
							if (graphicFrameLocks.noMove)
								chartImpl
										.withLockedFlag(graphicFrameLocks.noMove);
							if (graphicFrameLocks.noResize)
								chartImpl
										.withLockedFlag(graphicFrameLocks.noResize);
						}

						if (graphicFrame.nonVisualProps.appProps.placeholder != null) {
							PropertyGroupB prop = new PropertyGroupB();
							writePropertyGroupB(prop,
									graphicFrame.nonVisualProps.appProps.placeholder);
							chartImpl.withPlaceholder(prop);
						}

						// size and location from graphicFrame
						this.writeGraphicFrameProperties(chartImpl, graphicFrame);

						// chart style
						if (contentObj.style != null) {
							chartImpl
									.withChartType(IntProperty.of((int) contentObj.style.value));

						} else if (contentObj.alternateContent != null
								&& contentObj.alternateContent.choice != null
								&& contentObj.alternateContent.choice.style != null) {

							chartImpl
									.withChartType(IntProperty.of((int) contentObj.alternateContent.choice.style.value));

						}
						// Title data is resolved against the chart data part's id, which may be
						// null.
						if (contentObj.chart.title != null) {
							chartImpl
									.withSeries(buildTitle(contentObj.chart.title, chartDataPartName));
						}
						if (contentObj.chart.view3D != null) {

							// 3D view values go under keys 3401 to 3406, each only when present.
							FillColorProperties pxrop = new FillColorProperties();
							if (contentObj.chart.view3D.rotationX != null) {
								pxrop.setProperty(3401,
										IntProperty
												.of(contentObj.chart.view3D.rotationX.value));
							}
							if (contentObj.chart.view3D.hPercent != null) {
								pxrop.setProperty(3402,
										IntProperty
												.of((int) contentObj.chart.view3D.hPercent.percent));
							}

							if (contentObj.chart.view3D.rotationY != null) {
								pxrop.setProperty(3403,
										IntProperty
												.of((int) contentObj.chart.view3D.rotationY.value));
							}

							if (contentObj.chart.view3D.depthPercent != null) {
								pxrop.setProperty(3404,
										IntProperty
												.of((int) contentObj.chart.view3D.depthPercent.percent));
							}

							if (contentObj.chart.view3D.rightAngleAxes != null) {
								pxrop.setProperty(3405,
										BooleanValue
												.of(contentObj.chart.view3D.rightAngleAxes.value));
							}
							if (contentObj.chart.view3D.perspective != null) {
								pxrop.setProperty(3406,
										IntProperty
												.of((int) contentObj.chart.view3D.perspective.value));
							}
							chartImpl
									.withTableData(pxrop);

						}
						if (contentObj.chart.plotArea.layout != null
								&& contentObj.chart.plotArea.layout.manualLayout != null) {
							// layout
							chartImpl
									.withTextBody(convertLineProperties(contentObj.chart.plotArea.layout.manualLayout));

						}

						if (contentObj.chart.plotArea.shapeProperties != null) {
							// fill

							chartImpl
									.withShapeFill(fillsTrans
											.convertFill(contentObj.chart.plotArea.shapeProperties));

						}

						// Each axis kind becomes its own list, in file order.
						if (contentObj.chart.plotArea.valueAxes.size() != 0) {
							// axis
							List axises = new ArrayList();
							for (ValueAxis ax : contentObj.chart.plotArea.valueAxes)
							{
								axises.add(this.buildValueAxis(ax));
							}
							chartImpl
									.withSeriesList(axises);
						}

						if (contentObj.chart.plotArea.categoryAxes.size() != 0) {
							// axis
							List axises = new ArrayList();
							for (CategoryAxis ax : contentObj.chart.plotArea.categoryAxes)
							{
								axises.add(this.buildCategoryAxis(ax));
							}
							chartImpl
									.withCategories(axises);
						}
						if (contentObj.chart.plotArea.seriesAxes.size() != 0) {
							// axis
							List axises = new ArrayList();
							for (SerAx ax : contentObj.chart.plotArea.seriesAxes)
							{
								axises.add(this.buildSeriesAxis(ax));
							}
							chartImpl
									.withLabels(axises);
						}

						if (contentObj.chart.legend != null) {
							// legend
							LabelConfigBuilder ix = new LabelConfigBuilder();
							this.writeLabelConfig(ix, contentObj.chart.legend);
							chartImpl
									.withPlotArea(ix.build());
						}

						// The chart space's own shape properties are converted as the chart area.
						if (contentObj.shapeProperties != null) {
							// chartarea

							chartImpl
									.withOutline(fillsTrans
											.convertFill(contentObj.shapeProperties));

						}

						// With one bar chart it becomes the primary group; with two or more, the
						// first two become primary and secondary and any others are not read. cah,
						// cah1 and cah2 all name the same builder.
						if (contentObj.chart.plotArea.barCharts.size() != 0)
						{
							AxisChartBuilder cah = (AxisChartBuilder) chartImpl;
							AxisChartBuilder cah1 = (AxisChartBuilder) chartImpl;
							AxisChartBuilder cah2 = (AxisChartBuilder) chartImpl;
							if (contentObj.chart.plotArea.barCharts.size() == 1)
							{
								// convertBarChart fills the builder, then buildAxisChart turns it
								// into the primary group.
								convertBarChart(cah, contentObj.chart.plotArea.barCharts.get(0), fillsTrans, chartDataPartName);

								cah1.setPrimaryGroup(cah.buildAxisChart(this.context));
								drawingGroup.addChild(cah1.build(this.context));
							}
							else {
								//还是两个系列
								convertBarChart(cah, contentObj.chart.plotArea.barCharts.get(0), fillsTrans, chartDataPartName);
								cah1.setPrimaryGroup(cah.buildAxisChart(this.context));
								convertBarChart(cah2, contentObj.chart.plotArea.barCharts.get(1), fillsTrans, chartDataPartName);

								cah1.setSecondaryGroup(cah2.buildAxisChart(this.context));
								drawingGroup.addChild(cah2.build(this.context));
							}

						}

						// The whole list of 3D bar charts is passed, but convertBar3DChart reads
						// only its first entry.
						if (contentObj.chart.plotArea.bar3DCharts.size() != 0)
						{
							Bar3DChartBuilder fah = (Bar3DChartBuilder) chartImpl;
							convertBar3DChart(fah, contentObj.chart.plotArea.bar3DCharts, fillsTrans, chartDataPartName);
							drawingGroup.addChild(fah.build(this.context));

						}

						// Line charts follow the same one-or-two rule as bar charts.
						if (contentObj.chart.plotArea.lineCharts.size() != 0)
						{
							ChartGroup.Builder cah = (ChartGroup.Builder) chartImpl;
							ChartGroup.Builder cah1 = (ChartGroup.Builder) chartImpl;
							ChartGroup.Builder cah2 = (ChartGroup.Builder) chartImpl;

							if (contentObj.chart.plotArea.lineCharts.size() == 1)
							{
								convertLineChart(cah, contentObj.chart.plotArea.lineCharts.get(0), fillsTrans, chartDataPartName);

								cah1.setPrimaryGroup(cah.buildChartGroup(this.context));
								drawingGroup.addChild(cah1.build(this.context));
							}
							else {
								//还是两个系列
								convertLineChart(cah, contentObj.chart.plotArea.lineCharts.get(0), fillsTrans, chartDataPartName);
								cah1.setPrimaryGroup(cah.buildChartGroup(this.context));
								convertLineChart(cah2, contentObj.chart.plotArea.lineCharts.get(1), fillsTrans, chartDataPartName);

								cah1.setSecondaryGroup(cah2.buildChartGroup(this.context));
								drawingGroup.addChild(cah1.build(this.context));
							}

						}

						// Pie, 3D pie and of-pie charts each use only the first chart of their
						// list.
						if (contentObj.chart.plotArea.pieCharts.size() != 0)
						{
							PieChartObject.Builder dh = (PieChartObject.Builder) chartImpl;
							convertPieChart(dh, contentObj.chart.plotArea.pieCharts.get(0), fillsTrans, chartDataPartName);

							drawingGroup.addChild(dh.build(this.context));

						}

						if (contentObj.chart.plotArea.pie3DCharts.size() != 0)
						{
							NodeViewBuilder dh = (NodeViewBuilder) chartImpl;
							convertPie3DChart(dh, contentObj.chart.plotArea.pie3DCharts.get(0), fillsTrans, chartDataPartName);

							drawingGroup.addChild(dh.build(this.context));

						}

						if (contentObj.chart.plotArea.ofPieCharts.size() != 0)
						{
							PieChartGroup.Builder dh = (PieChartGroup.Builder) chartImpl;
							convertOfPieChart(dh, contentObj.chart.plotArea.ofPieCharts.get(0), fillsTrans, chartDataPartName);

							drawingGroup.addChild(dh.build(this.context));

						}

					}
				}

			} else if (obj instanceof ConnectorElement) {
				// connector
				ConnectorElement connector = (ConnectorElement) obj;

				GeneratorKey keyName = GeneratorKey
						.of(elementClass, namePrefix + "Shape");

				if (context.getGenerators().get(keyName) == null) {
					context.getGenerators().register(keyName,
							new IdGenerator(0L));
				}
				PrefixedId shapeId = context.getGenerators()
						.get(keyName)
						.parse(String.valueOf(connector.nonVisualProps.drawingProps.id));
				shapeId = registerId(keyName,
						shapeId);

				ConnectorShapeBuilder connectorBuilder = new ConnectorShapeBuilder(
						shapeId, connector.nonVisualProps.drawingProps.name);

				// Connector locks follow the shape rule: set flags lock the connector, noSelect
				// disables it and noChangeAspect locks the aspect.
				if (connector.nonVisualProps.connectorDrawingProps.locks != null) {
					if (connector.nonVisualProps.connectorDrawingProps.locks.noGroup) connectorBuilder.setLocked(true);
					connectorBuilder.setDisabled(connector.nonVisualProps.connectorDrawingProps.locks.noSelect);
					if (connector.nonVisualProps.connectorDrawingProps.locks.noRotation) connectorBuilder.setLocked(true);
					connectorBuilder.withLockedAspect(connector.nonVisualProps.connectorDrawingProps.locks.noChangeAspect);
					if (connector.nonVisualProps.connectorDrawingProps.locks.noMove) connectorBuilder.setLocked(true);
					if (connector.nonVisualProps.connectorDrawingProps.locks.noResize) connectorBuilder.setLocked(true);
					if (connector.nonVisualProps.connectorDrawingProps.locks.noEditPoints) connectorBuilder.setLocked(true);
					if (connector.nonVisualProps.connectorDrawingProps.locks.noAdjustHandles) connectorBuilder.setLocked(true);
					if (connector.nonVisualProps.connectorDrawingProps.locks.noChangeArrowheads) connectorBuilder.setLocked(true);
					if (connector.nonVisualProps.connectorDrawingProps.locks.noChangeShapeType) connectorBuilder.setLocked(true);
				}
				// start connection
				if (connector.nonVisualProps.connectorDrawingProps.startConnection != null) {
					GeneratorKey keyName1 = GeneratorKey
							.of(elementClass, namePrefix + "Shape");
					if (context.getGenerators().get(keyName1) == null) {
						context.getGenerators().register(
								keyName1,
								new IdGenerator(0L));
					}
					connectorBuilder
							.withStart(context.getGenerators()
									.get(keyName1)
									.parse(String.valueOf(connector.nonVisualProps.connectorDrawingProps.startConnection.id)),
									(int) connector.nonVisualProps.connectorDrawingProps.startConnection.index);
				}
				// end connection
				if (connector.nonVisualProps.connectorDrawingProps.endConnection != null) {
					GeneratorKey keyName1 = GeneratorKey
							.of(elementClass, namePrefix + "Shape");
					if (context.getGenerators().get(keyName1) == null) {
						context.getGenerators().register(
								keyName1,
								new IdGenerator(0L));
					}
					connectorBuilder
							.withEnd(context.getGenerators()
									.get(keyName1)
									.parse(String.valueOf(connector.nonVisualProps.connectorDrawingProps.endConnection.id)),
									(int) connector.nonVisualProps.connectorDrawingProps.endConnection.index);
				}
				if (connector.nonVisualProps.appProps.placeholder != null) {

					PropertyGroupB prop = new PropertyGroupB();
					writePropertyGroupB(prop, connector.nonVisualProps.appProps.placeholder);
					connectorBuilder.withPlaceholder(prop);
				}

				this.writeConnectorProperties(connectorBuilder, connector.shapeProperties);

				// 样式
				if (connector.style != null) {

					this.writeTextRange(connectorBuilder, connector.style);
				}
				drawingGroup.addChild(connectorBuilder.build(this.context));
			} else if (obj instanceof PictureElement) {
				// picture
				PictureElement bcg = (PictureElement) obj;

				// Pictures without a blip fill are skipped entirely and take no id.
				if (bcg.blipFill != null) {
					GeneratorKey keyName = GeneratorKey
							.of(elementClass, namePrefix + "Shape");

					if (context.getGenerators().get(keyName) == null) {
						context.getGenerators().register(
								keyName,
								new IdGenerator(0L));
					}
					PrefixedId shapeId = context
							.getGenerators()
							.get(keyName)
							.parse(String.valueOf(bcg.nonVisualProps.drawingProps.id));
					shapeId = registerId(keyName,
							shapeId);

					PictureShapeBuilder pictureBuilder = new PictureShapeBuilder(
							shapeId, bcg.nonVisualProps.drawingProps.name);
					// withName is called here even when the description is null.
					pictureBuilder.withName(bcg.nonVisualProps.drawingProps.description);
					pictureBuilder.setHidden(bcg.nonVisualProps.drawingProps.hidden);
					pictureBuilder.setPreferRelativeResize(bcg.nonVisualProps.pictureDrawingProps.preferRelativeResize);
					// Picture locks add noCrop to the shape rule.
					if (bcg.nonVisualProps.pictureDrawingProps.locks != null) {
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noGroup) pictureBuilder.setLocked(true);
						pictureBuilder.setDisabled(bcg.nonVisualProps.pictureDrawingProps.locks.noSelect);
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noRotation) pictureBuilder.setLocked(true);
						pictureBuilder.withLockedAspect(bcg.nonVisualProps.pictureDrawingProps.locks.noChangeAspect);
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noMove) pictureBuilder.setLocked(true);
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noResize) pictureBuilder.setLocked(true);
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noEditPoints) pictureBuilder.setLocked(true);
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noAdjustHandles) pictureBuilder.setLocked(true);
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noChangeArrowheads) pictureBuilder.setLocked(true);
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noChangeShapeType) pictureBuilder.setLocked(true);
						if (bcg.nonVisualProps.pictureDrawingProps.locks.noCrop) pictureBuilder.setLocked(true);
					}

					// 非可视属性
					if (bcg.nonVisualProps.appProps.placeholder != null) {

						PropertyGroupB prop = new PropertyGroupB();
						writePropertyGroupB(prop, bcg.nonVisualProps.appProps.placeholder);
						pictureBuilder.withPlaceholder(prop);
					}

					// blip fill
					if (bcg.blipFill.blip != null) {

						// Before the blip is converted, a second pool keyed by namePrefix alone
						// and using the "rId" prefix is created if missing.
						GeneratorKey keyNameStyle = GeneratorKey
								.of(elementClass, namePrefix);
						if (context.getGenerators().get(keyNameStyle) == null) {
							context.getGenerators().register(
									keyNameStyle,
									new IdGenerator(0L,
											"rId"));
						}

						FillConverter styles = new FillConverter(parseContext,
								resources, this.attributes);
						// The blip fill is converted by a new FillConverter for this part.
						pictureBuilder.withBlip(styles.convertBlipFill(bcg.blipFill));

					}

					this.writePictureShapeProperties(pictureBuilder, bcg.shapeProperties);

					// 样式
					if (bcg.style != null)
						this.writeTextRange(pictureBuilder, bcg.style);

					drawingGroup.addChild(pictureBuilder
							.build(this.context));

				}

			}
		}
	}


	// A shape style's references resolve against the theme when drawn: the fill reference picks a
	// fill style, the line reference a line style and the font reference a theme font.
	public void writeTextRange(ElementBase.Builder builder, ShapeStyleElement style) {
		if (style.fillRef != null) {
			// Each reference becomes a resolver bound to this converter, its index and the
			// reference element. They are stored as the builder's first, second and third mapper.
			builder.setNodeMapper(new TextStyleEntryResolver(this, (int) style.fillRef.index, style.fillRef));
		}
		if (style.lineRef != null) {
			builder.setSecondaryMapper(new SlideMasterEntryResolver(this, (int) style.lineRef.index, style.lineRef));
		}
		// The font reference's index is a string; ThemeFontResolver recognises "major" and
		// "minor".
		if (style.fontRef != null) {
			builder.setTertiaryMapper(new ThemeFontResolver(this, style.fontRef.index, style.fontRef));
		}
	}

	
	


	// Applies picture shape properties: black-and-white mode, transform, geometry, fill and line.
	// Custom geometry wins over a preset.
	public void writePictureShapeProperties(BlipFillShapeBuilder shape, ShapeProperties source) {

		if (source.blackWhiteMode != null) {
			shape.setBlackWhiteMode(AttrValueParser.parseColorMode(source.blackWhiteMode));
		}

		// rotation, flips, offset and extent of the transform
		if (source.transform != null) {
			DocumentProperties paragraphProperties = new DocumentProperties();
			paragraphProperties.setProperty(2001,
					new IntegerProperty(source.transform.rotation));
			paragraphProperties.setProperty(2002, BooleanValue.of(source.transform.flipHorizontal));
			paragraphProperties.setProperty(2003, BooleanValue.of(source.transform.flipVertical));

			if (source.transform.offset != null) {
				paragraphProperties.setProperty(2004,
						Dimension.of(2, (int) source.transform.offset.x));
				paragraphProperties.setProperty(2005,
						Dimension.of(2, (int) source.transform.offset.y));
			}
			if (source.transform.extent != null) {
				paragraphProperties.setProperty(2006,
						Dimension.of(2, (int) source.transform.extent.cx));
				paragraphProperties.setProperty(2007,
						Dimension.of(2, (int) source.transform.extent.cy));
			}

			shape.withLineProps(paragraphProperties);
		}

		if (source.customGeometry != null) {
			GuideShape path = buildPath(source.customGeometry);
			shape.setStyle(new PathWrapper(path));
		} else if (source.presetGeometry != null) {
			if (source.presetGeometry.adjustValues != null) {
				HashMap attributes2 = new HashMap();
				populateMap(attributes2, source.presetGeometry.adjustValues.items);

				TextValue textValue = new TextValue(source.presetGeometry.preset,
						attributes2);
				shape.setStyleFromAlign(textValue);
			} else {
				TextValue textValue = new TextValue(source.presetGeometry.preset);
				shape.setStyleFromAlign(textValue);
			}
		}

		// Fill conversion runs even when no fill is set; only a non-null result is applied.
		FillStyle fillStyle = new FillConverter(parseContext,
				resources, attributes)
				.convertFill(source);
		if (fillStyle != null) {
			shape.setProperties(fillStyle);
		}

		if (source.line != null) {
			StyleRegistry lineProperties = LineStyleConverter.buildLineProperties(source.line);
			if (lineProperties != null) {
				shape.setBounds(lineProperties);
			}
		}
	}

	// Writes a frame's transform into keys 2001 to 2007 on any ShapeBuilder. frame.transform must
	// be non-null; offset and extent are optional.
	public void writeGraphicFrameProperties(ShapeBuilder builder, GraphicFrameElement frame) {
		DocumentProperties paragraphProperties = new DocumentProperties();
		paragraphProperties.setProperty(2001, new IntegerProperty(frame.transform.rotation));
		paragraphProperties.setProperty(2002,
				BooleanValue.of(frame.transform.flipHorizontal));
		paragraphProperties.setProperty(2003,
				BooleanValue.of(frame.transform.flipVertical));

		if (frame.transform.offset != null) {
			paragraphProperties.setProperty(2004,
					Dimension.of(2, (int) frame.transform.offset.x));
			paragraphProperties.setProperty(2005,
					Dimension.of(2, (int) frame.transform.offset.y));
		}
		if (frame.transform.extent != null) {
			paragraphProperties.setProperty(2006,
					Dimension.of(2, (int) frame.transform.extent.cx));
			paragraphProperties.setProperty(2007,
					Dimension.of(2, (int) frame.transform.extent.cy));
		}
		builder.withLineProps(paragraphProperties);
	}

	public void writeTextBody(TableElement target, TableGrid source, Table pts, FillConverter fillConverter) {
		// column widths of the table grid, in grid order
		List<GridColumn> gridCols = source.columns;
		// Grid column widths are copied into an array indexed by column, in grid order.
		int[] colWidths = new int[gridCols.size()];
		int kk = 0;
		for (GridColumn gridCol : gridCols) {
			colWidths[kk++] = (int) gridCol.width;
		}
		// Each row's cell text goes into the shared reader as shape text does. Cell, row and
		// paragraph properties are inserted at the index of the last character written so far.
		for (TableRow row : pts.rows) {
			int rowHeight = (int) row.height;
			ListProperties rowProperties = new ListProperties();
			// Row height goes under key 1101. The row properties are inserted after all of the
			// row's cells, at the row's last character.
			rowProperties.setProperty(1101, Dimension.of(2, rowHeight));
			// gridIndex advances by one for every cell, merged or not.
			int gridIndex = 0;
			for (TableCell cell : row.cells) {
				// Horizontally merged continuation cells add nothing: no text and no properties.
				if (!cell.horizontalMerge) {
					TableCellProperties cellProperties = new TableCellProperties();
					// A single-column cell takes its column's width. A spanning cell also stores
					// its span under key 504, and the sum of the spanned widths.
					if (cell.gridSpan == 1) {
						cellProperties.setProperty(501,
								Dimension.of(2, colWidths[gridIndex]));
					} else {
						cellProperties.setProperty(504,
								IntProperty.of(cell.gridSpan));
						// Example: gridSpan 2 at gridIndex 1 with widths 100, 200, 300 gives 200 +
						// 300 = 500.
						int width = 0;
						for (int _i = 0; _i < cell.gridSpan; _i++) {
							width += colWidths[gridIndex + _i];
						}
						cellProperties.setProperty(501, Dimension.of(2, width));
					}
					if (cell.rowSpan != 1) {
						cellProperties.setProperty(503,
								EnumProperty
										.of(MergeState.FIRSTMERGED));
					}
					// A vertical merge is written after the row-span state, so it replaces it.
					if (cell.verticalMerge) {
						cellProperties.setProperty(503,
								EnumProperty
										.of(MergeState.SUBMERGED));
					}
					if (cell.textBody != null) {
						for (Paragraph p : cell.textBody.paragraphs) {
							LineValues paragraphProperties = new LineValues();
							if (p.properties != null) {
								writeParagraphProperties(p.properties,
										paragraphProperties);
							}
							List<Element> textNodes = p.contents;
							// An empty paragraph gets a flagged space, so its paragraph properties
							// have an index.
							if (textNodes.size() == 0) {
								TextProperties textProperties = new TextProperties();
								textProperties
										.setProperty(
												132,
												EnumProperty
														.of(ColorMode.EmptyText));
								target.getReader().append(String.valueOf(' '));
								target.getSpanProperties().insert(
										textProperties,
										target.getReader().length() - 1);
							} else {
								for (ElementNode textNode2 : textNodes) {
									// Each node is tested as run, then line break, then field;
									// continue keeps a node from being tested further.
									Class<RegularRun> runClazz = RegularRun.class;
									if (runClazz.isInstance(textNode2)) {
										RegularRun run = (RegularRun) textNode2;
										TextProperties textProperties = new TextProperties();
										String text = run.text.value;
										if (text != null) {
											target.getReader().append(text);
										} else {
											target.getReader().append(String.valueOf(' '));
											textProperties
													.setProperty(132,
															EnumProperty
																	.of(ColorMode.EmptyText));
										}
										if (run.properties != null) {
											writeTextRunProperties(
													run.properties,
													textProperties);
										}
										target.getSpanProperties().insert(
												textProperties,
												target.getReader().length() - 1);
										continue;
									}
									Class<LineBreak> brClazz = LineBreak.class;
									if (brClazz.isInstance(textNode2)) {
										LineBreak br = (LineBreak) textNode2;
										TextProperties textProperties = new TextProperties();
										textProperties
												.setProperty(132,
														EnumProperty
																.of(ColorMode.Br));
										target.getReader().append(String.valueOf(' '));
										if (br.properties != null) {
											writeTextRunProperties(
													br.properties,
													textProperties);
										}
										target.getSpanProperties().insert(
												textProperties,
												target.getReader().length() - 1);
										continue;
									}
									Class<TextField> fieldClazz = TextField.class;
									if (fieldClazz.isInstance(textNode2)) {
										TextField field = (TextField) textNode2;
										TextProperties textProperties = new TextProperties();
										LineValues paragraphProperties2 = new LineValues();
										if (field.runProperties != null) {
											writeTextRunProperties(
													field.runProperties, textProperties);
										}
										if (field.paragraphProperties != null) {
											writeParagraphProperties(
													field.paragraphProperties, paragraphProperties2);
										}
										String text = field.text.value;
										if (text != null) {
											target.getReader().append(text);
										} else {
											target.getReader().append(String.valueOf(' '));
											textProperties
													.setProperty(132,
															EnumProperty
																	.of(ColorMode.EmptyText));
										}
										target.getSpanProperties().insert(
												textProperties,
												target.getReader().length() - 1);
									}
								}
							}
							target.getParagraphProperties().insert(paragraphProperties,
									target.getReader().length() - 1);
						}
					} else {
						// A cell without a text body still gets one flagged space with empty
						// paragraph properties, so it owns at least one character.
						LineValues paragraphProperties = new LineValues();
						TextProperties textProperties = new TextProperties();
						textProperties
								.setProperty(132,
										EnumProperty
												.of(ColorMode.EmptyText));
						target.getReader().append(String.valueOf(' '));
						target.getSpanProperties().insert(textProperties,
								target.getReader().length() - 1);
						target.getParagraphProperties().insert(paragraphProperties,
								target.getReader().length() - 1);
					}
					// Margins are written only when non-zero. The anchor goes through
					// resolveAnchorAlignment with the cell's anchorCenter flag.
					if (cell.properties != null) {
						if (cell.properties.leftMargin != 0) {
							cellProperties.setProperty(509,
									Dimension.of(2, cell.properties.leftMargin));
						}
						if (cell.properties.rightMargin != 0) {
							cellProperties.setProperty(510,
									Dimension.of(2, cell.properties.rightMargin));
						}
						if (cell.properties.topMargin != 0) {
							cellProperties.setProperty(507,
									Dimension.of(2, cell.properties.topMargin));
						}
						if (cell.properties.bottomMargin != 0) {
							cellProperties.setProperty(508,
									Dimension.of(2, cell.properties.bottomMargin));
						}
						if (cell.properties.vertical != null) {
							cellProperties.setProperty(517,
									EnumProperty.of(AttrValueParser.parseTextDirection(cell.properties.vertical)));
						}
						if (cell.properties.anchor != null) {
							cellProperties.setProperty(518,
									EnumProperty.of(resolveAnchorAlignment(cell.properties.anchor, cell.properties.anchorCenter)));
						}
						if (cell.properties.horizontalOverflow != null) {
							cellProperties.setProperty(519,
									EnumProperty.of(AttrValueParser.parseTextOverflow(cell.properties.horizontalOverflow)));
						}
						// Border keys: left 512, right 514, top 511, bottom 513, diagonal down
						// 515, diagonal up 516.
						if (cell.properties.leftBorder != null) {
							cellProperties.setProperty(512,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.leftBorder)));
						}
						if (cell.properties.rightBorder != null) {
							cellProperties.setProperty(514,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.rightBorder)));
						}
						if (cell.properties.topBorder != null) {
							cellProperties.setProperty(511,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.topBorder)));
						}
						if (cell.properties.bottomBorder != null) {
							cellProperties.setProperty(513,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.bottomBorder)));
						}
						if (cell.properties.diagonalDownBorder != null) {
							cellProperties.setProperty(515,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.diagonalDownBorder)));
						}
						if (cell.properties.diagonalUpBorder != null) {
							cellProperties.setProperty(516,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.diagonalUpBorder)));
						}
					}
					// The cell fill is converted even when cell.properties is null; only a
					// non-null result goes under key 506.
					FillStyle fill = fillConverter.convertFill(cell.properties);
					if (fill != null) {
						cellProperties.setProperty(506, fill);
					}
					// Cell properties go at the cell's last character, so a cell is indexed by the
					// end of its text.
					target.getTableCellProperties().insert(cellProperties, target.getReader().length() - 1);
				}
				gridIndex++;
			}
			target.getTableRowProperties().insert(rowProperties, target.getReader().length() - 1);
		}
	}

	/**
	 * Same steps as writePictureShapeProperties, but targeting an auto-shape builder: black-and-white mode,
	 * transform, geometry (custom before preset), fill and line.
	 */
	public void writeShapeProperties(TextElement.Builder shape, ShapeProperties source) {

		if (source.blackWhiteMode != null) {
			shape.setBlackWhiteMode(AttrValueParser.parseColorMode(source.blackWhiteMode));
		}

		// rotation, flips, offset and extent of the transform
		if (source.transform != null) {
			DocumentProperties paragraphProperties = new DocumentProperties();
			paragraphProperties.setProperty(2001,
					new IntegerProperty(source.transform.rotation));
			paragraphProperties.setProperty(2002, BooleanValue.of(source.transform.flipHorizontal));
			paragraphProperties.setProperty(2003, BooleanValue.of(source.transform.flipVertical));

			if (source.transform.offset != null) {
				paragraphProperties.setProperty(2004,
						Dimension.of(2, (int) source.transform.offset.x));
				paragraphProperties.setProperty(2005,
						Dimension.of(2, (int) source.transform.offset.y));
			}
			if (source.transform.extent != null) {
				paragraphProperties.setProperty(2006,
						Dimension.of(2, (int) source.transform.extent.cx));
				paragraphProperties.setProperty(2007,
						Dimension.of(2, (int) source.transform.extent.cy));
			}

			shape.withLineProps(paragraphProperties);
		}

		if (source.customGeometry != null) {
			GuideShape path = buildPath(source.customGeometry);
			shape.setStyle(new PathWrapper(path));
		} else if (source.presetGeometry != null) {
			if (source.presetGeometry.adjustValues != null) {
				HashMap attributes2 = new HashMap();
				populateMap(attributes2, source.presetGeometry.adjustValues.items);

				TextValue textValue = new TextValue(source.presetGeometry.preset,
						attributes2);
				shape.setStyleFromAlign(textValue);
			} else {
				TextValue textValue = new TextValue(source.presetGeometry.preset);
				shape.setStyleFromAlign(textValue);
			}
		}

		// A new FillConverter is made for each call, with this converter's part and attributes.
		FillStyle fillStyle = new FillConverter(parseContext,
				resources, attributes)
				.convertFill(source);
		if (fillStyle != null) {
			shape.setProperties(fillStyle);
		}

		if (source.line != null) {
			StyleRegistry lineProperties = LineStyleConverter.buildLineProperties(source.line);
			if (lineProperties != null) {
				shape.setBounds(lineProperties);
			}
		}
	}

	// Copies all twelve colour slots of a colour map onto the mapping, each through
	// parseSchemeColor.
	public void writeLevelStyle(ColorMapping bchList, ColorMap p19) {
		bchList.setAccent1(AttrValueParser.parseSchemeColor(p19.accent1));
		bchList.setAccent2(AttrValueParser.parseSchemeColor(p19.accent2));
		bchList.setAccent3(AttrValueParser.parseSchemeColor(p19.accent3));
		bchList.setAccent4(AttrValueParser.parseSchemeColor(p19.accent4));
		bchList.setAccent5(AttrValueParser.parseSchemeColor(p19.accent5));
		bchList.setAccent6(AttrValueParser.parseSchemeColor(p19.accent6));

		bchList.setBackground1(AttrValueParser.parseSchemeColor(p19.background1));
		bchList.setBackground2(AttrValueParser.parseSchemeColor(p19.background2));
		bchList.setHyperlink(AttrValueParser.parseSchemeColor(p19.hyperlink));
		bchList.setHyperlinkFollowed(AttrValueParser.parseSchemeColor(p19.followedHyperlink));
		bchList.setText1(AttrValueParser.parseSchemeColor(p19.text1));
		bchList.setText2(AttrValueParser.parseSchemeColor(p19.text2));
	}

	public void writeLevelStyleOverride(ColorMapping bchList, ColorMappingOverride p20) {
		// only an explicit override mapping is applied
		if (p20.masterMapping == null && p20.overrideMapping != null) {
			// When the override defers to the master mapping, the mapping is left as it was.
			bchList.setAccent1(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent1));
			bchList.setAccent2(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent2));
			bchList.setAccent3(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent3));
			bchList.setAccent4(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent4));
			bchList.setAccent5(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent5));
			bchList.setAccent6(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent6));

			bchList.setBackground1(AttrValueParser.parseSchemeColor(p20.overrideMapping.background1));
			bchList.setBackground2(AttrValueParser.parseSchemeColor(p20.overrideMapping.background2));
			bchList.setHyperlink(AttrValueParser.parseSchemeColor(p20.overrideMapping.hyperlink));
			bchList.setHyperlinkFollowed(AttrValueParser.parseSchemeColor(p20.overrideMapping.followedHyperlink));
			bchList.setText1(AttrValueParser.parseSchemeColor(p20.overrideMapping.text1));
			bchList.setText2(AttrValueParser.parseSchemeColor(p20.overrideMapping.text2));
		}
	}

	// Writes a list style into keys 0x324 to 0x32d: default properties first, then levels 1 to 9,
	// each only when present. 0x324 is 804, the same key convertShapes uses for default list
	// properties.
	public void writeIndentLevels(PropertyTypes paragraphProperties, ListStyle p21) {

		if (p21.defaultProperties != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.defaultProperties, paragraphProperties2);
			paragraphProperties.setProperty(0x324,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level1 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level1, paragraphProperties2);
			paragraphProperties.setProperty(0x325,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level2 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level2, paragraphProperties2);
			paragraphProperties.setProperty(0x326,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level3 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level3, paragraphProperties2);
			paragraphProperties.setProperty(0x327,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level4 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level4, paragraphProperties2);
			paragraphProperties.setProperty(0x328,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level5 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level5, paragraphProperties2);
			paragraphProperties.setProperty(0x329,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level6 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level6, paragraphProperties2);
			paragraphProperties.setProperty(0x32a,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level7 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level7, paragraphProperties2);
			paragraphProperties.setProperty(0x32b,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level8 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level8, paragraphProperties2);
			paragraphProperties.setProperty(0x32c,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level9 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level9, paragraphProperties2);
			paragraphProperties.setProperty(0x32d,
					ComplexProperty.of(paragraphProperties2));
		}
	}


    // Copies placeholder data. Type, orientation and size are optional; the index under 2103 and
    // the deleted flag under 2105 are always written.
    public void writePropertyGroupB(PropertyGroupB group,
			Placeholder placeholder) {
		if (placeholder.type != null) {
			group.setProperty(2101,
					EnumProperty.of(AttrValueParser.parsePlaceholderType(placeholder.type)));
		}
		if (placeholder.orientation != null) {
			group.setProperty(
					2102,
					BooleanValue.of(AttrValueParser.parseIsVertical(placeholder.orientation)));
		}
		if (placeholder.size != null) {
			group.setProperty(2104,
					EnumProperty.of(AttrValueParser.parseFractionType(placeholder.size)));
		}
		group.setProperty(2103, IntProperty.of((int) placeholder.index));
		group.setProperty(2105,
				BooleanValue.of(placeholder.deleted));
	}

	/**
	 * Copies a table's flags, fill and style into the table properties.
	 */
	public void writePictureProperties(
			PictureProperties pictureProps, TableProperties blip,
			FillConverter mFillConverter) {
		// Each table flag is written only when true.
		if (blip.rightToLeft) {
			pictureProps.setProperty(1001,
					BooleanValue.of(blip.rightToLeft));
		}
		if (blip.firstRow) {
			pictureProps.setProperty(1002,
					BooleanValue.of(blip.firstRow));
		}
		if (blip.firstColumn) {
			pictureProps.setProperty(1003,
					BooleanValue.of(blip.firstColumn));
		}
		if (blip.lastRow) {
			pictureProps.setProperty(1004,
					BooleanValue.of(blip.lastRow));
		}
		if (blip.lastColumn) {
			pictureProps.setProperty(1005,
					BooleanValue.of(blip.lastColumn));
		}
		if (blip.bandRow) {
			pictureProps.setProperty(1006,
					BooleanValue.of(blip.bandRow));
		}
		if (blip.bandColumn) {
			pictureProps.setProperty(1007,
					BooleanValue.of(blip.bandColumn));
		}
		// For a table with a fill, convertFill runs twice: once to test the result, once to store
		// it.
		if (mFillConverter.convertFill(blip) != null) {
			pictureProps.setProperty(1008, mFillConverter.convertFill(blip));
		}
		// An inline table style takes precedence: key 1010 is filled from it as a constant, and the
		// style id is only used when there is no inline style.
		if (blip.tableStyle != null) {
			pictureProps.setProperty(1010,ValueSourceWrapper.of(ValueSource.ofConstant(ComplexProperty.of(new PropertyListBuilder().buildShapeProperties(blip.tableStyle)))));
		} else if (blip.tableStyleId != null) {
			// the id is a GUID wrapped in braces
			UUID pid = UUID.fromString(blip.tableStyleId.text.replace('{', ' ').replace('}', ' ').trim());
			// The style is not looked up now: the value source resolves the id against the context
			// each time the property is read.
			pictureProps.setProperty(1010,
					ValueSourceWrapper.of(new UuidSource(this, pid)));
		}
	}

	// Fills an AxisChartBuilder from one bar chart: direction (required), grouping and vary
	// colours when present, one series point per series, gap width, overlap, and the first two
	// axis ids, which must exist.
	public void convertBarChart(
			AxisChartBuilder builder, BarChart axisChartSource,
			FillConverter mFillConverter, final EntityId entityId) {
		builder.setDirection(EnumProperty.of(AttrValueParser.parseBarDirection(axisChartSource.barDirection.value)));
		if (axisChartSource.grouping != null)
			builder.setGrouping(EnumProperty.of(AttrValueParser
					.parseBarGrouping(axisChartSource.grouping.value)));
		if (axisChartSource.varyColors != null) {
			builder.setVaryColors(BooleanValue.of(axisChartSource.varyColors.value));
		}
		if (axisChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < axisChartSource.series.size(); i++) {
				BarSeries dataPoint = axisChartSource.series.get(i);

				// Each series keeps its index and order. Name, values and categories come from
				// buildTimingCondition, buildTimingValue and createNode, each null when the series
				// lacks that element.
				ChartPointBuilder seriesBuilder = new ChartPointBuilder(
						(int) dataPoint.index.value, (int) dataPoint.order.value);
				seriesBuilder.setLabels((dataPoint.text != null) ? buildTimingCondition(
						dataPoint.text, entityId) : null);
				// Fill and Border
				if (dataPoint.shapeProperties != null) {
					seriesBuilder.setFormat(mFillConverter
							.convertFill(dataPoint.shapeProperties));
					if (dataPoint.shapeProperties.line != null) {
						seriesBuilder.setLabelFormat(LineStyleConverter.buildLineProperties(dataPoint.shapeProperties.line));
					}
				}
				seriesBuilder.setValues((axisChartSource.series.get(i).values != null) ? buildTimingValue(
						axisChartSource.series.get(i), entityId)
						: null);

				seriesBuilder.setCategories((axisChartSource.series.get(i).categories != null) ? createNode(
						axisChartSource.series.get(i), entityId) : null);
				seriesList.add(seriesBuilder.buildPoint());
			}
			// The series list is set only when there is at least one series.
			builder.withLayout(new SeriesList(seriesList));
		}
		if (axisChartSource.gapWidth != null)
			builder.setGapWidth(IntProperty
					.of((int) axisChartSource.gapWidth.value));
		if (axisChartSource.overlap != null)
			builder.setOverlap(IntProperty
					.of(axisChartSource.overlap.value));

		builder.setAxisIds(IntProperty.of((int) axisChartSource.axisIds.get(0).value),
				IntProperty.of((int) axisChartSource.axisIds.get(1).value));

	}

	// Same steps as convertBarChart for the first chart of a non-empty list. gapDepth goes through
	// setOverlap, an optional shape is added, and a third axis id is set only when exactly three
	// ids exist.
	public void convertBar3DChart(
			Bar3DChartBuilder builder, List<Bar3DChart> _3dChartSource,
			FillConverter mFillConverter, final EntityId entityId) {
		builder.setDirection(EnumProperty.of(AttrValueParser
				.parseBarDirection(_3dChartSource.get(0).barDirection.value)));
		if (_3dChartSource.get(0).grouping != null)
			builder.setGrouping(EnumProperty.of(AttrValueParser
					.parseBarGrouping(_3dChartSource.get(0).grouping.value)));
		if (_3dChartSource.get(0).varyColors != null) {
			builder.setVaryColors(BooleanValue.of(_3dChartSource
					.get(0).varyColors.value));
		}
		if (_3dChartSource.get(0).series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < _3dChartSource.get(0).series.size(); i++) {
				BarSeries dataPoint = _3dChartSource.get(0).series.get(i);

				ChartPointBuilder seriesBuilder = new ChartPointBuilder(
						(int) dataPoint.index.value, (int) dataPoint.order.value);
				seriesBuilder.setLabels((dataPoint.text != null) ? buildTimingCondition(
						dataPoint.text, entityId) : null);
				// Fill and Border
				if (dataPoint.shapeProperties != null) {
					seriesBuilder.setFormat(mFillConverter.convertFill(dataPoint.shapeProperties));
					if (dataPoint.shapeProperties.line != null) {
						seriesBuilder.setLabelFormat(LineStyleConverter.buildLineProperties(dataPoint.shapeProperties.line));
					}
				}
				seriesBuilder.setValues((_3dChartSource.get(0).series.get(i).values != null) ? buildTimingValue(
						_3dChartSource.get(0).series.get(i), entityId)
						: null);

				seriesBuilder.setCategories((_3dChartSource.get(0).series.get(i).categories != null) ? createNode(
						_3dChartSource.get(0).series.get(i), entityId) : null);
				seriesList.add(seriesBuilder.buildPoint());
			}
			builder.withLayout(new SeriesList(seriesList));
		}
		if (_3dChartSource.get(0).gapWidth != null)
			builder.setGapWidth(IntProperty
					.of((int) _3dChartSource.get(0).gapWidth.value));
		if (_3dChartSource.get(0).gapDepth != null)
			builder.setOverlap(IntProperty
					.of((int) _3dChartSource.get(0).gapDepth.value));

		if (_3dChartSource.get(0).shape != null) {
			builder.setShape(EnumProperty.of(AttrValueParser
					.parseShape3D(_3dChartSource.get(0).shape.value)));
		}
		builder.setAxisId1(IntProperty.of((int) _3dChartSource.get(0).axisIds.get(0).value));
		builder.setAxisId2(IntProperty.of((int) _3dChartSource.get(0).axisIds.get(1).value));

		if (_3dChartSource.get(0).axisIds.size() == 3) {
			builder.setAxisId3(IntProperty
					.of((int) _3dChartSource.get(0).axisIds.get(2).value));
		}
	}

	// Fills a ChartGroup builder from one line chart. Grouping is required, series values come
	// from buildTimingNode, and drop lines, high-low lines, up-down bars, marker and smooth are
	// each applied when present.
	public void convertLineChart(
			ChartGroup.Builder builder, LineChart barChartSource,
			FillConverter mFillConverter, final EntityId entityId) {

		builder.setLineGrouping(EnumProperty.of(AttrValueParser
				.parseLineGrouping(barChartSource.grouping.value)));
		if (barChartSource.varyColors != null) {
			builder.setVaryColors((barChartSource
					.varyColors.value));
		}
		if (barChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < barChartSource.series.size(); i++) {
				StockSeries stockSeries = barChartSource.series.get(i);

				LayoutSize.Builder seriesBuilder = new LayoutSize.Builder(
						(int) stockSeries.index.value, (int) stockSeries.order.value);
				seriesBuilder.setLabels((stockSeries.text != null) ? buildTimingCondition(stockSeries.text, entityId) : null);
				// Fill and Border
				if (stockSeries.shapeProperties != null) {
					seriesBuilder.setFormat(mFillConverter.convertFill(stockSeries.shapeProperties));
					if (stockSeries.shapeProperties.line != null) {
						seriesBuilder.setLabelFormat(LineStyleConverter.buildLineProperties(stockSeries.shapeProperties.line));
					}
				}
				seriesBuilder.setValues((barChartSource.series.get(i).values != null) ? buildTimingNode(
						barChartSource.series.get(i), entityId)
						: null);

				seriesBuilder.setCategories((barChartSource.series.get(i).categories != null) ? createNode(barChartSource.series.get(i), entityId): null);
				
				seriesList.add(seriesBuilder.build());
			}
			builder.withLayout(new SeriesList(seriesList));
		}
		
		if (barChartSource.dropLines != null) {
			if (barChartSource.dropLines.shapeProperties != null) {
				builder.setTitle(mFillConverter.convertFill(barChartSource.dropLines.shapeProperties));
				if (barChartSource.dropLines.shapeProperties.line != null) {
					builder.setTitleStyle(LineStyleConverter.buildLineProperties(barChartSource.dropLines.shapeProperties.line));
				}
			} else {
				// Drop lines without shape properties get AttrValueParser.emptyShapeProps as their
				// style.
				builder.setTitleStyle(AttrValueParser.emptyShapeProps);
			}
		}
		// High-low lines also switch setStacked on; their styling follows the drop-line rule.
		if (barChartSource.hiLowLines != null) {
			builder.setStacked(true);
			if (barChartSource.hiLowLines.shapeProperties != null) {
				builder.setAxisTitle(mFillConverter.convertFill(barChartSource.hiLowLines.shapeProperties));
				if (barChartSource.hiLowLines.shapeProperties.line != null) {
					builder.setAxisTitleStyle(LineStyleConverter.buildLineProperties(barChartSource.hiLowLines.shapeProperties.line));
				}
			} else {
				builder.setAxisTitleStyle(AttrValueParser.emptyShapeProps);
			}
		}

		// Up-down bars set their flag, then an optional gap width and the up and down bar styles.
		if (barChartSource.upDownBars != null) {
			builder.setHasUpDownBars(true);
			if (barChartSource.upDownBars.gapWidth != null) {
				builder.setGapWidth(IntProperty.of((int) barChartSource.upDownBars.gapWidth.value));
			}
			if (barChartSource.upDownBars.upBars != null) {
				if (barChartSource.upDownBars.upBars.shapeProperties != null) {
					builder.setCategoryLabel(mFillConverter.convertFill(barChartSource.upDownBars.upBars.shapeProperties));
					if (barChartSource.upDownBars.upBars.shapeProperties.line != null) {
						builder.setCategoryLabelStyle(LineStyleConverter.buildLineProperties(barChartSource.upDownBars.upBars.shapeProperties.line));
					}
				}
			}
			if (barChartSource.upDownBars.downBars != null) {
				if (barChartSource.upDownBars.downBars.shapeProperties != null) {
					builder.setGeometry(mFillConverter.convertFill(barChartSource.upDownBars.downBars.shapeProperties));
					if (barChartSource.upDownBars.downBars.shapeProperties.line != null) {
						builder.setEffect(LineStyleConverter.buildLineProperties(barChartSource.upDownBars.downBars.shapeProperties.line));
					}
				}
			}
		}
		if (barChartSource.marker != null) {
			builder.setShowMajorGridlines(BooleanValue.of(barChartSource.marker.value));
		}
		if (barChartSource.smooth != null) {
			builder.setShowMinorGridlines(BooleanValue.of(barChartSource.smooth.value));
		}
		
		// The first two axis ids must exist.
		builder.setAxisIds(IntProperty.of((int) barChartSource.axisIds.get(0).value),
				IntProperty.of((int) barChartSource.axisIds.get(1).value));
	}

	// Fills a PieChartGroup builder from a pie-of-pie chart. The type is required; series carry
	// explosion and per-point formats through convertParagraphs; gap width, split type and
	// position, custom split points and second pie size are each optional.
	public void convertOfPieChart(
			PieChartGroup.Builder builder, OfPieChart pieChartSource,
			FillConverter mFillConverter, final EntityId entityId) {

		builder.setChartType(EnumProperty.of(AttrValueParser.parseOfPieType(pieChartSource.ofPieType.value)));
		if (pieChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < pieChartSource.series.size(); i++) {
				DoughnutSeries dataPointParams = pieChartSource.series
						.get(i);

				PieChartData.Builder seriesBuilder = new PieChartData.Builder(
						(int) dataPointParams.index.value, (int) dataPointParams.order.value);
				seriesBuilder.setLabels((dataPointParams.text != null) ? buildTimingCondition(dataPointParams.text, entityId) : null);
				// Fill and Border
				if (dataPointParams.shapeProperties != null) {
					seriesBuilder.setFormat(mFillConverter.convertFill(dataPointParams.shapeProperties));
					if (dataPointParams.shapeProperties.line != null) {
						seriesBuilder.setLabelFormat(LineStyleConverter.buildLineProperties(dataPointParams.shapeProperties.line));
					}
				}
				if (dataPointParams.explosion != null) {
					seriesBuilder.setExplosion(IntProperty
							.of((int) dataPointParams.explosion.value));
				}
				if (dataPointParams.dataPoints.size() != 0) {
					seriesBuilder
							.setSlices(convertParagraphs(dataPointParams.dataPoints, mFillConverter));
				}
				seriesBuilder.setValues((pieChartSource.series.get(i).values != null) ? buildTimingTarget(pieChartSource.series.get(i), entityId) : null);
				seriesBuilder.setCategories((pieChartSource.series.get(i).categories != null) ? createNode(pieChartSource.series.get(i), entityId) : null);
				
				seriesList.add(seriesBuilder.build());
			}
			builder.withLayout(new SeriesList(seriesList));
		}
		if (pieChartSource.gapWidth != null) {
			builder.setSeriesSpacing(IntProperty.of((int) pieChartSource.gapWidth.value));
		}
		if (pieChartSource.splitType != null) {
			builder.setLabelPosition(EnumProperty.of(AttrValueParser.parseSplitType(pieChartSource.splitType.value)));
		}
		if (pieChartSource.splitPosition != null) {
			builder.setFirstSliceAngle(DoubleProperty.of(pieChartSource.splitPosition.value));
		}
		// Custom split points are narrowed to int, in file order.
		if (pieChartSource.customSplit != null) {
			List splitList = new ArrayList<>();
			for (UnsignedIntValue split : pieChartSource.customSplit.points) {
				splitList.add(IntProperty.of((int) split.value));
			}
			builder.setExplosionValues(splitList);
		}
		if (pieChartSource.secondPieSize != null) {
			builder.setHoleSize(IntProperty.of((int) pieChartSource.secondPieSize.value));
		}
	}
	
	// Pie series are built like pie-of-pie series. firstSliceAngle is applied only when at least
	// one series exists, since it sits inside that block.
	public void convertPieChart(
			PieChartObject.Builder builder, PieChart dPointChartSource,
			FillConverter mFillConverter, final EntityId entityId) {
		if (dPointChartSource.varyColors != null) {
			builder.setVisibility(BooleanValue
					.of(dPointChartSource.varyColors.value));
		}

		if (dPointChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < dPointChartSource.series.size(); i++) {
				DoughnutSeries dataPointParams = dPointChartSource.series
						.get(i);

				PieChartData.Builder seriesBuilder = new PieChartData.Builder(
						(int) dataPointParams.index.value, (int) dataPointParams.order.value);
				seriesBuilder.setLabels((dataPointParams.text != null) ? buildTimingCondition(dataPointParams.text, entityId) : null);
				// Fill and Border
				if (dataPointParams.shapeProperties != null) {
					seriesBuilder.setFormat(mFillConverter.convertFill(dataPointParams.shapeProperties));
					if (dataPointParams.shapeProperties.line != null) {
						seriesBuilder.setLabelFormat(LineStyleConverter.buildLineProperties(dataPointParams.shapeProperties.line));
					}
				}
				if (dataPointParams.explosion != null) {
					seriesBuilder.setExplosion(IntProperty
							.of((int) dataPointParams.explosion.value));
				}
				if (dataPointParams.dataPoints.size() != 0) {
					seriesBuilder
							.setSlices(convertParagraphs(dataPointParams.dataPoints, mFillConverter));
				}
				seriesBuilder.setValues((dPointChartSource.series.get(i).values != null) ? buildTimingTarget(dPointChartSource.series.get(i), entityId) : null);
				seriesBuilder.setCategories((dPointChartSource.series.get(i).categories != null) ? createNode(dPointChartSource.series.get(i), entityId) : null);
				
				seriesList.add(seriesBuilder.build());
			}
			SeriesList splist = new SeriesList(seriesList);
			
			if(dPointChartSource.firstSliceAngle != null){
				builder.setChartType(IntProperty.of((int) dPointChartSource.firstSliceAngle.value));
			}
			builder.withLayout(splist);
		}
	}

	// 3D pie series carry no explosion or per-point data: only name, format, values and
	// categories.
	public void convertPie3DChart(
			NodeViewBuilder builder, Pie3DChart dPointChartSource,
			FillConverter mFillConverter, final EntityId entityId) {
		if (dPointChartSource.varyColors != null) {
			builder.setVisibility(BooleanValue
					.of(dPointChartSource.varyColors.value));
		}

		if (dPointChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < dPointChartSource.series.size(); i++) {
				DoughnutSeries dataPointParams = dPointChartSource.series
						.get(i);

				PieChartData.Builder seriesBuilder = new PieChartData.Builder(
						(int) dataPointParams.index.value, (int) dataPointParams.order.value);
				seriesBuilder.setLabels((dataPointParams.text != null) ? buildTimingCondition(dataPointParams.text, entityId) : null);
				// Fill and Border
				if (dataPointParams.shapeProperties != null) {
					seriesBuilder.setFormat(mFillConverter.convertFill(dataPointParams.shapeProperties));
					if (dataPointParams.shapeProperties.line != null) {
						seriesBuilder.setLabelFormat(LineStyleConverter.buildLineProperties(dataPointParams.shapeProperties.line));
					}
				}
				
				seriesBuilder.setValues((dPointChartSource.series.get(i).values != null) ? buildTimingTarget(dPointChartSource.series.get(i), entityId) : null);
				seriesBuilder.setCategories((dPointChartSource.series.get(i).categories != null) ? createNode(dPointChartSource.series.get(i), entityId) : null);
				
				seriesList.add(seriesBuilder.build());
			}
			SeriesList splist = new SeriesList(seriesList);
			builder.withLayout(splist);
		}
		
	}

	public void logDebug(String msg) {
		Log.d("JaneRoe", msg);
	}




	// Each guide formula is split on spaces and evaluated under the guide's name.
	public void populateMap(Map map, List list) {
		// Example: guide "adj" with formula "val 50000" splits into ["val", "50000"] and is stored
		// as map["adj"]. A later guide with the same name replaces the earlier entry.
		for (GuideDefinition d : (List<GuideDefinition>) list) {
			String[] s = d.formula.split(" ");
			map.put(d.name, AttrValueParser.evaluateGuide(s));
		}
	}

	// Builds the category data of a series; a multi-level reference yields no provider.
	public DataProvider createNode(com.lanrobex.office.powerpoint.chart.StockSeries s, EntityId entityId) {
		// Tries the category sources in order: multi-level string reference (gives null), number
		// reference, number literal, string reference, string literal. The first one present wins;
		// none gives null.
		if (s.categories != null) {
			if (s.categories.multiLvlStrRef != null) {
				return null;
			} else {
			       // A number reference keeps its formula and, when cached, its numbers placed by
			       // idx.
			       if (s.categories.numRef != null) {
			        	getFile(entityId);
			        	String formula = s.categories.numRef.formulaRef.value;
			        	TextData td = null;
			        	DataHolder dh = null;
			        	if (s.categories.numRef.numCache != null) {
			        		com.lanrobex.office.powerpoint.chart.NumLit numLit = s.categories.numRef.numCache;
			        		if (numLit.formatCode != null) {
			        			td = new TextData(numLit.formatCode.value);
			        		}
			        		else {
			        			td = new TextData();
			        		}
			        		for (int i = 0; i < numLit.points.size(); i++) {
			            		NumberData nd;
			        			if (numLit.points.get(i).formatCode != null) {
			        				nd = new NumberData(numLit.points.get(i).formatCode, Double.parseDouble(numLit.points.get(i).value.value));
			        			}
			        			else {
			        				nd = new NumberData(Double.parseDouble(numLit.points.get(i).value.value));
			        			}
			        			td.setValueAt((int) numLit.points.get(i).idx, nd);
			        		}
							dh = new DataHolder(td);
			        	}
						return new NumberReference(null, formula, dh);
			        }
			        // Literal numbers return a TextDataHolder without a formula.
			        if (s.categories.numLit != null) {
			        	TextData td = null;
			        	if (s.categories.numLit.formatCode != null) {
			        		td = new TextData(s.categories.numLit.formatCode.value);
			        	}
			        	else {
			        		td = new TextData();
			        	}
			        	for (int i = 0; i < s.categories.numLit.points.size(); i++) {
							NumberData nd;
		        			if (s.categories.numLit.points.get(i).formatCode != null) {
		        				nd = new NumberData(s.categories.numLit.points.get(i).formatCode, Double.parseDouble(s.categories.numLit.points.get(i).value.value));
		        			}
		        			else {
		        				nd = new NumberData(Double.parseDouble(s.categories.numLit.points.get(i).value.value));
		        			}
		        			td.setValueAt((int) s.categories.numLit.points.get(i).idx, nd);
	        			}
			        	return new TextDataHolder(td);
			        }
			        // A string reference without a cache returns just the formula.
			        if (s.categories.strRef != null) {
			        	getFile(entityId);
			        	String formula = s.categories.strRef.f.value;
			        	StringDataSet sd;
			        	DataHolder dh = null;
			        	if (s.categories.strRef.strCache != null) {
			        		sd = new StringDataSet();
		        			for (int i = 0; i < s.categories.strRef.strCache.points.size(); i++) {
		        				StringData stringData = new StringData(((StrVal) s.categories.strRef.strCache.points.get(i)).v.value);
		        				sd.setValueAt((int) ((StrVal) s.categories.strRef.strCache.points.get(i)).idx, stringData);
		        			}
							dh = new DataHolder(sd);
							return new StringReference(null, formula, dh);
			        	}
						return new StringReference(null, formula);
			        }
			        // Literal strings return a StringDataHolder placed by idx.
			        if (s.categories.strLit != null) {
		        		StringDataSet sd = new StringDataSet();
	        			for (int i = 0; i < s.categories.strLit.points.size(); i++) {
	        				StringData stringData = new StringData(((StrVal) s.categories.strLit.points.get(i)).v.value);
	        				sd.setValueAt((int) ((StrVal) s.categories.strLit.points.get(i)).idx, stringData);
	        			}
	        			return new StringDataHolder(sd);
			        }
				return null;
			}
		}

		return null;
	}

	// Builds the category data of a series; a multi-level reference yields no provider.
	public DataProvider createNode(com.lanrobex.office.powerpoint.chart.DoughnutSeries s, EntityId entityId) {
		// Same steps and order as the StockSeries overload, for pie and doughnut series.
		if (s.categories != null) {
			if (s.categories.multiLvlStrRef != null) {
				return null;
			} else {
			       if (s.categories.numRef != null) {
			        	getFile(entityId);
			        	String formula = s.categories.numRef.formulaRef.value;
			        	TextData td = null;
			        	DataHolder dh = null;
			        	if (s.categories.numRef.numCache != null) {
			        		com.lanrobex.office.powerpoint.chart.NumLit numLit = s.categories.numRef.numCache;
			        		if (numLit.formatCode != null) {
			        			td = new TextData(numLit.formatCode.value);
			        		}
			        		else {
			        			td = new TextData();
			        		}
			        		for (int i = 0; i < numLit.points.size(); i++) {
			            		NumberData nd;
			        			if (numLit.points.get(i).formatCode != null) {
			        				nd = new NumberData(numLit.points.get(i).formatCode, Double.parseDouble(numLit.points.get(i).value.value));
			        			}
			        			else {
			        				nd = new NumberData(Double.parseDouble(numLit.points.get(i).value.value));
			        			}
			        			td.setValueAt((int) numLit.points.get(i).idx, nd);
			        		}
							dh = new DataHolder(td);
			        	}
						return new NumberReference(null, formula, dh);
			        }
			        if (s.categories.numLit != null) {
			        	TextData td = null;
			        	if (s.categories.numLit.formatCode != null) {
			        		td = new TextData(s.categories.numLit.formatCode.value);
			        	}
			        	else {
			        		td = new TextData();
			        	}
			        	for (int i = 0; i < s.categories.numLit.points.size(); i++) {
							NumberData nd;
		        			if (s.categories.numLit.points.get(i).formatCode != null) {
		        				nd = new NumberData(s.categories.numLit.points.get(i).formatCode, Double.parseDouble(s.categories.numLit.points.get(i).value.value));
		        			}
		        			else {
		        				nd = new NumberData(Double.parseDouble(s.categories.numLit.points.get(i).value.value));
		        			}
		        			td.setValueAt((int) s.categories.numLit.points.get(i).idx, nd);
	        			}
			        	return new TextDataHolder(td);
			        }
			        if (s.categories.strRef != null) {
			        	getFile(entityId);
			        	String formula = s.categories.strRef.f.value;
			        	StringDataSet sd;
			        	DataHolder dh = null;
			        	if (s.categories.strRef.strCache != null) {
			        		sd = new StringDataSet();
		        			for (int i = 0; i < s.categories.strRef.strCache.points.size(); i++) {
		        				StringData stringData = new StringData(((StrVal) s.categories.strRef.strCache.points.get(i)).v.value);
		        				sd.setValueAt((int) ((StrVal) s.categories.strRef.strCache.points.get(i)).idx, stringData);
		        			}
							dh = new DataHolder(sd);
							return new StringReference(null, formula, dh);
			        	}
						return new StringReference(null, formula);
			        }
			        if (s.categories.strLit != null) {
		        		StringDataSet sd = new StringDataSet();
	        			for (int i = 0; i < s.categories.strLit.points.size(); i++) {
	        				StringData stringData = new StringData(((StrVal) s.categories.strLit.points.get(i)).v.value);
	        				sd.setValueAt((int) ((StrVal) s.categories.strLit.points.get(i)).idx, stringData);
	        			}
	        			return new StringDataHolder(sd);
			        }
				return null;
			}
		}

		return null;
	}

	// Builds the category data of a series; a multi-level reference yields no provider.
	public DataProvider createNode(com.lanrobex.office.powerpoint.chart.BarSeries s, EntityId entityId) {
		// Same steps and order as the StockSeries overload, for bar series.
		if (s.categories != null) {
			if (s.categories.multiLvlStrRef != null) {
				return null;
			} else {
			       if (s.categories.numRef != null) {
			        	getFile(entityId);
			        	String formula = s.categories.numRef.formulaRef.value;
			        	TextData td = null;
			        	DataHolder dh = null;
			        	if (s.categories.numRef.numCache != null) {
			        		com.lanrobex.office.powerpoint.chart.NumLit numLit = s.categories.numRef.numCache;
			        		if (numLit.formatCode != null) {
			        			td = new TextData(numLit.formatCode.value);
			        		}
			        		else {
			        			td = new TextData();
			        		}
			        		for (int i = 0; i < numLit.points.size(); i++) {
			            		NumberData nd;
			        			if (numLit.points.get(i).formatCode != null) {
			        				nd = new NumberData(numLit.points.get(i).formatCode, Double.parseDouble(numLit.points.get(i).value.value));
			        			}
			        			else {
			        				nd = new NumberData(Double.parseDouble(numLit.points.get(i).value.value));
			        			}
			        			td.setValueAt((int) numLit.points.get(i).idx, nd);
			        		}
							dh = new DataHolder(td);
			        	}
						return new NumberReference(null, formula, dh);
			        }
			        if (s.categories.numLit != null) {
			        	TextData td = null;
			        	if (s.categories.numLit.formatCode != null) {
			        		td = new TextData(s.categories.numLit.formatCode.value);
			        	}
			        	else {
			        		td = new TextData();
			        	}
			        	for (int i = 0; i < s.categories.numLit.points.size(); i++) {
							NumberData nd;
		        			if (s.categories.numLit.points.get(i).formatCode != null) {
		        				nd = new NumberData(s.categories.numLit.points.get(i).formatCode, Double.parseDouble(s.categories.numLit.points.get(i).value.value));
		        			}
		        			else {
		        				nd = new NumberData(Double.parseDouble(s.categories.numLit.points.get(i).value.value));
		        			}
		        			td.setValueAt((int) s.categories.numLit.points.get(i).idx, nd);
	        			}
			        	return new TextDataHolder(td);
			        }
			        if (s.categories.strRef != null) {
			        	getFile(entityId);
			        	String formula = s.categories.strRef.f.value;
			        	StringDataSet sd;
			        	DataHolder dh = null;
			        	if (s.categories.strRef.strCache != null) {
			        		sd = new StringDataSet();
		        			for (int i = 0; i < s.categories.strRef.strCache.points.size(); i++) {
		        				StringData stringData = new StringData(((StrVal) s.categories.strRef.strCache.points.get(i)).v.value);
		        				sd.setValueAt((int) ((StrVal) s.categories.strRef.strCache.points.get(i)).idx, stringData);
		        			}
							dh = new DataHolder(sd);
							return new StringReference(null, formula, dh);
			        	}
						return new StringReference(null, formula);
			        }
			        if (s.categories.strLit != null) {
		        		StringDataSet sd = new StringDataSet();
	        			for (int i = 0; i < s.categories.strLit.points.size(); i++) {
	        				StringData stringData = new StringData(((StrVal) s.categories.strLit.points.get(i)).v.value);
	        				sd.setValueAt((int) ((StrVal) s.categories.strLit.points.get(i)).idx, stringData);
	        			}
	        			return new StringDataHolder(sd);
			        }
				return null;
			}
		}
		return null;
	}

	// Builds a group shape. Its id comes from the shared shape pool, registered on first use, and
	// writeGroupShapeProperties fills in properties and children before buildGroupShape.
	public GroupShape createShape(GroupShapeElement shape) {
		GeneratorKey key = GeneratorKey.of(elementClass, this.namePrefix + "Shape");
		if (context.getGenerators().get(key) == null) {
			context.getGenerators().register(key, new IdGenerator(0L));
		}
		PrefixedId id = context.getGenerators().get(key).parse(String.valueOf(shape.nonVisualProps.drawingProps.id));

		id = registerId(key, id);
		GroupShapeBuilder groupShapeBuilder = new GroupShapeBuilder(id, shape.nonVisualProps.drawingProps.name);

		writeGroupShapeProperties(groupShapeBuilder, shape);

		return groupShapeBuilder.buildGroupShape(context);
	}

	// Defers a shape style's line reference. resolve wraps the entry at index from the font
	// scheme's getSlideMaster; the reference's colour, converted by convertPresetColor, is the
	// fallback.
	static class SlideMasterEntryResolver extends ValueResolver
	{
		final ShapeConverter owner;
		private final int index;
		private final IndexedRef source;

		private static final long serialVersionUID = 1L;

		SlideMasterEntryResolver(final ShapeConverter owner2, final int index, final IndexedRef source) {
			owner= owner2;
			this.index = index;
			this.source = source;
		}

		@Override
		public BaseColor getFallback() {
			return ColorTransformConverter.convertPresetColor(source);
		}

		public ComplexProperty resolveValue(final FontScheme fontScheme) {
			return new com.lanrobex.office.powerpoint.property.ComplexProperty(fontScheme.getSlideMaster(index));
		}

		@Override
		public PropertyValue resolve(final FontScheme fontScheme) {
			return resolveValue(fontScheme);
		}
	}

	// Defers a fill reference. resolve returns the font scheme's getTextStyle entry at index; the
	// fallback is the reference's converted colour.
	static class TextStyleEntryResolver extends ValueResolver
	{
		final ShapeConverter owner;
		private final int index;
		private final IndexedRef source;

		private static final long serialVersionUID = 1L;

		TextStyleEntryResolver(final ShapeConverter owner2, final int index, final IndexedRef source) {
			owner = owner2;
			this.index = index;
			this.source = source;
		}

		@Override
		public BaseColor getFallback() {
			return ColorTransformConverter.convertPresetColor(source);
		}

		public FillStyle resolveEntry(final FontScheme fontScheme) {
			return fontScheme.getTextStyle(index);
		}

		@Override
		public PropertyValue resolve(final FontScheme fontScheme) {
			return resolveEntry(fontScheme);
		}
	}

	// Defers a font reference. "minor" reads the secondary font properties and "major" the primary
	// ones, for the default locale and east asian script; any other key wraps a null registry.
	static class ThemeFontResolver extends ValueResolver
	{
		final ShapeConverter owner;
		private final String key;
		private final FontReference source;

		private static final long serialVersionUID = 1L;

		ThemeFontResolver(final ShapeConverter owner2, final String key, final FontReference source) {
			owner= owner2;
			this.key = key;
			this.source = source;
		}

		@Override
		public BaseColor getFallback() {
			return ColorTransformConverter.convertStyleColor(source);
		}

		public ComplexProperty resolveFont(final FontScheme fontScheme) {
			PropertyRegistry fontValues = null;
			// Locale.getDefault() is read when the value is resolved, so the result follows the
			// device locale at that time.
			if ("minor".equals(key)) {
				fontValues = fontScheme.getSecondaryFontProperties(
						Locale.getDefault(), ScriptType.EAST_ASIAN);
			} else if ("major".equals(key)) {
				fontValues = fontScheme.getFontProperties(
						Locale.getDefault(), ScriptType.EAST_ASIAN);
			}
			return new com.lanrobex.office.powerpoint.property.ComplexProperty(fontValues);
		}

		@Override
		public PropertyValue resolve(final FontScheme fontScheme) {
			return resolveFont(fontScheme);
		}
	}

	// Defers a table style id. resolve asks the context for the entry under uuid each time it is
	// read.
	static class UuidSource extends ValueSource
	{
		final ShapeConverter owner;
		private final UUID uuid;

		private static final long serialVersionUID = 1L;

		UuidSource(final ShapeConverter owner2, final UUID uuid) {
			owner = owner2;
			this.uuid = uuid;
		}

		public ComplexProperty resolveUuid(final PPTContext context) {
			return ComplexProperty.of(context.getConnector(uuid));
		}

		@Override
		public PropertyValue resolve(final PPTContext context) {
			return resolveUuid(context);
		}
	}
}
