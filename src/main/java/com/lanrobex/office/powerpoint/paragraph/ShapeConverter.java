/*
 * Turns the drawing records of one slide, master, notes page or notes master into the element
 * model. initFromContainers gathers from the record store the document lists, color scheme, master
 * text styles, master shape, connector rules and header/footer placeholders into fields, and it
 * creates the shared ParagraphWriter, so it has to run before any shape with text is built.
 * buildRootShape then walks the top-level drawing container and hands each shape container to
 * buildShapeByType, which sends it to the connector, picture or auto-shape builder, while group
 * containers recurse through buildGroupShape. Each builder draws a per-slide id from the
 * PPTContext generators and maps the shape's numbered options to lock flags, fill, line, text
 * body, transform and preset or freeform geometry. Text shapes are built first and then fed to the
 * ParagraphWriter, which writes paragraphs into the new element's sinks; pictures and image fills
 * share ids through pictureCache.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.Units;
import com.lanrobex.office.drawing.escher.property.ArrayProperty;
import com.lanrobex.office.drawing.escher.property.SimpleProperty;
import com.lanrobex.office.drawing.art.records.BStoreRecord;
import com.lanrobex.office.drawing.art.records.ClientDataRecord;
import com.lanrobex.office.drawing.art.records.ConnectorRuleRecord;
import com.lanrobex.office.drawing.art.records.Record;
import com.lanrobex.office.drawing.art.records.OptionsRecord;
import com.lanrobex.office.drawing.art.records.ContainerRecord;
import com.lanrobex.office.drawing.art.records.ShapePropertiesRecord;
import com.lanrobex.office.drawing.util.Bounds;
import com.lanrobex.office.powerpoint.property.RgbColor;
import com.lanrobex.office.geometry.BinaryPathGeometry;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.record.document.Document;
import com.lanrobex.office.powerpoint.format.records.document.DocumentRecord;
import com.lanrobex.office.powerpoint.diffinfo.SlideDiffInfoContainer;
import com.lanrobex.office.powerpoint.format.records.document.list.SlideList;
import com.lanrobex.office.powerpoint.format.binary.record.info.SlideInfoAtom;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.TimingTree;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeTreeContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Notes;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Slide;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeHeader;
import com.lanrobex.office.powerpoint.records2.IntAtom2;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;
import com.lanrobex.office.powerpoint.records2.ShapeRecord;
import com.lanrobex.office.powerpoint.records2.IntValueAtom;
import com.lanrobex.office.powerpoint.records2.ColorStopList;
import com.lanrobex.office.powerpoint.records2.TextRecord;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.PathWrapper;
import com.lanrobex.office.powerpoint.geometry.TextValueShapeProvider;
import com.lanrobex.office.powerpoint.shape.formula.ConstantFormula;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape;
import com.lanrobex.office.powerpoint.shape.formula.GuideShapeBuilder;
import com.lanrobex.office.powerpoint.drawing.GeneratorKey;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.BlipFillShape;
import com.lanrobex.office.powerpoint.element.BlipFillShapeBuilder;
import com.lanrobex.office.powerpoint.element.ConnectorShape;
import com.lanrobex.office.powerpoint.element.ConnectorShapeBuilder;
import com.lanrobex.office.powerpoint.element.ElementBase;
import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.element.GroupShapeBuilder;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.LockedGroupShapeBuilder;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.model.presentation.settings.ColorMode;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.CropRect;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.IntegerProperty;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.property.LineStyle;
import com.lanrobex.office.powerpoint.property.PathShadeGradient;
import com.lanrobex.office.powerpoint.property.LinearGradientBuilder;
import com.lanrobex.office.powerpoint.property.PathGradient;
import com.lanrobex.office.powerpoint.property.PathGradientBuilder;
import com.lanrobex.office.powerpoint.property.PathSegments;
import com.lanrobex.office.powerpoint.property.PatternStyle;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TextValue;
import com.lanrobex.office.powerpoint.style.model.ArrowLength;
import com.lanrobex.office.powerpoint.style.model.ArrowSize;
import com.lanrobex.office.powerpoint.style.model.ArrowType;
import com.lanrobex.office.powerpoint.style.model.AutoFitType;
import com.lanrobex.office.powerpoint.style.model.FillValue;
import com.lanrobex.office.powerpoint.style.model.GradientTileMode;
import com.lanrobex.office.powerpoint.style.model.ImageBlip;
import com.lanrobex.office.powerpoint.style.model.LineCap;
import com.lanrobex.office.powerpoint.style.model.LineJoin;
import com.lanrobex.office.powerpoint.style.model.PathShapeType;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;
import com.lanrobex.office.powerpoint.style.model.TextDirection;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.SlideEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ShapeConverter {
	/**
	 * Index given to the constructor. It keys the SlideContainer, NotesContainer and
	 * MainMasterContainer lookups in initFromContainers and prefixes each per-slide id generator
	 * key, such as the one ending in "03_Slide_TextShape", so ids restart per page.
	 */
	protected int slideIndex;
	protected PPTContext pptContext;
	/**
	 * Parsed document entities, looked up by an EntityId built from a path, a name and usually an
	 * index; read in initFromContainers and handed to TextStyleCollector there.
	 */
	protected EntityStore recordStore;
	/**
	 * Maps a zero-based blip index (the option value minus one) to the PrefixedId drawn for it
	 * from the PICTURE_KEY generator, so every shape pointing at the same blip gets the same id.
	 * The map is supplied by the caller and filled here.
	 */
	protected Map pictureCache;
	protected int slideNumber;
	/**
	 * Scheme whose entries 0 to 7 resolveColor uses for scheme-indexed colors. initFromContainers
	 * picks it from the slide, notes page, notes master or main master; while it is null,
	 * resolveColor keeps the low 24 bits of the raw value.
	 */
	protected ColorScheme colorScheme;
	/**
	 * Solver container of the drawing's first group; buildConnectionShape scans its children for
	 * the ConnectorRuleRecord that belongs to each connector.
	 */
	protected ContainerRecord slideShapes;
	/**
	 * Kind of page being converted. Slide enables the header/footer filtering in hasHyperlink,
	 * buildHeaderFooterInfo and buildRootShape; Notes and NotesMaster select the notes branches of
	 * initFromContainers.
	 */
	protected ContainerKind containerType;

	/**
	 * Shape container whose options supply the inherited fill in buildPlaceholderShape. It comes
	 * from the page's own drawing when the page does not follow master objects, otherwise from the
	 * master or the slide standing in for one.
	 */
	protected ContainerRecord masterShapes;

	/**
	 * Placeholder style atoms of the master; buildMasterTextStyle looks up types 0, 1 and 4 and
	 * the shape's text type here, and the ParagraphWriter receives them as level styles.
	 */
	protected PlaceholderAtom[] masterStyles;
	/**
	 * Document default style, kept by initFromContainers only when its placeholder type is 4; it
	 * stands in for a master style of type 4.
	 */
	protected PlaceholderAtom defaultStyle;
	/**
	 * Style returned by findPropertyTypeZero on a main master, set only on the notes paths; the
	 * ParagraphWriter receives it as its center style.
	 */
	protected PlaceholderAtom titleStyle;
	/**
	 * The document's master list; unmapColorIndex turns a master id into a persist id through it.
	 */
	protected SlideList fillSchemeMap;
	/**
	 * The document's slide list; mapColorIndex turns a persist id into a slide id through it, and
	 * buildTextStyleRef reads its per-slide text entries.
	 */
	protected SlideList colorSchemeMap;
	/**
	 * Text styles collected by TextStyleCollector over the whole record store; shared with each
	 * TextStyleBuilder and with the ParagraphWriter.
	 */
	protected Map styleCache;
	/**
	 * Writer that turns a TextRecord into paragraphs. One instance serves every text shape, so
	 * each build method sets its text writer and property sinks right before calling
	 * renderParagraph.
	 */
	protected ParagraphWriter layoutTracker;
	/**
	 * Child records of the drawing group's blip store, cast to BStoreRecord where read and indexed
	 * by a 1-based option value minus one.
	 */
	protected List layoutTargets;

	/**
	 * Header/footer settings, from the document and replaced by the slide's own when it has them;
	 * they decide which master placeholders buildRootShape adds.
	 */
	private SlideDiffInfoContainer headerFooter;
	/**
	 * Master placeholder shapes for date, footer, slide number and header. A slide takes them from
	 * its main master, or, when its master id leads to another slide container, from that
	 * container first and its master for any still null.
	 */
	private ContainerRecord dateShape;
	private ContainerRecord footerShape;
	private ContainerRecord slideNumberShape;
	private ContainerRecord headerShape;

	/**
	 * Record from the document environment's master text data; buildAutoShape asks it for the
	 * ColorStopList of a text index and slide id.
	 */
	private ShapeRecord textStyleResolver;

	/**
	 * Only stores the inputs; colorScheme, masterStyles, slideShapes, layoutTracker and the other
	 * derived fields stay null until initFromContainers runs.
	 */
	public ShapeConverter(int slideNumber, PPTContext targetContent,
			Map pictureCache, EntityStore recordStore, ContainerKind containerType) {
		this.slideIndex = slideNumber;
		this.pptContext = targetContent;
		this.recordStore = recordStore;
		this.pictureCache = pictureCache;
		this.containerType = containerType;
	}

	// Converts a legacy adjust value into the preset geometry's scale for the given shape.
	private double scaleAdjustValue(double adjustValue, String shapeName) {
		// Zero is replaced by 1.0E-08 before any shape test, so a zero adjust skips the linear
		// maps below. Each listed shape gets a linear map offset + slope · value, and names not
		// listed come back unchanged. Example: RoundRect with 3600 gives -0.428 + 4.6296 · 3600,
		// about 16666.2.
		if (adjustValue == 0.0D)
			adjustValue = 1.0E-08D;
		else if (("Star4".equals(shapeName)) || ("Star8".equals(shapeName))
				|| ("Star16".equals(shapeName))
				|| ("Star24".equals(shapeName))
				|| ("Star32".equals(shapeName)))
			adjustValue = 49999.68346595933D - 4.629531388152078D
					* adjustValue;
		else if ("Parallelogram".equals(shapeName))
			adjustValue = 0.38079470199591015D + 6.146583750605718D
					* adjustValue;
		else if ("Trapezoid".equals(shapeName))
			adjustValue = -0.6271510516235139D + 9.965583173996176D
					* adjustValue;
		else if ("RoundRect".equals(shapeName))
			adjustValue = -0.4282150147446373D + 4.629621229303697D
					* adjustValue;
		else if (("Octagon".equals(shapeName))
				|| ("Hexagon".equals(shapeName))
				|| ("Plus".equals(shapeName)) || ("Can".equals(shapeName))
				|| ("Cube".equals(shapeName))
				|| ("Bevel".equals(shapeName))
				|| ("Donut".equals(shapeName))
				|| ("NoSmoking".equals(shapeName))
				|| ("Triangle".equals(shapeName))
				|| ("Sun".equals(shapeName))
				|| ("Moon".equals(shapeName))
				|| ("BentConnector3".equals(shapeName))
				|| ("CurvedConnector3".equals(shapeName))
				|| ("Plaque".equals(shapeName)))
			adjustValue = -0.6526036288560135D + 4.629738899542706D
					* adjustValue;
		else if ("FoldedCorner".equals(shapeName))
			adjustValue = 99999.7458703939D - 4.629606099110546D
					* adjustValue;
		else if ("SmileyFace".equals(shapeName))
			adjustValue = -76486.69217391305D + 4.631304347826087D
					* adjustValue;
		else if (("BracketPair".equals(shapeName))
				|| ("BracePair".equals(shapeName))
				|| ("LeftBrace".equals(shapeName))
				|| ("RightBrace".equals(shapeName))
				|| ("VerticalScroll".equals(shapeName))
				|| ("HorizontalScroll".equals(shapeName)))
			adjustValue = 0.29879415217146743D + 4.629601963504428D
					* adjustValue;
		else if (("LeftBracket".equals(shapeName))
				|| ("RightBracket".equals(shapeName)))
			adjustValue = 0.43888070691900793D + 11.365243004418263D
					* adjustValue;
		else if (("WedgeRectCallout".equals(shapeName))
				|| ("WedgeRoundRectCallout".equals(shapeName))
				|| ("WedgeEllipseCallout".equals(shapeName))
				|| ("CloudCallout".equals(shapeName)))
			adjustValue = -50000.44812105088D + 4.629697372796808D
					* adjustValue;
		// Example of a negative slope: FoldedCorner with 10800 gives 99999.7459 - 49999.7459 =
		// 50000.0. The result stays a double, and getAdjustValues boxes it without rounding.
		return adjustValue;
	}

	/**
	 * Linear map used for the crop offsets in buildCropRect: 1.5258033 · adjust + 0.50146484,
	 * which the caller truncates to int. Example: 65536 gives about 99995.5 and is stored as
	 * 99995; 0 gives 0.5 and is stored as 0.
	 */
	private float normalizeAdjust(float adjust) {
		return 1.5258033F * adjust + 0.50146484F;
	}

	// Looks up the slide id of the slide stored under the given persist id.
	private int mapColorIndex(int persistId) {
		// Linear scan of the slide list, first match wins; -1 when the list is missing or no entry
		// has that persist id. buildAutoShape passes slideIndex as the persist id.
		if (this.colorSchemeMap != null) {
			SlideList.PersistEntry[] entries = this.colorSchemeMap.getPersistEntries();
			for (int i = 0; i != entries.length; ++i)
				if (entries[i].getAtom().getPersistId() == persistId)
					return entries[i].getAtom().getSlideId();
		}
		return -1;
	}

	private int packRgb(int red, int green, int blue) {
		// Packs three 0..255 channels into 0xRRGGBB, e.g. (0x12, 0x34, 0x56) gives 0x123456. A
		// channel above 255 would spill into the next field; the callers here pass masked or
		// clamped channels.
		return red << 16 | green << 8 | blue;
	}

	private int extractAlpha(SimpleProperty property) {
		// Alpha is the property value shifted right by 8. A missing property, or a shifted value
		// of 255 or more, gives 255; smaller results are masked to 8 bits. Example: 0x8000 gives
		// 128, 0x10000 gives 255, and -256 gives -1 & 255 = 255.
		int alpha = 255;
		if (property != null) {
			int value = property.getValue() >> 8;
			if (value < 255)
				alpha = value & 255;
		}
		return alpha;
	}

	private int getOpacityPercent(OptionsRecord options, short optionId) {
		// Same alpha rule as extractAlpha, then scaled to 0..100000 as alpha / 255 · 100000 and
		// truncated. Example: an option value of 0x8000 gives alpha 128 and 50196; a missing
		// option gives 100000.
		SimpleProperty localProperty = (SimpleProperty) options.getOption(optionId);
		int value;
		int alpha;
		if (localProperty != null && (value = localProperty.getValue() >> 8) < 255) {
			alpha = value & 255;
		} else {
			alpha = 255;
		}
		return (int) (alpha / 255.0F * 1000.0F * 100.0F);
	}

	// Values from 0x08000000 upwards address the slide's color scheme.
	private RgbColor resolveColor(int color, int alpha) {
		// The alpha goes into the top byte of the result, so callers pass 0..255. Example:
		// 0x08000002 with a scheme present reads scheme entry 2; an index above 7 or a null scheme
		// keeps the raw value, and only its low 24 bits survive the mask below.
		if (color >= 134217728) {
			int schemeIndex = color - 134217728;
			if ((schemeIndex >= 0) && (schemeIndex <= 7) && (this.colorScheme != null))
				color = this.colorScheme.getColor(schemeIndex);
		} else
			// A color of its own is stored red first: 0x00BBGGRR.
			color = packRgb(getBlue(color), getGreen(color), getRed(color));
		// Negative inputs take the swap path too: -1 becomes 0xFFFFFF and -16777216 becomes
		// 0x000000, which is how the fill defaults in this class end up white or black. Example:
		// color 0x0000FF with alpha 128 gives ARGB 0x80FF0000.
		return new RgbColor((alpha << 24) | (color & 0xFFFFFF));
	}

	private ColorMode getAutoFitType(OptionsRecord options) {
		// The result feeds setBlackWhiteMode in the shape builders: option 772 mapped through
		// ValueMapper.mapRunSource, or ColorMode.Automatic when the option is missing.
		SimpleProperty localProperty = (SimpleProperty) options.getOption(772);
		return localProperty == null ? ColorMode.Automatic
				: ValueMapper.mapRunSource(localProperty.getValue());
	}

	private PropertyTypes buildTextStyleRef(ContainerRecord container,
			TextRecord textRecord) {
		// Returns null for shapes without placeholder client data and when the master has no
		// styles, so only placeholders receive a master text style. The text type comes from the
		// slide list's text entry at the record's index, or else from the record's header atom,
		// and stays -1 when neither yields a value.
		PropertyTypes localTextRun = null;
		if ((container.getClientData() != null)
				&& (container.getClientData().getPlaceholder() != null)) {
			int textType = -1;
			IntAtom2 indexAtom = textRecord.getIndexAtom();
			if (indexAtom != null) {
				int index = indexAtom.getValue();
				if (this.colorSchemeMap != null) {
					// Text entries are fetched per slide with slideIndex, and the index atom's
					// value selects one entry among them.
					SlideList.TextEntry[] entries = this.colorSchemeMap
							.getTextEntries(this.slideIndex);
					if (index < entries.length) {
						IntValueAtom header = entries[index].getHeader();
						if (header != null)
							textType = header.getValue();
					}
				}
			} else if (textRecord.getHeaderAtom() != null) {
				textType = textRecord.getHeaderAtom().getValue();
			}
			// A text type of -1 reaches buildMasterTextStyle as well and yields null there unless
			// some master style has type -1.
			if ((this.masterStyles != null) && (this.masterStyles.length > 0)) {
				return buildMasterTextStyle(textType);
			}
		}
		return localTextRun;
	}

	/**
	 * The master text style of the given text type, built over the master's title, body and other
	 * styles; null when no master style has that type.
	 */
	protected PropertyTypes buildMasterTextStyle(int textType) {
		// Precondition: masterStyles is non-null, as buildTextStyleRef checks before calling; a
		// subclass calling this directly must check too. The first loop stops once it has seen
		// both a type 0 and a type 1 atom, keeping the latest of each seen up to then.
		boolean foundBody = false;
		boolean foundTitle = false;
		PlaceholderAtom bodyStyle = null;
		PlaceholderAtom titleStyleAtom = null;
		for (int i = 0; i != this.masterStyles.length; ++i) {
			if (this.masterStyles[i].getPlaceholderType() == 0) {
				titleStyleAtom = this.masterStyles[i];
				foundTitle = true;
			} else if (1 == this.masterStyles[i].getPlaceholderType()) {
				bodyStyle = this.masterStyles[i];
				foundBody = true;
			}
			if (foundTitle && foundBody)
				break;
		}
		// Type 4 is taken from the first matching atom; without one the document default style,
		// which may itself be null, stands in.
		PlaceholderAtom otherStyle = null;
		for (int i = 0; i != this.masterStyles.length; ++i) {
			if (4 == this.masterStyles[i].getPlaceholderType()) {
				otherStyle = this.masterStyles[i];
				break;
			}
		}
		if (otherStyle == null)
			otherStyle = this.defaultStyle;
		// The first atom whose type equals textType is the one built; the title, body and other
		// atoms are passed along to a new TextStyleBuilder that shares styleCache and colorScheme.
		// No match returns null.
		for (int i = 0; i != this.masterStyles.length; ++i)
			if (this.masterStyles[i].getPlaceholderType() == textType) {
				return new TextStyleBuilder(this.styleCache, this.colorScheme)
						.build(textType, this.masterStyles[i], titleStyleAtom,
								bodyStyle, otherStyle);
			}
		return null;
	}

	private LineStyle buildCropRect(OptionsRecord options, ContainerRecord container) {
		// Returns null when option 260 is missing. Otherwise the 1-based blip number in that
		// option becomes a zero-based pictureCache key: the first shape for a blip draws a fresh
		// id from the PICTURE_KEY generator and caches it, and later shapes for the same blip
		// reuse that id.
		LineStyle localLineStyle = null;
		SimpleProperty localProperty = (SimpleProperty) options.getOption(260);
		if (localProperty != null) {
			int blipIndex = localProperty.getValue() - 1;
			PrefixedId localPrefixedId;
			// get(blipIndex) autoboxes to Integer, so it finds the Integer keys put below. Without
			// a PICTURE_KEY generator the id is null and nothing is cached, so the next shape for
			// that blip tries again.
			if (this.pictureCache.get(blipIndex) == null) {
				if (this.pptContext.getGenerators().get(PPTContext.PICTURE_KEY) != null) {
					localPrefixedId = this.pptContext.getGenerators()
							.get(PPTContext.PICTURE_KEY).next();
					this.pictureCache.put(new Integer(blipIndex), localPrefixedId);
				} else {
					localPrefixedId = null;
				}
			} else
				localPrefixedId = (PrefixedId) this.pictureCache.get(blipIndex);
			SimpleProperty cropTop = (SimpleProperty) options.getOption(258);
			SimpleProperty cropBottom = (SimpleProperty) options.getOption(256);
			SimpleProperty cropLeft = (SimpleProperty) options.getOption(259);
			SimpleProperty cropRight = (SimpleProperty) options.getOption(257);
			// The source rectangle exists when any of options 256 to 259 is present; missing sides
			// count as 0 and present ones pass through normalizeAdjust. Example: only option 258 =
			// 65536 gives CropRect(99995, 0, 0, 0), since 258 fills the first slot.
			CropRect sourceRect = cropTop != null || cropBottom != null || cropLeft != null || cropRight != null
					? new CropRect(
							cropTop == null ? 0 : (int) normalizeAdjust((float) cropTop.getValue()),
							cropBottom == null ? 0 : (int) normalizeAdjust((float) cropBottom.getValue()),
							cropLeft == null ? 0 : (int) normalizeAdjust((float) cropLeft.getValue()),
							cropRight == null ? 0 : (int) normalizeAdjust((float) cropRight.getValue()))
					: null;
			// The second rectangle is left all zero here.
			CropRect localCropRect = new CropRect(0, 0, 0, 0);
			localLineStyle = new LineStyle(localPrefixedId, sourceRect, localCropRect);
		}
		return localLineStyle;
	}

	private PathShadeGradient buildGradientFill(ContainerRecord container,
			PathShapeType pathShape, int fillType) {
		// Builds a linear gradient with a fill-to rectangle from the shape's own options; fillType
		// only matters when all four fill-to options are present. Stops come from the array in
		// option 407 when it has elements, else from two single-color options with defaults.
		OptionsRecord shapeOptions = container.getSpShape();
		LinearGradientBuilder localLinearGradientBuilder = new LinearGradientBuilder();
		ArrayProperty colorArray = (ArrayProperty) shapeOptions.getOption(407);
		int[] alphas = null;
		float[] positions;
		int[] colors;
		int count;
		// Each array element holds the color as a little-endian int at byte 0 and the position as
		// an int at byte 4 divided by 65536; e.g. 32768 gives 0.5, later 50000 after scaling by
		// 100000. Alphas are read only for exactly two stops, so alphas stays null for other
		// counts and is only read under 2 == count.
		if (colorArray != null && !colorArray.isEmpty()) {
			count = colorArray.getCount();
			colors = new int[count];
			positions = new float[count];
			if (2 == count) {
				for (int j = 0; j != count; j++) {
					byte[] stop = colorArray.getElement(j);
					int color = LittleEndianUtil.readInt(stop, 0);
					float position = LittleEndianUtil.readInt(stop, 4) / 65536.0F;
					colors[j] = color;
					positions[j] = position;
				}
				SimpleProperty opacity = (SimpleProperty) shapeOptions.getOption(386);
				SimpleProperty backOpacity = (SimpleProperty) shapeOptions.getOption(388);
				alphas = new int[count];
				alphas[0] = extractAlpha(opacity);
				alphas[1] = extractAlpha(backOpacity);
			} else {
				for (int j = 0; j != count; j++) {
					byte[] stop = colorArray.getElement(j);
					int color = LittleEndianUtil.readInt(stop, 0);
					float position = LittleEndianUtil.readInt(stop, 4) / 65536.0F;
					colors[j] = color;
					positions[j] = position;
				}
			}
		} else {
			// Without a stop array the gradient runs from option 385 at position 0 to option 387
			// at position 1; missing colors default to -16777216 and -1, which resolveColor turns
			// into 0x000000 and 0xFFFFFF.
			SimpleProperty fillColor = (SimpleProperty) shapeOptions.getOption(385);
			SimpleProperty backColor = (SimpleProperty) shapeOptions.getOption(387);
			SimpleProperty opacity = (SimpleProperty) shapeOptions.getOption(386);
			SimpleProperty backOpacity = (SimpleProperty) shapeOptions.getOption(388);
			colors = new int[2];
			positions = new float[2];
			alphas = new int[2];
			colors[0] = fillColor == null ? -16777216 : fillColor.getValue();
			SimpleProperty shadeType = (SimpleProperty) shapeOptions.getOption(412);
			if (shadeType != null) {
				if ((shadeType.getValue() & 8) != 0) {
					colors[1] = backColor == null ? -1 : backColor.getValue();
				} else {
					colors[1] = backColor == null ? -1 : backColor.getValue();
				}
			} else {
				colors[1] = backColor == null ? -1 : backColor.getValue();
			}
			positions[0] = 0.0F;
			positions[1] = 1.0F;
			alphas[0] = extractAlpha(opacity);
			alphas[1] = extractAlpha(backOpacity);
			count = 2;
		}
		PathShadeGradient gradient;
		// A zero stop count returns null rather than an empty gradient.
		if (count > 0) {
			// When option 396 is present, only the value 100 adds stops, in stored order; any
			// other value leaves the builder without stops. Without 396 the order is reversed:
			// colors go last to first against ascending positions, and two stops swap their
			// color-and-alpha pairs.
			SimpleProperty focus = (SimpleProperty) shapeOptions.getOption(396);
			if (focus != null) {
				if (100 == focus.getValue()) {
					if (2 == count) {
						localLinearGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
						localLinearGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
						localLinearGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
						localLinearGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
					} else {
						for (int j = 0; j != count; j++) {
							localLinearGradientBuilder.addPosition((int) (positions[j] * 1000.0F * 100.0F));
							localLinearGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
						}
					}
				}
			} else if (2 != count) {
				for (int j = 0; j != count; j++) {
					localLinearGradientBuilder.addPosition((int) (positions[j] * 1000.0F * 100.0F));
				}
				for (int j = count - 1; j >= 0; j--) {
					localLinearGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
				}
			} else {
				localLinearGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
				localLinearGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
				localLinearGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
				localLinearGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
			}
			SimpleProperty fillToLeft = (SimpleProperty) shapeOptions.getOption(397);
			SimpleProperty fillToTop = (SimpleProperty) shapeOptions.getOption(398);
			SimpleProperty fillToRight = (SimpleProperty) shapeOptions.getOption(399);
			SimpleProperty fillToBottom = (SimpleProperty) shapeOptions.getOption(400);
			float top;
			float bottom;
			float right;
			float left;
			// The labeled block picks the fill-to rectangle from which of options 397 to 400 are
			// present; their values are not read. Example: none present gives left 0, right 0, top
			// 1, bottom 1; left and right only give left 1, bottom 1; top and bottom only give
			// right 1, top 1.
			fillToRect: {
				if (fillToLeft == null && fillToTop == null && fillToRight == null && fillToBottom == null) {
					top = 1.0F;
					bottom = 1.0F;
					right = 0.0F;
					left = 0.0F;
				} else if (fillToLeft != null && fillToTop == null && fillToRight != null && fillToBottom == null) {
					bottom = 1.0F;
					right = 0.0F;
					left = 1.0F;
					top = 0.0F;
				} else if (fillToLeft == null && fillToTop != null && fillToRight == null && fillToBottom != null) {
					right = 1.0F;
					left = 0.0F;
					top = 1.0F;
					bottom = 0.0F;
				} else {
					// With all four present, fillType 6 sets every side to 0.5 and fillType 5 sets
					// left and right to 1 with top and bottom 0. Any other combination or fill
					// type falls through to all zeros.
					if (fillToLeft != null && fillToTop != null && fillToRight != null && fillToBottom != null) {
						SimpleProperty groupFlags = (SimpleProperty) shapeOptions.getOption(831);
						if (groupFlags != null && groupFlags.getValue() > 0) {
							if (6 == fillType) {
								left = 0.5F;
								right = 0.5F;
								top = 0.5F;
								bottom = 0.5F;
								break fillToRect;
							}
							if (5 == fillType) {
								right = 1.0F;
								left = 1.0F;
								bottom = 0.0F;
								top = 0.0F;
								break fillToRect;
							}
						} else {
							if (6 == fillType) {
								left = 0.5F;
								right = 0.5F;
								top = 0.5F;
								bottom = 0.5F;
								break fillToRect;
							}
							if (5 == fillType) {
								right = 1.0F;
								left = 1.0F;
								bottom = 0.0F;
								top = 0.0F;
								break fillToRect;
							}
						}
					}
					bottom = 0.0F;
					top = 0.0F;
					right = 0.0F;
					left = 0.0F;
				}
			}
			// The sides are scaled by 100000 and passed as start = left, middle = right, end =
			// top, finish = bottom; e.g. 0.5 becomes 50000. Tiling is fixed to Clamp and the
			// anchor is the path kind the caller chose.
			localLinearGradientBuilder.setStart(FixedValue.of((int) (left * 1000.0F * 100.0F)));
			localLinearGradientBuilder.setMiddle(FixedValue.of((int) (right * 1000.0F * 100.0F)));
			localLinearGradientBuilder.setEnd(FixedValue.of((int) (top * 1000.0F * 100.0F)));
			localLinearGradientBuilder.setFinish(FixedValue.of((int) (bottom * 1000.0F * 100.0F)));
			localLinearGradientBuilder.setAnchor(EnumProperty.of(pathShape));
			localLinearGradientBuilder.setAlignment(EnumProperty.of(GradientTileMode.Clamp));
			gradient = localLinearGradientBuilder.buildLinearGradient();
		} else {
			gradient = null;
		}
		return gradient;
	}

	private Map getAdjustValues(OptionsRecord options, String shapeName) {
		// Returns null for the listed arrow, callout, arc, ribbon and wave names, and when options
		// is null; callers then use a plain TextValue, as they also do for an empty map.
		HashMap localHashMap = null;
		if (("RightArrow".equals(shapeName))
				|| ("LeftArrow".equals(shapeName))
				|| ("UpArrow".equals(shapeName))
				|| ("DownArrow".equals(shapeName))
				|| ("LeftRightArrow".equals(shapeName))
				|| ("UpDownArrow".equals(shapeName))
				|| ("QuadArrow".equals(shapeName))
				|| ("LeftRightUpArrow".equals(shapeName))
				|| ("BentArrow".equals(shapeName))
				|| ("UturnArrow".equals(shapeName))
				|| ("LeftUpArrow".equals(shapeName))
				|| ("BentUpArrow".equals(shapeName))
				|| ("CurvedRightArrow".equals(shapeName))
				|| ("CurvedLeftArrow".equals(shapeName))
				|| ("CurvedUpArrow".equals(shapeName))
				|| ("CurvedDownArrow".equals(shapeName))
				|| ("StripedRightArrow".equals(shapeName))
				|| ("NotchedRightArrow".equals(shapeName))
				|| ("HomePlate".equals(shapeName))
				|| ("Chevron".equals(shapeName))
				|| ("RightArrowCallout".equals(shapeName))
				|| ("LeftArrowCallout".equals(shapeName))
				|| ("UpArrowCallout".equals(shapeName))
				|| ("DownArrowCallout".equals(shapeName))
				|| ("LeftRightArrowCallout".equals(shapeName))
				|| ("UpDownArrowCallout".equals(shapeName))
				|| ("QuadArrowCallout".equals(shapeName))
				|| ("CircularArrow".equals(shapeName))
				|| ("Arc".equals(shapeName)) || ("BlockArc".equals(shapeName))
				|| ("Ribbon2".equals(shapeName))
				|| ("Ribbon".equals(shapeName))
				|| ("EllipseRibbon2".equals(shapeName))
				|| ("EllipseRibbon".equals(shapeName))
				|| ("Wave".equals(shapeName))
				|| ("DoubleWave".equals(shapeName))
				|| ("BorderCallout1".equals(shapeName))
				|| ("BorderCallout2".equals(shapeName))
				|| ("BorderCallout3".equals(shapeName))
				|| ("AccentCallout1".equals(shapeName))
				|| ("AccentCallout2".equals(shapeName))
				|| ("AccentCallout3".equals(shapeName))
				|| ("Callout1".equals(shapeName))
				|| ("Callout2".equals(shapeName))
				|| ("Callout3".equals(shapeName))
				|| ("AccentBorderCallout1".equals(shapeName))
				|| ("AccentBorderCallout2".equals(shapeName))
				|| ("AccentBorderCallout3".equals(shapeName)))
			;
		else if (options != null) {
			// Options 327 to 336 hold the raw adjust values; each present one passes through
			// scaleAdjustValue with the mapped shape name.
			SimpleProperty adj1 = (SimpleProperty) options.getOption(327);
			SimpleProperty adj2 = (SimpleProperty) options.getOption(328);
			SimpleProperty adj3 = (SimpleProperty) options.getOption(329);
			SimpleProperty adj4 = (SimpleProperty) options.getOption(330);
			SimpleProperty adj5 = (SimpleProperty) options.getOption(331);
			SimpleProperty adj6 = (SimpleProperty) options.getOption(332);
			SimpleProperty adj7 = (SimpleProperty) options.getOption(333);
			SimpleProperty adj8 = (SimpleProperty) options.getOption(334);
			SimpleProperty adj9 = (SimpleProperty) options.getOption(335);
			SimpleProperty adj10 = (SimpleProperty) options.getOption(336);
			localHashMap = new HashMap();
			// Key names depend on which values exist: with adj1 and adj2 both present, keys adj1
			// to adj10 follow the present options; adj1 alone is keyed "adj1" for BentConnector3
			// and CurvedConnector3 and "adj" otherwise; adj2 alone gives "adj2". Options 329 to
			// 336 count only when 327 and 328 are both present. Example: RoundRect with only 327 =
			// 3600 gives {adj: about 16666.2}.
			if (adj1 != null) {
				if (adj2 != null) {
					localHashMap.put("adj1", new Double(scaleAdjustValue(adj1.getValue(),
							shapeName)));
					localHashMap.put("adj2", new Double(scaleAdjustValue(adj2.getValue(),
							shapeName)));
					if (adj3 != null) {
						localHashMap.put("adj3", new Double(scaleAdjustValue(adj3.getValue(),
								shapeName)));
					}
					if (adj4 != null) {
						localHashMap.put("adj4", new Double(scaleAdjustValue(adj4.getValue(),
								shapeName)));
					}
					if (adj5 != null) {
						localHashMap.put("adj5", new Double(scaleAdjustValue(adj5.getValue(),
								shapeName)));
					}
					if (adj6 != null) {
						localHashMap.put("adj6", new Double(scaleAdjustValue(adj6.getValue(),
								shapeName)));
					}
					if (adj7 != null) {
						localHashMap.put("adj7", new Double(scaleAdjustValue(adj7.getValue(),
								shapeName)));
					}
					if (adj8 != null) {
						localHashMap.put("adj8", new Double(scaleAdjustValue(adj8.getValue(),
								shapeName)));
					}
					if (adj9 != null) {
						localHashMap.put("adj9", new Double(scaleAdjustValue(adj9.getValue(),
								shapeName)));
					}
					if (adj10 != null) {
						localHashMap.put("adj10", new Double(scaleAdjustValue(
								adj10.getValue(), shapeName)));
					}
				} else if (("BentConnector3".equals(shapeName))
						|| ("CurvedConnector3".equals(shapeName))) {
					localHashMap.put("adj1", new Double(scaleAdjustValue(adj1.getValue(),
							shapeName)));
				} else {
					localHashMap.put("adj", new Double(scaleAdjustValue(adj1.getValue(),
							shapeName)));
				}
			} else if (adj2 != null) {
				localHashMap.put("adj2", new Double(scaleAdjustValue(adj2.getValue(),
						shapeName)));
			}
		}
		return localHashMap;
	}

	private Map collectLockFlags(List lockFlags, OptionsRecord options) {
		// Returns an entry for every requested flag, false when its option is missing, or an empty
		// map when options is null. Most flags test one bit of option 127; noChangeArrowheads
		// reads option 511, noChangeShapeType option 831, and noResize is fixed to false. Example:
		// option 127 = 0x01000000 sets only noChangeAspect.
		HashMap localHashMap = new HashMap();
		if (options != null) {
			SimpleProperty protection = (SimpleProperty) options.getOption(127);
			for (int i = 0; i != lockFlags.size(); ++i) {
				LockFlag localLockFlag = (LockFlag) lockFlags.get(i);
				boolean flag;
				SimpleProperty localProperty;
				switch (localLockFlag) {
				case noAdjustHandles:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x40000000) != 0;
					break;
				case noChangeArrowheads:
					localProperty = (SimpleProperty) options.getOption(511);
					flag = (localProperty == null) ? false
							: (localProperty.getValue() & 0x8000000) != 0;
					break;
				case noChangeAspect:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x1000000) != 0;
					break;
				case noChangeShapeType:
					localProperty = (SimpleProperty) options.getOption(831);
					flag = (localProperty == null) ? false
							: (localProperty.getValue() & 0x10000000) != 0;
					break;
				case noEditPoints:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x10000000) != 0;
					break;
				case noGroup:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x2000000) != 0;
					break;
				case noMove:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x2000000) != 0;
					break;
				case noResize:
					flag = false;
					break;
				case noRotation:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x800000) != 0;
					break;
				case noSlection:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x4000000) != 0;
					break;
				case noCrop:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x8000000) != 0;
					break;
				case noTextEdit:
					flag = (protection == null) ? false
							: (protection.getValue() & 0x20000000) != 0;
					break;
				default:
					flag = false;
					break;
				}

				localHashMap.put(localLockFlag, new Boolean(flag));
			}
			return localHashMap;
		}
		return localHashMap;
	}

	// Looks up the persist id of the master with the given master id.
	private int unmapColorIndex(int masterId) {
		// Reverse direction of mapColorIndex, over the master list, first match wins; -1 when the
		// list is missing or no entry carries that slide id. initFromContainers feeds the result
		// straight into EntityId lookups.
		if (this.fillSchemeMap != null) {
			SlideList.PersistEntry[] entries = this.fillSchemeMap.getPersistEntries();
			for (int i = 0; i != entries.length; ++i)
				if (entries[i].getAtom().getSlideId() == masterId)
					return entries[i].getAtom().getPersistId();
		}
		return -1;
	}

	// Applies the color modification flags of a legacy color value.
	private int applyColorTransform(int value, int flags) {
		// The value is split into fields: the low byte picks a base color, bits 8 to 11 an
		// operation, bits 12 to 15 modifier flags (shifted right by 8, so they test as 0x20, 0x40
		// and 0x80) and bits 16 to 23 the operation's parameter. The fields are taken before the
		// switch, so cases that clear value keep them.
		int color = 13160660;
		int source = 385;
		int max = 255;
		int min = 0;
		int param = value >> 16 & 0xff;
		int operation = (value & 0xf00) >> 8;
		int modifiers = (0xf000 & value) >> 8;
		switch (value & 0xff) {
		case 0:
			source = 0;
			value = 0;
			break;
		case 1:
			source = 0;
			value = 0;
			color = 0;
			break;
		case 2:
			source = 0;
			value = 0;
			break;
		case 3:
			color = 6956042;
			source = 0;
			value = 0;
			break;
		case 4:
			source = 0;
			value = 0;
			color = 16777215;
			break;
		case 5:
			source = 0;
			value = 0;
			color = 16777215;
			break;
		case 6:
			color = 6956042;
			source = 0;
			value = 0;
			break;
		case 7:
			source = 0;
			value = 0;
			color = 16777215;
			break;
		case 8:
			color = 8421504;
			source = 0;
			value = 0;
			break;
		case 9:
			source = 0;
			value = 0;
			color = 0;
			break;
		case 10:
			color = 8421504;
			source = 0;
			value = 0;
			break;
		case 11:
			color = 8421504;
			source = 0;
			value = 0;
			break;
		case 12:
			source = 0;
			value = 0;
			break;
		case 13:
			color = 14811135;
			source = 0;
			value = 0;
			break;
		case 14:
			source = 0;
			value = 0;
			color = 0;
			break;
		case 15:
			source = 0;
			value = 0;
			color = 0;
			break;
		case 16:
			source = 0;
			value = 0;
			break;
		case 17:
			source = 0;
			value = 0;
			color = 16777215;
			break;
		case 18:
			source = 0;
			value = 0;
			color = 0;
			break;
		case 19:
			source = 0;
			value = 0;
			break;
		case 240:
			color = 16777215;
			break;
		case 241:
			if ((flags & 8) == 0) {
				color = 16777215;
				break;
			}
			source = 448;
			color = 16777215;
			break;
		case 242:
			source = 448;
			color = 16777215;
			break;
		case 243:
			source = 513;
			color = 16777215;
			break;
		case 244:
			color = 16777215;
			break;
		case 245:
			source = 387;
			color = 16777215;
			break;
		case 246:
			source = 450;
			color = 16777215;
			break;
		case 247:
			color = 16777215;
			break;
		case 255:
			color = 16777215;
			break;
		default:
			source = 0;
			value = 0;
			color = 16777215;
			break;
		}
		// Cases 240 to 247 and 255 keep a non-zero source; for them the whole value, flag bits
		// included, goes through resolveColor with alpha 255. Cases 0 to 19 and any other byte
		// clear source and keep the base color set in the switch.
		if (source != 0 && (0 & value) == 0) {
			color = resolveColor(value, 255).getArgb();
		}
		// Modifier 0x80 turns the color gray before the operation, so the operation then works on
		// three equal channels.
		if ((modifiers & 0x80) != 0) {
			int gray = toGrayscale(color);
			color = packRgb(gray, gray, gray);
		}
		// Per channel c with parameter p: 1 scales to c·p >> 8, 2 blends toward 255 as (c·p + (255
		// - p)·255) >> 8, 3 adds p capped at 255, 4 subtracts p floored at 0, 5 gives p - c
		// floored at 0, 6 thresholds to 0 or 255 at p. Example: 0x00800104 takes 0xFFFFFF from
		// case 4, then operation 1 with p = 128 gives 255·128 >> 8 = 127, so 0x7F7F7F.
		switch (operation) {
		case 1:
			color = packRgb(getRed(color) * param >> 8, getGreen(color) * param >> 8,
					getBlue(color) * param >> 8);
			break;
		case 2: {
			int offset = (255 - param) * 255;
			color = packRgb(getRed(color) * param + offset >> 8, getGreen(color) * param + offset >> 8,
					offset + getBlue(color) * param >> 8);
			break;
		}
		case 3: {
			int red = getRed(color) + param;
			int green = getGreen(color) + param;
			int blue = getBlue(color) + param;
			color = packRgb(red > 255 ? 255 : red, green > 255 ? 255 : green, blue <= 255 ? blue : max);
			break;
		}
		case 4: {
			int red = getRed(color) - param;
			int green = getGreen(color) - param;
			int blue = getBlue(color) - param;
			color = packRgb(red < 0 ? 0 : red, green < 0 ? 0 : green, blue < 0 ? 0 : blue);
			break;
		}
		case 5: {
			int red = param - getRed(color);
			int green = param - getGreen(color);
			int blue = param - getBlue(color);
			color = packRgb(red < 0 ? 0 : red, green < 0 ? 0 : green, blue >= 0 ? blue : min);
			break;
		}
		case 6:
			color = packRgb(getRed(color) >= param ? 255 : 0, getGreen(color) >= param ? 255 : 0,
					getBlue(color) < param ? 0 : max);
			break;
		default:
			break;
		}
		// After the operation, modifier 0x40 flips the top bit of each channel, then 0x20 inverts
		// each channel as 255 - c.
		if ((modifiers & 0x40) != 0) {
			color = packRgb(getRed(color) ^ 0x80, getGreen(color) ^ 0x80, getBlue(color) ^ 0x80);
		}
		return (modifiers & 0x20) != 0 ? packRgb(255 - getRed(color), 255 - getGreen(color), 255 - getBlue(color))
				: color;
	}

	private Shape buildShapeByType(ContainerRecord container) {
		// Dispatch on the shape type of the container's ShapePropertiesRecord: 32 to 40 build
		// connectors, 75 and 201 pictures, every other type, 0 included, goes to buildAutoShape.
		// Callers skip a null result, such as a picture without option 260.
		ElementBase shape;
		switch (container.getShapeProperties().getShapeType()) {
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
			shape = buildConnectionShape(container);
			break;
		case 75:
		case 201:
			shape = buildPictureShape(container);
			break;
		default:
			shape = buildAutoShape(container);
			break;
		}
		return shape;
	}

	private DocumentProperties buildShapeProperties(OptionsRecord options, ContainerRecord container) {
		// Produces the transform: flips in 2002 and 2003, rotation in 2001 and the box in 2004 to
		// 2007. Trapezoid has its vertical flip inverted before anything else, so its mirror test
		// below is inverted too.
		DocumentProperties paraProperties = new DocumentProperties();

		int angle = getRotation(options);

		ShapePropertiesRecord localShapeFlags = container.getShapeProperties();
		boolean flipH = localShapeFlags.isFlipH();
		boolean flipV = localShapeFlags.isFlipV();
		if ("Trapezoid".equals(container.getShapeName())) {
			flipV = !flipV;
		}

		paraProperties.setProperty(2002, BooleanValue.of(flipH));
		paraProperties.setProperty(2003, BooleanValue.of(flipV));

		// The angle is mirrored as 360 - angle when exactly one flip applies, and for Trapezoid
		// when both or neither apply after the toggle. Example: 30 degrees with flipH only gives
		// 330; a mirrored 0 gives 360, which lies outside the swap ranges below.
		if ("Trapezoid".equals(container.getShapeName())) {
			if ((flipH) && (flipV))
				angle = 360 - angle;
			else if ((!flipH) && (!flipV))
				angle = 360 - angle;
		} else {
			if ((flipH) && (!flipV))
				angle = 360 - angle;
			else if ((!flipH) && (flipV))
				angle = 360 - angle;
		}

		// Units.ANGLE_UNITS_PER_DEGREE converts the whole-degree angle into the model's angle
		// unit.
		paraProperties.setProperty(2001, new IntegerProperty(Units.ANGLE_UNITS_PER_DEGREE * angle));

		Bounds localBounds = container.getShapeBounds();
		// Bounds are scaled by 1587.5 and truncated to int; a left of 576 becomes 914400.
		int x = (int) (localBounds.left * 1587.5F);
		int y = (int) (localBounds.top * 1587.5F);
		int cx = (int) (localBounds.width * 1587.5F);
		int cy = (int) (localBounds.height * 1587.5F);

		int centerX = cx / 2 + x;
		int centerY = cy / 2 + y;
		// Quarter-turned shapes swap width and height around their center.
		if (45 <= angle && angle < 135 || 225 <= angle && angle < 315) {

			// tempwidth works out to cy and tempHeight to cx. Example: x 0, y 0, cx 200, cy 100 at
			// 90 degrees has center (100, 50) and becomes x 50, y -50, cx 100, cy 200.
			int tempwidth = (cx + cy) - cx;
			int tempHeight = (cx + cy) - tempwidth;

			x = centerX - tempwidth / 2;
			y = centerY - tempHeight / 2;
			cx = tempwidth;
			cy = tempHeight;
		}

		paraProperties.setProperty(2004, Dimension.of(2, x));
		paraProperties.setProperty(2005, Dimension.of(2, y));
		paraProperties.setProperty(2006, Dimension.of(2, cx));
		paraProperties.setProperty(2007, Dimension.of(2, cy));
		return paraProperties;
	}

	private StyleRegistry buildLineProperties(OptionsRecord options) {
		// Returns an empty registry only when option 511 is present with bit 0x80000 set and bit 8
		// clear; every other case sets at least the width entry 1801.
		StyleRegistry styleRegistry = new StyleRegistry();
		SimpleProperty lineFlags = (SimpleProperty) options.getOption(511);
		if ((lineFlags == null) || ((lineFlags.getValue() & 0x80000) == 0)
				|| ((lineFlags.getValue() & 8) != 0)) {

			SimpleProperty line1 = (SimpleProperty) options.getOption(459);
			int lineWidth;
			// Width falls back in steps: option 459 wins, and a stored 0 there becomes 9525.
			// Without 459, option 511 with bits 0x80000 and 8 gives 9525, with bits 0x100000 and
			// 0x10 and no option 769 also 9525, else 0; without 511, 9525 holds only when options
			// 769 and 260 are both absent. Example: option 260 with no 459 or 511 gives 0.
			if (line1 == null) {
				if (lineFlags != null) {
					if (((lineFlags.getValue() & 0x80000) != 0)
							&& ((lineFlags.getValue() & 8) != 0)) {
						lineWidth = 9525;
					} else if (((lineFlags.getValue() & 0x100000) != 0)
							&& ((lineFlags.getValue() & 0x10) != 0)
							&& ((SimpleProperty) options.getOption(769)) == null) {
						lineWidth = 9525;
					} else
						lineWidth = 0;
				} else if (lineFlags == null
						&& ((SimpleProperty) options.getOption(769)) == null
						&& ((SimpleProperty) options.getOption(260)) == null) {
					lineWidth = 9525;
				} else
					lineWidth = 0;
			} else {
				lineWidth = line1.getValue();
				if (lineWidth == 0) {
					lineWidth = 9525;
				}
			}

			styleRegistry.setProperty(1801, Dimension.of(2, lineWidth));
			// A width of 0 stops here, so such shapes carry only the 1801 entry and no dash,
			// color, arrow, join, cap or miter entries.
			if (lineWidth > 0) {
				SimpleProperty compound = (SimpleProperty) options.getOption(461);
				styleRegistry.setProperty(1802, EnumProperty.of(compound == null ? FillValue.SINGLE_LINE
						: ValueMapper.mapCompound(compound.getValue())));

				SimpleProperty dash = (SimpleProperty) options.getOption(462);
				styleRegistry.setProperty(1803, dash == null ? PathSegments.SEGMENTS_1
						: ValueMapper.mapDash(dash.getValue()));

				SimpleProperty opacity = (SimpleProperty) options.getOption(449);
				// opacityVal is computed up front but attached only when option 449 itself is
				// present.
				int opacityVal = getOpacityPercent(options, (short) 449);

				SimpleProperty fillType = (SimpleProperty) options.getOption(452);
				// Option 452 equal to 1 selects a pattern line: option 453 is a 1-based blip store
				// index checked against layoutTargets, and an out-of-range index leaves 1804
				// unset. The colors come from options 450 and 448, defaulting to white and black.
				if ((fillType != null) && (fillType.getValue() == 1)) {
					SimpleProperty patternFill = (SimpleProperty) options.getOption(453);
					if ((patternFill != null) && (this.layoutTargets != null)
							&& (patternFill.getValue() > 0)
							&& (patternFill.getValue() <= this.layoutTargets.size())) {
						int patternIndex = patternFill.getValue() - 1;
						ImageBlip imageBlip = ValueMapper
								.mapImageBlip(((BStoreRecord) this.layoutTargets
										.get(patternIndex)).getBlipType());
						SimpleProperty lineColor = (SimpleProperty) options.getOption(450);
						SimpleProperty fillColor = (SimpleProperty) options.getOption(448);
						BaseColor borderColor = (lineColor == null) ? BaseColor.WHITE
								: BaseColor.fromRgb(resolveColor(lineColor.getValue(), 255).getArgb());
						BaseColor patternColor = (fillColor == null) ? BaseColor.BLACK
								: BaseColor.fromRgb(resolveColor(fillColor.getValue(), 255).getArgb());
						styleRegistry.setProperty(1804, new PatternStyle(
								imageBlip, borderColor, patternColor));
					}
				} else if ((SimpleProperty) options.getOption(448) != null) {
					// Otherwise a present option 448 gives a solid color through getBorderColor
					// and a missing one gives black; in both the opacity value is attached only
					// when option 449 exists.
					RgbColor borderColor = getBorderColor(options);
					if (opacity != null) {
						styleRegistry.setProperty(1804, new TextureStyle(BaseColor.fromRgb(borderColor.getArgb()),
								FixedValue.of(opacityVal)));
					} else {
						styleRegistry.setProperty(1804, new TextureStyle(BaseColor.fromRgb(borderColor.getArgb())));
					}
				} else if (opacity != null) {
					styleRegistry.setProperty(1804, new TextureStyle(BaseColor.BLACK, FixedValue.of(opacityVal)));
				} else {
					styleRegistry.setProperty(1804, new TextureStyle(BaseColor.BLACK));
				}

				// Arrowheads, join, cap and miter follow, each with a default when its option is
				// missing: no arrow, Medium length and size, Round join, Flat cap and a zero
				// miter.
				SimpleProperty startArrow = (SimpleProperty) options.getOption(464);
				styleRegistry.setProperty(1805, EnumProperty.of(startArrow == null ? ArrowType.NONE
						: ValueMapper.mapArrowType(startArrow.getValue())));
				SimpleProperty startLength = (SimpleProperty) options.getOption(468);
				styleRegistry.setProperty(1807, EnumProperty.of(startLength == null ? ArrowLength.Medium
						: ValueMapper.mapArrowLength(startLength.getValue())));
				SimpleProperty startSize = (SimpleProperty) options.getOption(469);
				styleRegistry.setProperty(1807, EnumProperty.of(startSize == null ? ArrowSize.Medium
						: ValueMapper.mapArrowSize(startSize.getValue())));

				SimpleProperty endArrow = (SimpleProperty) options.getOption(465);
				styleRegistry.setProperty(1808, EnumProperty.of(endArrow == null ? ArrowType.NONE
						: ValueMapper.mapArrowType(endArrow.getValue())));
				SimpleProperty endLength = (SimpleProperty) options.getOption(468);
				styleRegistry.setProperty(1810, EnumProperty.of(endLength == null ? ArrowLength.Medium
						: ValueMapper.mapArrowLength(endLength.getValue())));
				SimpleProperty endSize = (SimpleProperty) options.getOption(469);
				styleRegistry.setProperty(1809, EnumProperty.of(endSize == null ? ArrowSize.Medium
						: ValueMapper.mapArrowSize(endSize.getValue())));

				SimpleProperty join = (SimpleProperty) options.getOption(470);
				styleRegistry.setProperty(1811, EnumProperty.of(join == null ? LineJoin.Round
						: ValueMapper.mapLineJoin(join.getValue())));
				SimpleProperty cap = (SimpleProperty) options.getOption(471);
				styleRegistry.setProperty(1813, EnumProperty.of(cap == null ? LineCap.Flat
						: ValueMapper.mapLineCap(cap.getValue())));
				SimpleProperty miter = (SimpleProperty) options.getOption(460);
				styleRegistry.setProperty(1812, miter == null ? FixedValue.ZERO
						: FixedValue.of(miter.getValue()));
			}
		}
		return styleRegistry;
	}

	private int getRed(int color) {
		// Channel helpers read 0xRRGGBB: red is bits 16 to 23, so 0x123456 gives 0x12.
		return color >> 16 & 0xFF;
	}

	private Shape buildGroupShape(ContainerRecord container) {
		// Expects at least one child, since next() throws NoSuchElementException on an empty
		// container. The first child must be the group's own shape container, which supplies the
		// id, name, rotation and flips; anything else returns null.
		Iterator children = container.iterator();
		Record localRecord = (Record) children.next();
		if ((localRecord instanceof ContainerRecord)
				&& (ContainerRecord.SP_CONTAINER_TYPE == localRecord.getType())) {
			ContainerRecord shapeContainer = (ContainerRecord) localRecord;
			// Group ids come from a per-slide generator kept in the PPTContext and registered on
			// first use; each id is parsed from the shape id and then added to that generator.
			GeneratorKey localGeneratorKey = GeneratorKey.of(
					GroupShape.class,
					new StringBuilder(String.valueOf(String.valueOf(this.slideIndex))).append("03_Slide_GroupShape").toString());
			if (this.pptContext.getGenerators().get(localGeneratorKey) == null)
				this.pptContext.getGenerators().register(localGeneratorKey,
						new IdGenerator(1L));
			PrefixedId localPrefixedId = this.pptContext.getGenerators()
					.get(localGeneratorKey)
					.parse(String.valueOf(shapeContainer.getShapeId()));
			this.pptContext.getGenerators().get(localGeneratorKey)
					.add(localPrefixedId);
			GroupShapeBuilder localGroupShapeBuilder = new GroupShapeBuilder(
					localPrefixedId, shapeContainer.getShapeName());
			DocumentProperties localShapeProperties = new DocumentProperties();
			int rotation = 0;
			OptionsRecord shapeOptions = shapeContainer.getSpShape();
			if (shapeOptions != null) {
				rotation = getRotation(shapeOptions);
			}
			ShapePropertiesRecord localShapeFlags = shapeContainer.getShapeProperties();
			boolean flipH = localShapeFlags.isFlipH();
			boolean flipV = localShapeFlags.isFlipV();

			localShapeProperties.setProperty(2002, BooleanValue.of(flipH));
			localShapeProperties.setProperty(2003, BooleanValue.of(flipV));

			// Rotation is mirrored as 360 - rotation when exactly one flip is set, as in
			// buildShapeProperties but without the Trapezoid case.
			if ((flipH) && (!flipV))
				rotation = 360 - rotation;
			else if ((!flipH) && (flipV))
				rotation = 360 - rotation;

			localShapeProperties.setProperty(2001, new IntegerProperty(Units.ANGLE_UNITS_PER_DEGREE * rotation));

			// The child coordinate space comes from the group container's child bounds (2008 to
			// 2011) and the outer box from its group bounds (2004 to 2007), both scaled by 1587.5.
			Bounds childBounds = container.getChildBounds();
			int childX = (int) (childBounds.left * 1587.5F);
			int childY = (int) (childBounds.top * 1587.5F);
			int childCx = (int) (childBounds.width * 1587.5F);
			int childCy = (int) (childBounds.height * 1587.5F);

			localShapeProperties.setProperty(2008, Dimension.of(2, childX));
			localShapeProperties.setProperty(2009, Dimension.of(2, childY));
			localShapeProperties.setProperty(2010, Dimension.of(2, childCx));
			localShapeProperties.setProperty(2011, Dimension.of(2, childCy));

			Bounds groupBounds = container.getGroupBounds();
			int x = (int) (groupBounds.left * 1587.5F);
			int y = (int) (groupBounds.top * 1587.5F);
			int cx = (int) (groupBounds.width * 1587.5F);
			int cy = (int) (groupBounds.height * 1587.5F);

			int centerX = cx / 2 + x;
			int centerY = cy / 2 + y;

			// Same quarter-turn swap as buildShapeProperties: width and height trade places around
			// the unchanged center.
			if ((45 <= rotation) && (rotation < 135) || (225 <= rotation) && (rotation < 315)) {

				int tempwidth = (cx + cy) - cx;
				int tempHeight = (cx + cy) - tempwidth;

				x = centerX - tempwidth / 2;
				y = centerY - tempHeight / 2;
				cx = tempwidth;
				cy = tempHeight;
			}
			localShapeProperties.setProperty(2004, Dimension.of(2, x));
			localShapeProperties.setProperty(2005, Dimension.of(2, y));
			localShapeProperties.setProperty(2006, Dimension.of(2, cx));
			localShapeProperties.setProperty(2007, Dimension.of(2, cy));
			localGroupShapeBuilder.withLineProps(localShapeProperties);

			// Remaining children are built in order; each gets the group as parent first, shape
			// containers go through buildShapeByType, nested groups recurse, other record types
			// are ignored and null results are dropped.
			while (children.hasNext()) {
				Record localRecord2 = (Record) children.next();
				localRecord2.setParent(container);
				if (ContainerRecord.SP_CONTAINER_TYPE == localRecord2.getType()) {
					Shape localShape1 = buildShapeByType((ContainerRecord) localRecord2);
					if (localShape1 != null)
						localGroupShapeBuilder.addChild(localShape1);
				} else if (ContainerRecord.SPGR_CONTAINER_TYPE == localRecord2.getType()) {
					Shape localShape2 = buildGroupShape((ContainerRecord) localRecord2);
					if (localShape2 != null)
						localGroupShapeBuilder.addChild(localShape2);
				}
			}

			return localGroupShapeBuilder.build(this.pptContext);
		}
		return null;
	}

	private boolean hasLineFormat(OptionsRecord options) {
		// True when any of the adjust options 327 to 336 is present; buildAutoShape uses it to
		// give shape type 100 a preset geometry only when it carries adjust values.
		SimpleProperty adjust1 = (SimpleProperty) options.getOption(327);
		SimpleProperty adjust2 = (SimpleProperty) options.getOption(328);
		SimpleProperty adjust3 = (SimpleProperty) options.getOption(329);
		SimpleProperty adjust4 = (SimpleProperty) options.getOption(330);
		SimpleProperty adjust5 = (SimpleProperty) options.getOption(331);
		SimpleProperty adjust6 = (SimpleProperty) options.getOption(332);
		SimpleProperty adjust7 = (SimpleProperty) options.getOption(333);
		SimpleProperty adjust8 = (SimpleProperty) options.getOption(334);
		SimpleProperty adjust9 = (SimpleProperty) options.getOption(335);
		SimpleProperty adjust10 = (SimpleProperty) options.getOption(336);

		return (adjust1 != null) || (adjust2 != null) || (adjust3 != null)
				|| (adjust4 != null) || (adjust5 != null) || (adjust6 != null)
				|| (adjust7 != null) || (adjust8 != null) || (adjust9 != null)
				|| (adjust10 != null);
	}

	private int getGreen(int color) {
		// Green is bits 8 to 15, so 0x123456 gives 0x34.
		return color >> 8 & 0xFF;
	}

	private TableElement buildUnusedShape(ContainerRecord container) {
		return null;
	}

	private LineProperties buildTextBodyProps(OptionsRecord options) {
		// Maps text box options to body properties: direction from option 137 (Horizontal when
		// absent), 1906 false only when option 133 equals 2, and insets from options 129 to 132
		// defaulting to 91440, 45720, 91440 and 45720.
		LineProperties localTextBody = new LineProperties();

		SimpleProperty txtDirection = (SimpleProperty) options.getOption(137);
		localTextBody.setProperty(1905, EnumProperty.of(txtDirection == null ? TextDirection.Horizontal
				: ValueMapper.mapTextDirection(txtDirection.getValue())));
		SimpleProperty anchor = (SimpleProperty) options.getOption(133);
		if ((anchor != null) && (2 == anchor.getValue()))
			localTextBody.setProperty(1906, BooleanValue.FALSE_VALUE);
		else
			localTextBody.setProperty(1906, BooleanValue.TRUE_VALUE);

		SimpleProperty dimen = (SimpleProperty) options.getOption(129);
		localTextBody.setProperty(1907, Dimension.of(2, dimen == null ? 91440 : dimen.getValue()));

		dimen = (SimpleProperty) options.getOption(130);
		localTextBody.setProperty(1908, Dimension.of(2, dimen == null ? 45720 : dimen.getValue()));

		dimen = (SimpleProperty) options.getOption(131);
		localTextBody.setProperty(1909, Dimension.of(2, dimen == null ? 91440 : dimen.getValue()));

		dimen = (SimpleProperty) options.getOption(132);
		localTextBody.setProperty(1910, Dimension.of(2, dimen == null ? 45720 : dimen.getValue()));

		// 1914 records only whether array option 192 exists, and 1918 is false exactly when option
		// 189 is positive.
		if ((ArrayProperty) options.getOption(192) != null)
			localTextBody.setProperty(1914, BooleanValue.TRUE_VALUE);
		else
			localTextBody.setProperty(1914, BooleanValue.FALSE_VALUE);

		SimpleProperty wrap = (SimpleProperty) options.getOption(189);
		if ((wrap != null) && (wrap.getValue() > 0))
			localTextBody.setProperty(1918, BooleanValue.FALSE_VALUE);
		else
			localTextBody.setProperty(1918, BooleanValue.TRUE_VALUE);
		// Option 191 needs both bits 0x40000 and 0x20000 for a fit type: bit 2 then gives
		// ShapeFix, its absence NormalScaleFix. Example: 0x60002 gives ShapeFix and 0x60000
		// NormalScaleFix; a positive value lacking either bit sets no 1919 at all, and a missing,
		// zero or negative value gives NoFix.
		SimpleProperty fit = (SimpleProperty) options.getOption(191);
		if ((fit != null) && (fit.getValue() > 0)) {
			int i = fit.getValue();
			if (((0x40000 & i) != 0) && ((0x20000 & i) != 0)
					&& ((i & 2) != 0)) {
				localTextBody.setProperty(1919, EnumProperty.of(AutoFitType.ShapeFix));
			} else if (((0x40000 & i) != 0) && ((0x20000 & i) != 0)
					&& ((i & 2) == 0)) {
				localTextBody.setProperty(1919, EnumProperty.of(AutoFitType.NormalScaleFix));
			}
		} else {
			localTextBody.setProperty(1919, EnumProperty.of(AutoFitType.NoFix));
		}

		return localTextBody;
	}

	private int getBlue(int color) {
		// Blue is the low byte, so 0x123456 gives 0x56.
		return color & 0xFF;
	}

	private RgbColor getBorderColor(OptionsRecord options) {
		// Color from option 448, 0 when absent, which resolves to 0x000000; alpha from option 449
		// shifted right by 8, with results of 255 or more clamped to 255. Example: 449 = 0x4000
		// gives alpha 64.
		SimpleProperty lineColor = (SimpleProperty) options.getOption(448);
		SimpleProperty lineOpacity = (SimpleProperty) options.getOption(449);
		int color = 0;
		if (lineColor != null) {
			color = lineColor.getValue();
		}
		int alpha;
		if (lineOpacity == null) {
			alpha = 255;
		} else {
			alpha = lineOpacity.getValue() >> 8;
		}
		return resolveColor(color, alpha >= 255 ? 255 : alpha & 255);
	}

	private BlipFillShape buildPictureShape(ContainerRecord container) {
		// Returns null without options or without option 260, so that option decides whether a
		// picture element is built at all.
		OptionsRecord shapeOptions = container.getSpShape();
		BlipFillShape localBlipFillShape;
		if (shapeOptions == null) {
			localBlipFillShape = null;
		} else {
			if ((SimpleProperty) shapeOptions.getOption(260) != null) {
				// Ids come from the per-slide "03_Slide_PictureShape" generator, registered on
				// first use, parsed from the shape id and added to it.
				GeneratorKey localGeneratorKey = GeneratorKey.of(
						BlipFillShape.class,
						new StringBuilder(String.valueOf(String.valueOf(this.slideIndex))).append("03_Slide_PictureShape")
								.toString());
				if (this.pptContext.getGenerators().get(localGeneratorKey) == null)
					this.pptContext.getGenerators().register(localGeneratorKey,
							new IdGenerator(1L));
				int i = container.getShapeId();
				PrefixedId localListPrefixedId = this.pptContext.getGenerators()
						.get(localGeneratorKey)
						.parse(String.valueOf(i));
				this.pptContext.getGenerators().get(localGeneratorKey)
						.add(localListPrefixedId);
				BlipFillShapeBuilder localBlipFillShapeBuilder = new BlipFillShapeBuilder(
						localListPrefixedId, container.getShapeName());
				// noTextEdit is not requested for pictures, so the lock map has eleven entries.
				List localList1 = new ArrayList();
				localList1.add(LockFlag.noAdjustHandles);
				localList1.add(LockFlag.noChangeArrowheads);
				localList1.add(LockFlag.noChangeAspect);
				localList1.add(LockFlag.noChangeShapeType);
				localList1.add(LockFlag.noEditPoints);
				localList1.add(LockFlag.noGroup);
				localList1.add(LockFlag.noMove);
				localList1.add(LockFlag.noResize);
				localList1.add(LockFlag.noRotation);
				localList1.add(LockFlag.noSlection);
				localList1.add(LockFlag.noCrop);
				Map localMap = collectLockFlags(localList1, shapeOptions);
				// noChangeAspect maps to withLockedAspect and noSlection to setDisabled with the
				// flag's value; every other flag only calls setLocked(true) when set, so the
				// HashMap's iteration order cannot change the result.
				Iterator lockIt = localMap.keySet().iterator();
				while (lockIt.hasNext()) {
					LockFlag lockFlag = (LockFlag) lockIt.next();
					switch (lockFlag) {
					case noAdjustHandles:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					case noChangeArrowheads:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					case noChangeAspect:
						localBlipFillShapeBuilder.withLockedAspect(((Boolean) localMap.get(lockFlag)).booleanValue());
						break;
					case noChangeShapeType:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					case noEditPoints:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					case noGroup:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					case noMove:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					case noResize:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					case noRotation:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					case noSlection:
						localBlipFillShapeBuilder.setDisabled(((Boolean) localMap.get(lockFlag)).booleanValue());
						break;
					case noCrop:
						if (((Boolean) localMap.get(lockFlag)).booleanValue()) localBlipFillShapeBuilder.setLocked(true);
						break;
					default:
						break;
					}
				}
				// Bit 0x8000000 of option 831 decides the background flag; a missing option gives
				// true.
				SimpleProperty backgroundShape = (SimpleProperty) shapeOptions.getOption(831);
				localBlipFillShapeBuilder.setUseBackground(backgroundShape == null ? true
						: (backgroundShape.getValue() & 0x8000000) != 0);

				// The remaining parts are the blip with its crop rectangle, the black-and-white
				// mode, the line registry and the transform, all from the same options.
				localBlipFillShapeBuilder.withBlip(buildCropRect(shapeOptions, container));

				localBlipFillShapeBuilder.setBlackWhiteMode(getAutoFitType(shapeOptions));

				localBlipFillShapeBuilder.setBounds(buildLineProperties(shapeOptions));

				localBlipFillShapeBuilder.withLineProps(buildShapeProperties(shapeOptions, container));

				return localBlipFillShapeBuilder.buildBlipFillShape(this.pptContext);
			}
			localBlipFillShape = null;
		}
		return localBlipFillShape;
	}

	private int toGrayscale(int color) {
		// Weighted sum with weights 77, 151 and 28, which add to 256, so >> 8 keeps the result
		// within 0..255. Example: 0xFF0000 gives 77·255 >> 8 = 76, and 0xFFFFFF gives 255.
		return getBlue(color) * 28 + getGreen(color) * 151 + getRed(color) * 77 >> 8;
	}

	private RgbColor getFillColor(OptionsRecord options) {
		// Returns null when option 447 has bit 0x100000 set and bit 0x10 clear. Otherwise the
		// color is option 385, or a default chosen from 447 (both bits give -1, else 0), then from
		// 772 (9 gives -1, 8 gives -16777216, other values 0), then from option 769 (absent gives
		// -1, present 0).
		SimpleProperty foreColor = (SimpleProperty) options.getOption(385);
		SimpleProperty fillFlags = (SimpleProperty) options.getOption(447);
		SimpleProperty fillOpacity = (SimpleProperty) options.getOption(386);
		RgbColor fillColor;
		if (fillFlags != null && (fillFlags.getValue() & 0x100000) != 0 && (fillFlags.getValue() & 0x10) == 0) {
			fillColor = null;
		} else {
			if (fillFlags != null) {
				fillFlags.getValue();
			}
			int color;
			if (foreColor == null) {
				if (fillFlags != null) {
					if ((fillFlags.getValue() & 0x100000) != 0 && (fillFlags.getValue() & 0x10) != 0) {
						color = -1;
					} else {
						color = 0;
					}
				} else {
					SimpleProperty blackWhiteMode = (SimpleProperty) options.getOption(772);
					if (blackWhiteMode != null) {
						if (9 == blackWhiteMode.getValue()) {
							color = -1;
						} else if (8 == blackWhiteMode.getValue()) {
							color = -16777216;
						} else {
							color = 0;
						}
					} else if ((SimpleProperty) options.getOption(769) == null) {
						color = -1;
					} else {
						color = 0;
					}
				}
			} else if (foreColor != null) {
				color = foreColor.getValue();
			} else {
				color = 0;
			}
			// Alpha follows getBorderColor's rule with option 386. Example: options 385, 447, 772
			// and 769 all absent give -1, which resolves to opaque 0xFFFFFF.
			int alpha;
			if (fillOpacity == null) {
				alpha = 255;
			} else {
				alpha = fillOpacity.getValue() >> 8;
			}
			fillColor = resolveColor(color, alpha >= 255 ? 255 : alpha & 255);
		}
		return fillColor;
	}

	private ConnectorShape buildConnectionShape(ContainerRecord container) {
		// Returns null when the container has no options. Otherwise it builds the connector from
		// lock flags, black-and-white mode, line, transform and preset geometry, then links it to
		// the shapes named in its connector rule.
		ConnectorShape localConnectorShape = null;

		OptionsRecord shapeOptions = container.getSpShape();
		if (shapeOptions != null) {
			GeneratorKey localGeneratorKey = GeneratorKey.of(
					ConnectorShape.class,
					new StringBuilder(String.valueOf(String.valueOf(this.slideIndex))).append("03_Slide_ConnectionShape").toString());
			if (this.pptContext.getGenerators().get(localGeneratorKey) == null)
				this.pptContext.getGenerators().register(localGeneratorKey,
						new IdGenerator(1L));
			int i = container.getShapeId();
			PrefixedId localPrefixedId = this.pptContext.getGenerators()
					.get(localGeneratorKey)
					.parse(String.valueOf(i));
			this.pptContext.getGenerators().get(localGeneratorKey)
					.add(localPrefixedId);
			ConnectorShapeBuilder localConnectorShapeBuilder = new ConnectorShapeBuilder(
					localPrefixedId, container.getShapeName());
			// The ten requested flags leave out noCrop and noTextEdit.
			List localList = new ArrayList();
			localList.add(LockFlag.noAdjustHandles);
			localList.add(LockFlag.noChangeArrowheads);
			localList.add(LockFlag.noChangeAspect);
			localList.add(LockFlag.noChangeShapeType);
			localList.add(LockFlag.noEditPoints);
			localList.add(LockFlag.noGroup);
			localList.add(LockFlag.noMove);
			localList.add(LockFlag.noResize);
			localList.add(LockFlag.noRotation);
			localList.add(LockFlag.noSlection);
			Map localMap = collectLockFlags(localList, shapeOptions);
			Iterator lockFlags = localMap.keySet().iterator();

			while (lockFlags.hasNext()) {
				LockFlag localLockSetting = (LockFlag) lockFlags.next();
				switch (localLockSetting) {
				case noAdjustHandles:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localConnectorShapeBuilder.setLocked(true);
					break;
				case noChangeArrowheads:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localConnectorShapeBuilder.setLocked(true);
					break;
				case noChangeAspect:
					localConnectorShapeBuilder.withLockedAspect(((Boolean) localMap.get(localLockSetting)).booleanValue());
					break;
				case noChangeShapeType:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localConnectorShapeBuilder.setLocked(true);
					break;
				case noEditPoints:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localConnectorShapeBuilder.setLocked(true);
					break;
				case noGroup:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localConnectorShapeBuilder.setLocked(true);
					break;
				case noMove:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localConnectorShapeBuilder.setLocked(true);
					break;
				case noResize:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localConnectorShapeBuilder.setLocked(true);
					break;
				case noRotation:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localConnectorShapeBuilder.setLocked(true);
					break;
				case noSlection:
					localConnectorShapeBuilder.setDisabled(((Boolean) localMap.get(localLockSetting)).booleanValue());
					break;
				default:
					break;
				}
			}

			localConnectorShapeBuilder.setBlackWhiteMode(getAutoFitType(shapeOptions));

			localConnectorShapeBuilder.setBounds(buildLineProperties(shapeOptions));

			localConnectorShapeBuilder.withLineProps(buildShapeProperties(shapeOptions, container));

			// The record's shape name is mapped to a preset name before the adjust lookup, so
			// scaleAdjustValue and getAdjustValues compare against mapped names.
			String str = ValueMapper.mapShapeName(container.getShapeName());
			Map shapeAdjMap = getAdjustValues(shapeOptions, str);

			// A null or empty adjust map gives a plain preset without adjust values.
			if ((shapeAdjMap != null) && (shapeAdjMap.size() > 0)) {
				localConnectorShapeBuilder.setStyle(new TextValueShapeProvider(new TextValue(str, shapeAdjMap)));
			} else {
				localConnectorShapeBuilder.setStyle(new TextValueShapeProvider(new TextValue(str)));
			}

			// The scan walks the solver container's children in order and stops at the first
			// ConnectorRuleRecord whose connector id equals this shape's id; it ends with
			// localRule null when none matches.
			if ((this.slideShapes != null) && (this.slideShapes.getChildRecords().size() > 0)) {
				int size = this.slideShapes.getChildRecords().size();
				int index = 0;
				ConnectorRuleRecord localRule;
				// Find the connector rule that belongs to this connector.
				while (true) {
					if (index == size) {
						localRule = null;
						break;
					}
					Record localRecord = this.slideShapes.getChild(index);
					if (localRecord instanceof ConnectorRuleRecord) {
						localRule = (ConnectorRuleRecord) localRecord;
						if (localRule.getConnectorId() == i) {
							break;
						}
					}
					index++;
				}
				if (localRule != null) {
					// Endpoint ids are parsed from the rule's shape ids in the per-slide
					// "03_Slide_Shape" generator, only parsed and not added, and passed with
					// connection sites A and B as start and end.
					int startShapeId = localRule.getShapeIdA();
					int startSite = localRule.getConnectionSiteA();
					int endShapeId = localRule.getShapeIdB();
					int endSite = localRule.getConnectionSiteB();
					GeneratorKey localGeneratorKey2 = GeneratorKey.of(
							Shape.class,
							new StringBuilder(String.valueOf(String.valueOf(this.slideIndex))).append("03_Slide_Shape").toString());
					if (this.pptContext.getGenerators().get(localGeneratorKey2) == null)
						this.pptContext.getGenerators().register(localGeneratorKey2,
								new IdGenerator(1L));
					PrefixedId startId = this.pptContext.getGenerators()
							.get(localGeneratorKey2)
							.parse(String.valueOf(startShapeId));
					PrefixedId endId = this.pptContext.getGenerators()
							.get(localGeneratorKey2)
							.parse(String.valueOf(endShapeId));

					localConnectorShapeBuilder.withStart(startId, startSite);
					localConnectorShapeBuilder.withEnd(endId, endSite);
				}
			}
			return localConnectorShapeBuilder.buildConnectorShape(this.pptContext);
		}

		return localConnectorShape;
	}

	private int getRotation(OptionsRecord options) {
		// Takes the high 16 bits of option 4 as whole degrees, reduces them modulo 360 and passes
		// them through ValueMapper.mapAngle. Example: 0x005A0000 gives 90; Java's % keeps the
		// sign, so 0xFFA60000 gives -90 before mapping.
		SimpleProperty localProperty = (SimpleProperty) options.getOption(4);
		return (int) ValueMapper.mapAngle((float) (((localProperty == null ? 0 : localProperty.getValue()) >> 16) % 360));
	}

	private TextElement buildTextShape(ContainerRecord container) {
		// Fallback that buildAutoShape takes when a container has no options: each style part gets
		// a fixed default, and only the flips, bounds, geometry and text come from the record.
		short shapeTypeValue = container.getShapeProperties().getShapeType();
		// Shares the "03_Slide_TextShape" generator with buildAutoShape, so both paths draw text
		// element ids from one space per slide.
		GeneratorKey localGeneratorKey = GeneratorKey.of(
				TextElement.class,
				new StringBuilder(String.valueOf(String.valueOf(this.slideIndex))).append("03_Slide_TextShape").toString());
		if (this.pptContext.getGenerators().get(localGeneratorKey) == null)
			this.pptContext.getGenerators().register(localGeneratorKey, new IdGenerator(1L));
		int shapeID = container.getShapeId();
		PrefixedId localPrefixedId = this.pptContext.getGenerators()
				.get(localGeneratorKey)
				.parse(String.valueOf(shapeID));
		this.pptContext.getGenerators().get(localGeneratorKey)
				.add(localPrefixedId);
		TextElement.Builder localBuilder = new TextElement.Builder(
				localPrefixedId, container.getShapeName());

		// The model has no flag per lock: aspect and selection have their own, the rest fold into locked.
		localBuilder.setLocked(false);
		localBuilder.setLocked(false);
		localBuilder.withLockedAspect(false);
		localBuilder.setLocked(false);
		localBuilder.setLocked(false);
		localBuilder.setLocked(false);
		localBuilder.setLocked(false);
		localBuilder.setLocked(false);
		localBuilder.setDisabled(false);
		localBuilder.setLocked(false);
		// After the run of false calls, this last setLocked(true) leaves the element locked.
		localBuilder.setLocked(true);
		localBuilder.setBlackWhiteMode(ColorMode.Automatic);
		// Defaults: white fill, a 9525-wide solid black line without arrows, Round join, Flat cap,
		// and the body insets and ShapeFix autofit set below.
		localBuilder.setProperties(new TextureStyle(BaseColor.WHITE));
		StyleRegistry styleReg = new StyleRegistry();

		styleReg.setProperty(1801, Dimension.of(2, 9525));
		styleReg.setProperty(1802, EnumProperty.of(FillValue.SINGLE_LINE));
		styleReg.setProperty(1803, PathSegments.SEGMENTS_1);
		styleReg.setProperty(1804, new TextureStyle(BaseColor.BLACK));
		styleReg.setProperty(1805, EnumProperty.of(ArrowType.NONE));
		styleReg.setProperty(1807, EnumProperty.of(ArrowLength.Medium));
		styleReg.setProperty(1807, EnumProperty.of(ArrowSize.Medium));
		styleReg.setProperty(1808, EnumProperty.of(ArrowType.NONE));
		styleReg.setProperty(1810, EnumProperty.of(ArrowLength.Medium));
		styleReg.setProperty(1809, EnumProperty.of(ArrowSize.Medium));
		styleReg.setProperty(1811, EnumProperty.of(LineJoin.Round));
		styleReg.setProperty(1813, EnumProperty.of(LineCap.Flat));
		styleReg.setProperty(1812, FixedValue.ZERO);

		localBuilder.setBounds(styleReg);

		LineProperties localTextBodyProperties = new LineProperties();
		localTextBodyProperties.setProperty(1905, EnumProperty.of(TextDirection.Horizontal));
		localTextBodyProperties.setProperty(1906, BooleanValue.TRUE_VALUE);
		localTextBodyProperties.setProperty(1907, Dimension.of(2, 91440));
		localTextBodyProperties.setProperty(1908, Dimension.of(2, 45720));
		localTextBodyProperties.setProperty(1909, Dimension.of(2, 91440));
		localTextBodyProperties.setProperty(1910, Dimension.of(2, 45720));
		localTextBodyProperties.setProperty(1914, BooleanValue.FALSE_VALUE);
		localTextBodyProperties.setProperty(1918, BooleanValue.TRUE_VALUE);
		localTextBodyProperties.setProperty(1919, EnumProperty.of(AutoFitType.ShapeFix));
		localBuilder.setTextFormat(localTextBodyProperties);

		// Same flip and position steps as buildShapeProperties, except that no rotation option is
		// read: the angle starts at 0 and becomes 360 only when mirrored.
		DocumentProperties localShapeProperties = new DocumentProperties();

		ShapePropertiesRecord localShapeFlags = container.getShapeProperties();
		boolean flipH = localShapeFlags.isFlipH();
		boolean flipV = localShapeFlags.isFlipV();
		if ("Trapezoid".equals(container.getShapeName())) {
			flipV = !flipV;
		}

		localShapeProperties.setProperty(2002, BooleanValue.of(flipH));
		localShapeProperties.setProperty(2003, BooleanValue.of(flipV));

		int angle = 0;
		if ("Trapezoid".equals(container.getShapeName())) {
			if ((flipH) && (flipV))
				angle = 360;
			else if ((!flipH) && (!flipV))
				angle = 360;
		} else {
			if ((flipH) && (!flipV))
				angle = 360;
			else if ((!flipH) && (flipV))
				angle = 360;
		}
		localShapeProperties.setProperty(2001, new IntegerProperty(Units.ANGLE_UNITS_PER_DEGREE * angle));

		Bounds localBounds = container.getShapeBounds();
		int x = (int) (localBounds.left * 1587.5F);
		int y = (int) (localBounds.top * 1587.5F);
		int cx = (int) (localBounds.width * 1587.5F);
		int cy = (int) (localBounds.height * 1587.5F);

		int centerX = cx / 2 + x;
		int centerY = cy / 2 + y;

		if ((45 <= angle) && (angle < 135) || (225 <= angle)
				&& (angle < 315)) {
			int width = (cx + cy) - cx;
			int height = (cx + cy) - width;

			x = centerX - width / 2;
			y = centerY - height / 2;
			cx = width;
			cy = height;
		}

		localShapeProperties.setProperty(2004, Dimension.of(2, x));
		localShapeProperties.setProperty(2005, Dimension.of(2, y));
		localShapeProperties.setProperty(2006, Dimension.of(2, cx));
		localShapeProperties.setProperty(2007, Dimension.of(2, cy));
		localBuilder.withLineProps(localShapeProperties);

		// Shape type 0 builds a freeform from vertex data; any other type becomes the mapped
		// preset without adjust values.
		if (shapeTypeValue == 0) {
			GuideShape shape = buildCustomGeometry(container);
			if (shape != null)
				localBuilder.setStyle(new PathWrapper(shape));
		} else {
			String shapeName = ValueMapper.mapShapeName(container.getShapeName());
			localBuilder.setStyle(new TextValueShapeProvider(new TextValue(shapeName)));
		}
		// Text needs both a client text box and a record from getDgsl; the style reference goes
		// onto the builder before build4, as in buildAutoShape, but no bullet table is set.
		TextRecord localTextRecord = null;
		if (container.getClientTextBox() != null) {
			localTextRecord = container.getDgsl();
			if (localTextRecord != null) {
				PropertyTypes localTextRun = buildTextStyleRef(container, localTextRecord);
				if (localTextRun != null) {
					localBuilder.setSpanFormat(localTextRun);
				}
			}
		}
		TextElement localTextElement = localBuilder.build4(this.pptContext);
		// The element must exist before the writer runs, because the writer's sinks are the new
		// element's reader and property lists; the hyperlink argument is false here.
		if (localTextRecord != null) {
			this.layoutTracker.setTextWriter(localTextElement.getReader());
			this.layoutTracker.setParaPropsSink(localTextElement.getParagraphProperties());
			this.layoutTracker.setCharPropsSink(localTextElement.getSpanProperties());
			this.layoutTracker.renderParagraph(localTextRecord, false);
		}
		return localTextElement;
	}

	private int getGradientAngle(OptionsRecord options) {
		// Turns the high 16 bits of option 395, modulo 360, into a gradient angle: 0 gives 90,
		// -135 gives 45, -45 gives 315, 180 gives 270, 90 and -90 both give 0, other values pass
		// through, and the result goes through ValueMapper.mapAngle. Example: a missing option
		// counts as 0 and yields 90 before mapping.
		int angle = 0;
		SimpleProperty fillAngle = (SimpleProperty) options.getOption(395);
		int i = ((fillAngle == null ? 0 : fillAngle.getValue()) >> 16) % 360;
		if (i == 0) {
			angle = 90;
		} else if (i != -90) {
			if (i == -135) {
				angle = 45;
			} else if (i == -45) {
				angle = 315;
			} else if (i == 180) {
				angle = 270;
			} else if (i != 90) {
				angle = i;
			}
		}
		return (int) ValueMapper.mapAngle((float) angle);
	}

	private TextElement buildAutoShape(ContainerRecord container) {
		// Builder for shapes that are neither connectors nor pictures. Types 0 and 100 without
		// both vertex and segment data return null. With options it maps locks, fill, placeholder
		// info, line, text body, transform and geometry into a TextElement and then writes its
		// text; without options it falls back to buildTextShape.
		TextElement textElement = null;
		ColorStopList textProperties = null;
		short shapeTypeValue = container.getShapeProperties().getShapeType();
		OptionsRecord shapeOptions = container.getSpShape();

		if ((shapeTypeValue == 0) || (100 == shapeTypeValue)) {
			byte[] vertices = shapeOptions.getVertices();
			byte[] segments = shapeOptions.getSegmentInfo();
			if ((vertices == null) || (segments == null)) {
				return textElement;
			}
		}

		if (shapeOptions != null) {
			GeneratorKey localGeneratorKey = GeneratorKey.of(
					TextElement.class,
					new StringBuilder(String.valueOf(String.valueOf(this.slideIndex))).append("03_Slide_TextShape").toString());
			if (this.pptContext.getGenerators().get(localGeneratorKey) == null)
				this.pptContext.getGenerators().register(localGeneratorKey,
						new IdGenerator(1L));
			int i = container.getShapeId();
			PrefixedId localPrefixedId = this.pptContext.getGenerators()
					.get(localGeneratorKey)
					.parse(String.valueOf(i));
			this.pptContext.getGenerators().get(localGeneratorKey)
					.add(localPrefixedId);
			TextElement.Builder localBuilder = new TextElement.Builder(
					localPrefixedId, container.getShapeName());

			// This list adds noTextEdit to the connector's ten flags; as elsewhere, any true flag
			// other than aspect and selection sets the single locked flag.
			List localList = new ArrayList();
			localList.add(LockFlag.noAdjustHandles);
			localList.add(LockFlag.noChangeArrowheads);
			localList.add(LockFlag.noChangeAspect);
			localList.add(LockFlag.noChangeShapeType);
			localList.add(LockFlag.noEditPoints);
			localList.add(LockFlag.noGroup);
			localList.add(LockFlag.noMove);
			localList.add(LockFlag.noResize);
			localList.add(LockFlag.noRotation);
			localList.add(LockFlag.noSlection);
			localList.add(LockFlag.noTextEdit);
			Map localMap = collectLockFlags(localList, shapeOptions);
			Iterator lockFlags = localMap.keySet().iterator();

			while (lockFlags.hasNext()) {
				LockFlag localLockSetting = (LockFlag) lockFlags.next();
				switch (localLockSetting) {
				case noAdjustHandles:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				case noChangeArrowheads:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				case noChangeAspect:
					localBuilder.withLockedAspect(((Boolean) localMap.get(localLockSetting)).booleanValue());
					break;
				case noChangeShapeType:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				case noEditPoints:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				case noGroup:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				case noMove:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				case noResize:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				case noRotation:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				case noSlection:
					localBuilder.setDisabled(((Boolean) localMap.get(localLockSetting)).booleanValue());
					break;
				case noTextEdit:
					if (((Boolean) localMap.get(localLockSetting)).booleanValue()) localBuilder.setLocked(true);
					break;
				default:
					break;
				}
			}

			localBuilder.setBlackWhiteMode(getAutoFitType(shapeOptions));

			// The opacity of option 386, as 0..100000, is attached to solid, pattern and picture
			// fills only when that option itself is present.
			SimpleProperty property386Value = (SimpleProperty) shapeOptions.getOption(386);

			int j = getOpacityPercent(shapeOptions, (short) 386);

			// The fill type k comes from option 384. Without it: option 385 alone implies 0; else
			// option 772 equal to 8 or 9 implies 0 and any other 772 value -1; else option 447
			// implies 0 when bits 0x100000 and 0x10 are both set and -1 otherwise; else 0 unless
			// option 769 is present. -1 gives a transparent fill.
			SimpleProperty property384Value = (SimpleProperty) shapeOptions.getOption(384);
			SimpleProperty property385Value = (SimpleProperty) shapeOptions.getOption(385);
			int k;
			if (property384Value == null) {
				if (property385Value != null) {
					k = 0;
				} else {
					SimpleProperty bwMode = (SimpleProperty) shapeOptions.getOption(772);
					if (bwMode != null) {
						if ((9 == bwMode.getValue()) || (8 == bwMode.getValue()))
							k = 0;
						else
							k = -1;
					} else {
						SimpleProperty fillFlags = (SimpleProperty) shapeOptions.getOption(447);
						if (fillFlags != null) {
							if (((fillFlags.getValue() & 0x100000) != 0)
									&& ((fillFlags.getValue() & 0x10) != 0))
								k = 0;
							else
								k = -1;
						} else if ((SimpleProperty) shapeOptions.getOption(769) == null) {
							k = 0;
						} else {
							k = -1;
						}
					}
				}
			} else {
				k = property384Value.getValue();
			}
			if (k == -1)
				localBuilder.setProperties(new TextureStyle(BaseColor.TRANSPARENT));
			else
				switch (k) {
				// Solid fill: when getFillColor returns null nothing is set, leaving the builder
				// without a fill rather than a transparent one.
				case 0: {
					RgbColor color = getFillColor(shapeOptions);
					if (color != null) {
						localBuilder.setProperties(property386Value != null
								? new TextureStyle(color == null ? BaseColor.TRANSPARENT : BaseColor.fromRgb(color.getArgb()), FixedValue.of(j))
								: new TextureStyle(color == null ? BaseColor.TRANSPARENT : BaseColor.fromRgb(color.getArgb())));
					}
					break;
				}
				// Pattern fill: option 390 is a 1-based blip store index checked against
				// layoutTargets; the colors come from options 387 and 385, defaulting to white and
				// black, and a null mapped blip type sets nothing.
				case 1: {
					SimpleProperty property390Value = (SimpleProperty) shapeOptions.getOption(390);
					if ((property390Value != null) && (this.layoutTargets != null)
							&& (property390Value.getValue() > 0)
							&& (property390Value.getValue() <= this.layoutTargets.size())) {
						int m = property390Value.getValue() - 1;
						ImageBlip blip = ValueMapper
								.mapImageBlip(((BStoreRecord) this.layoutTargets.get(m)).getBlipType());
						SimpleProperty property387Value = (SimpleProperty) shapeOptions.getOption(387);
						SimpleProperty property385Value2 = (SimpleProperty) shapeOptions.getOption(385);
						BaseColor localColor1;
						if (property387Value == null) {
							localColor1 = BaseColor.WHITE;
						} else {
							localColor1 = BaseColor.fromRgb(resolveColor(property387Value.getValue(), 255).getArgb());
						}
						BaseColor localColor2;
						if (property385Value2 == null) {
							localColor2 = BaseColor.BLACK;
						} else {
							localColor2 = BaseColor.fromRgb(resolveColor(property385Value2.getValue(), 255).getArgb());
						}
						if (blip != null) {
							localBuilder.setProperties(property386Value != null
									? new PatternStyle(blip, localColor1, localColor2, FixedValue.of(j))
									: new PatternStyle(blip, localColor1, localColor2));
						}
					}
					break;
				}
				// Picture fills share pictureCache ids with buildCropRect and use zero crop and
				// stretch rectangles; type 2 adds the trailing true argument, with null in the
				// opacity slot when option 386 is absent.
				case 2:
				case 3: {
					SimpleProperty property390Value = (SimpleProperty) shapeOptions.getOption(390);
					if (property390Value != null) {
						int n = property390Value.getValue() - 1;
						PrefixedId imageRef;
						if (this.pictureCache.get(n) == null) {
							if (this.pptContext.getGenerators().get(PPTContext.PICTURE_KEY) != null) {
								imageRef = this.pptContext.getGenerators()
										.get(PPTContext.PICTURE_KEY).next();
								this.pictureCache.put(new Integer(n), imageRef);
							} else {
								imageRef = null;
							}
						} else {
							imageRef = (PrefixedId) this.pictureCache.get(n);
						}
						CropRect cropRect = new CropRect(0, 0, 0, 0);
						CropRect stretchRect = new CropRect(0, 0, 0, 0);
						localBuilder.setProperties(property386Value != null
								? 2 == k ? new LineStyle(imageRef, cropRect, stretchRect, FixedValue.of(j), true)
										: new LineStyle(imageRef, cropRect, stretchRect, FixedValue.of(j))
								: 2 == k ? new LineStyle(imageRef, cropRect, stretchRect, null, true)
										: new LineStyle(imageRef, cropRect, stretchRect));
					}
					break;
				}
				// Types 4 and 7 become a path gradient; 5 and 8 a linear gradient on a Rectangle
				// anchor; 6 uses Rectangle for shape types 1 and 2 and Circle otherwise; 9 only
				// sets the background flag, and other values set no fill.
				case 4: {
					PathGradient gradientFill = buildGradientStops(container);
					if (gradientFill != null) {
						localBuilder.setProperties(gradientFill);
					}
					break;
				}
				case 5: {
					PathShadeGradient gradient = buildGradientFill(container, PathShapeType.Rectangle, k);
					if (gradient != null) {
						localBuilder.setProperties(gradient);
					}
					break;
				}
				case 6: {
					PathShadeGradient gradient;
					if ((1 != shapeTypeValue) && (2 != shapeTypeValue)) {
						if (3 == shapeTypeValue)
							gradient = buildGradientFill(container, PathShapeType.Circle, k);
						else
							gradient = buildGradientFill(container, PathShapeType.Circle, k);
					} else {
						gradient = buildGradientFill(container, PathShapeType.Rectangle, k);
					}
					if (gradient != null) {
						localBuilder.setProperties(gradient);
					}
					break;
				}
				case 7: {
					PathGradient gradientFill = buildGradientStops(container);
					if (gradientFill != null) {
						localBuilder.setProperties(gradientFill);
					}
					break;
				}
				case 8: {
					PathShadeGradient gradient = buildGradientFill(container, PathShapeType.Rectangle, k);
					if (gradient != null) {
						localBuilder.setProperties(gradient);
					}
					break;
				}
				case 9:
					localBuilder.setUseBackground(true);
					break;
				default:
					break;
				}

			// Placeholder info is attached for the placeholders hasHyperlink accepts, and the same
			// boolean is passed to renderParagraph below.
			boolean hyperLinkInfo = hasHyperlink(container);
			if (hyperLinkInfo) {
				localBuilder.withPlaceholder(buildHeaderFooterInfo(container));
			}

			localBuilder.setBounds(buildLineProperties(shapeOptions));

			localBuilder.setTextFormat(buildTextBodyProps(shapeOptions));

			localBuilder.withLineProps(buildShapeProperties(shapeOptions, container));

			// Preset geometry is used for any non-zero type except a type 100 without adjust
			// options; type 0 and a plain type 100 take the freeform path, and a null path leaves
			// no geometry set.
			if ((shapeTypeValue != 0)
					&& ((100 != shapeTypeValue) || (hasLineFormat(shapeOptions)))) {
				String str = ValueMapper.mapShapeName(container.getShapeName());
				Map adjustValues = getAdjustValues(shapeOptions, str);
				if ((adjustValues != null) && (adjustValues.size() > 0)) {
					localBuilder.setStyle(new TextValueShapeProvider(new TextValue(str, adjustValues)));
				} else {
					localBuilder.setStyle(new TextValueShapeProvider(new TextValue(str)));
				}
			} else {
				GuideShape guideShape = buildCustomGeometry(container);
				if (guideShape != null)
					localBuilder.setStyle(new PathWrapper(guideShape));
			}

			// The style reference must reach the builder before build4, while paragraphs can only
			// be written after build4 into the sinks of the built element.
			TextRecord textRecord;
			if (container.getClientTextBox() != null) {
				textRecord = container.getDgsl();
				if (textRecord != null) {
					PropertyTypes localTextRun = buildTextStyleRef(container, textRecord);
					if (localTextRun != null)
						localBuilder.setSpanFormat(localTextRun);
				}
			} else {
				textRecord = null;
			}
			textElement = localBuilder.build4(this.pptContext);
			if (textRecord != null) {
				// Bullet data comes from the environment's text record, by text index and the
				// slide id mapped from slideIndex, when the text has an index atom, and from the
				// client data otherwise; setBulletTable is called only with a non-null result.
				ClientDataRecord localClientData = container.getClientData();
				if (localClientData != null) {
					IntAtom2 indexAtom = textRecord.getIndexAtom();
					if (indexAtom != null) {
						if (this.textStyleResolver != null) {
							int index = indexAtom.getValue();
							textProperties = this.textStyleResolver.find(index, mapColorIndex(this.slideIndex));
						}
					} else {
						textProperties = localClientData.getTextProperties();
					}
					if (textProperties != null) {
						this.layoutTracker.setBulletTable(textProperties);
					}
				}
				this.layoutTracker.setTextWriter(textElement.getReader());
				this.layoutTracker.setParaPropsSink(textElement.getParagraphProperties());
				this.layoutTracker.setCharPropsSink(textElement.getSpanProperties());
				this.layoutTracker.renderParagraph(textRecord, hyperLinkInfo);
			}

			return textElement;
		}
		// Reached when the container has no options.
		textElement = buildTextShape(container);
		return textElement;
	}

	// Number of elements that fit in the data of a property array after its 6-byte header.
	private static int elementCapacity(byte[] data, int elementSize) {
		// A non-positive element size or data shorter than the 6-byte header gives 0, which stops
		// the path loop before its first step. Example: 30 bytes with 8-byte elements hold (30 -
		// 6) / 8 = 3.
		if (elementSize <= 0 || data.length < 6)
			return 0;
		return (data.length - 6) / elementSize;
	}

	// Builds a freeform path from the shape's vertex and segment tables.
	private GuideShape buildCustomGeometry(ContainerRecord container) {
		// Returns null without vertex or segment data. The first short of each array is its
		// element count, and elementCapacity bounds both counts by the bytes present, so the loop
		// stops at whichever limit comes first; a negative count stops it at once.
		OptionsRecord shapeOptions = container.getSpShape();
		byte[] vertices = shapeOptions.getVertices();
		byte[] segments = shapeOptions.getSegmentInfo();
		GuideShape localGuideShape;
		if (vertices == null) {
			localGuideShape = null;
		} else if (segments == null) {
			localGuideShape = null;
		} else {
			GuideShapeBuilder localGuideShapeBuilder = new GuideShapeBuilder();
			short vertexCount = LittleEndianUtil.readShort(vertices, 0);
			short segmentCount = LittleEndianUtil.readShort(segments, 0);
			localGuideShapeBuilder.beginPath();
			localGuideShapeBuilder.setFillType(FillMode.Norm);
			localGuideShapeBuilder.setStroke(true);
			SimpleProperty geoLeft = (SimpleProperty) shapeOptions.getOption(320);
			SimpleProperty geoTop = (SimpleProperty) shapeOptions.getOption(321);
			SimpleProperty geoRight = (SimpleProperty) shapeOptions.getOption(322);
			SimpleProperty geoBottom = (SimpleProperty) shapeOptions.getOption(323);
			// The coordinate space is the rectangle from options 320 to 323, each 0 when missing;
			// only when width and height are both non-positive is 21600 by 21600 used, and a
			// single non-positive side is kept. Example: left 0, top 0, right 43200, bottom 21600
			// gives 43200 by 21600.
			double left = geoLeft == null ? 0 : geoLeft.getValue();
			double top = geoTop == null ? 0 : geoTop.getValue();
			double right = geoRight == null ? 0 : geoRight.getValue();
			int bottom = geoBottom == null ? 0 : geoBottom.getValue();
			double widthWithCoefficient = right - left;
			double heightWithCoefficient = bottom - top;
			if ((widthWithCoefficient <= 0.0D) && (heightWithCoefficient <= 0.0D)) {
				widthWithCoefficient = 21600.0D;
				heightWithCoefficient = 21600.0D;
			}
			localGuideShapeBuilder.setX(widthWithCoefficient);
			localGuideShapeBuilder.setY(heightWithCoefficient);
			// countRecords gives the value used as the size of one vertex entry; only sizes 8 (two
			// ints) and 4 (two shorts) emit points, and other sizes consume vertices without
			// drawing.
			int elementSize = BinaryPathGeometry.countRecords(vertices);
			int vertexLimit = elementCapacity(vertices, elementSize);
			int segmentLimit = elementCapacity(segments, BinaryPathGeometry.countRecords(segments));
			int v = 0;
			// v counts consumed vertices. Each command consumes a fixed number of them, and the
			// loop ends as soon as either array runs out.
			for (int s = 0; s < segmentCount && s < segmentLimit && v < vertexCount && v < vertexLimit; s++) {
				// The branches below: a line marker or move takes one vertex, a quad two, a plain
				// cubic three; the two alternative cubic markers, the escape marker and the
				// line-to marker each read the following segment as a modifier and skip it; any
				// other segment consumes nothing. Single-vertex commands rely on the loop's v <
				// vertexLimit test.
				byte[] segment = BinaryPathGeometry.getRecord(s, segments);
				if (Arrays.equals(segment, BinaryPathGeometry.CMD_LINE_MARKER)) {
					byte[] point = BinaryPathGeometry.getRecord(v++, vertices);
					if (8 == elementSize) {
						localGuideShapeBuilder.lineTo(new ConstantFormula(LittleEndianUtil.readInt(point, 0)),
								new ConstantFormula(LittleEndianUtil.readInt(point, 4)));
					} else if (4 == elementSize) {
						localGuideShapeBuilder.lineTo(new ConstantFormula(LittleEndianUtil.readShort(point, 0)),
								new ConstantFormula(LittleEndianUtil.readShort(point, 2)));
					}
				} else if (Arrays.equals(segment, BinaryPathGeometry.CMD_MOVE_TO)) {
					byte[] point = BinaryPathGeometry.getRecord(v++, vertices);
					if (8 == elementSize) {
						localGuideShapeBuilder.moveTo(new ConstantFormula(LittleEndianUtil.readInt(point, 0)),
								new ConstantFormula(LittleEndianUtil.readInt(point, 4)));
					} else if (4 == elementSize) {
						localGuideShapeBuilder.moveTo(new ConstantFormula(LittleEndianUtil.readShort(point, 0)),
								new ConstantFormula(LittleEndianUtil.readShort(point, 2)));
					}
				} else if (!Arrays.equals(segment, BinaryPathGeometry.CMD_QUAD_TO)) {
					if (!Arrays.equals(segment, BinaryPathGeometry.CMD_CUBIC_ALT)
							&& !Arrays.equals(segment, BinaryPathGeometry.CMD_CUBIC_ALT_2)) {
						if (!Arrays.equals(segment, BinaryPathGeometry.CMD_CUBIC_TO)) {
							// After an escape, a following cubic segment draws one curve from
							// three vertices; if instead the segment after next is another escape,
							// the next segment's first byte is a curve count and 3·count vertices
							// are drawn, skipping both segments. Example: count 2 needs 6
							// vertices.
							if (Arrays.equals(segment, BinaryPathGeometry.CMD_CUBIC_ESCAPE)) {
								s++;
								if (s >= segmentLimit)
									break;
								byte[] next = BinaryPathGeometry.getRecord(s, segments);
								if (Arrays.equals(next, BinaryPathGeometry.CMD_CUBIC_TO)) {
									if (v + 3 > vertexLimit)
										break;
									byte[] p1 = BinaryPathGeometry.getRecord(v++, vertices);
									byte[] p2 = BinaryPathGeometry.getRecord(v++, vertices);
									byte[] p3 = BinaryPathGeometry.getRecord(v++, vertices);
									if (8 == elementSize) {
										localGuideShapeBuilder.arcTo(
												new ConstantFormula(LittleEndianUtil.readInt(p1, 0)),
												new ConstantFormula(LittleEndianUtil.readInt(p1, 4)),
												new ConstantFormula(LittleEndianUtil.readInt(p2, 0)),
												new ConstantFormula(LittleEndianUtil.readInt(p2, 4)),
												new ConstantFormula(LittleEndianUtil.readInt(p3, 0)),
												new ConstantFormula(LittleEndianUtil.readInt(p3, 4)));
									} else if (4 == elementSize) {
										localGuideShapeBuilder.arcTo(
												new ConstantFormula(LittleEndianUtil.readShort(p1, 0)),
												new ConstantFormula(LittleEndianUtil.readShort(p1, 2)),
												new ConstantFormula(LittleEndianUtil.readShort(p2, 0)),
												new ConstantFormula(LittleEndianUtil.readShort(p2, 2)),
												new ConstantFormula(LittleEndianUtil.readShort(p3, 0)),
												new ConstantFormula(LittleEndianUtil.readShort(p3, 2)));
									}
								} else if (s + 1 < segmentLimit
										&& Arrays.equals(BinaryPathGeometry.getRecord(s + 1, segments),
										BinaryPathGeometry.CMD_CUBIC_ESCAPE)) {
									s++;
									byte count = next[0];
									// A negative signed byte count, or fewer vertices than the
									// curves need, ends the whole path loop.
									if (count < 0 || v + 3 * count > vertexLimit)
										break;
									for (int c = 0; c != count; c++) {
										byte[] p1 = BinaryPathGeometry.getRecord(v++, vertices);
										byte[] p2 = BinaryPathGeometry.getRecord(v++, vertices);
										byte[] p3 = BinaryPathGeometry.getRecord(v++, vertices);
										if (8 == elementSize) {
											localGuideShapeBuilder.arcTo(
													new ConstantFormula(LittleEndianUtil.readInt(p1, 0)),
													new ConstantFormula(LittleEndianUtil.readInt(p1, 4)),
													new ConstantFormula(LittleEndianUtil.readInt(p2, 0)),
													new ConstantFormula(LittleEndianUtil.readInt(p2, 4)),
													new ConstantFormula(LittleEndianUtil.readInt(p3, 0)),
													new ConstantFormula(LittleEndianUtil.readInt(p3, 4)));
										} else if (4 == elementSize) {
											localGuideShapeBuilder.arcTo(
													new ConstantFormula(LittleEndianUtil.readShort(p1, 0)),
													new ConstantFormula(LittleEndianUtil.readShort(p1, 2)),
													new ConstantFormula(LittleEndianUtil.readShort(p2, 0)),
													new ConstantFormula(LittleEndianUtil.readShort(p2, 2)),
													new ConstantFormula(LittleEndianUtil.readShort(p3, 0)),
													new ConstantFormula(LittleEndianUtil.readShort(p3, 2)));
										}
									}
								}
							} else if (Arrays.equals(segment, BinaryPathGeometry.CMD_LINE_TO)) {
								// After the line-to marker, the next segment decides: a move takes
								// one vertex, a close closes the path, and a segment whose second
								// byte is 0 moves through next[0] vertices one by one.
								s++;
								if (s >= segmentLimit)
									break;
								byte[] next = BinaryPathGeometry.getRecord(s, segments);
								if (Arrays.equals(next, BinaryPathGeometry.CMD_MOVE_TO)) {
									if (v + 1 <= vertexCount) {
										byte[] point = BinaryPathGeometry.getRecord(v++, vertices);
										if (8 == elementSize) {
											localGuideShapeBuilder.moveTo(new ConstantFormula(LittleEndianUtil.readInt(point, 0)),
													new ConstantFormula(LittleEndianUtil.readInt(point, 4)));
										} else if (4 == elementSize) {
											localGuideShapeBuilder.moveTo(new ConstantFormula(LittleEndianUtil.readShort(point, 0)),
													new ConstantFormula(LittleEndianUtil.readShort(point, 2)));
										}
									}
								} else if (Arrays.equals(next, BinaryPathGeometry.CMD_CLOSE)) {
									localGuideShapeBuilder.close();
								} else if (next[1] == 0) {
									byte count = next[0];
									if (count < 0 || v + count > vertexLimit)
										break;
									int c = 0;
									while (c != count) {
										byte[] point = BinaryPathGeometry.getRecord(v++, vertices);
										if (8 == elementSize) {
											localGuideShapeBuilder.moveTo(new ConstantFormula(LittleEndianUtil.readInt(point, 0)),
													new ConstantFormula(LittleEndianUtil.readInt(point, 4)));
										} else if (4 == elementSize) {
											localGuideShapeBuilder.moveTo(new ConstantFormula(LittleEndianUtil.readShort(point, 0)),
													new ConstantFormula(LittleEndianUtil.readShort(point, 2)));
										}
										c++;
									}
								}
							} else {
								Arrays.equals(segment, BinaryPathGeometry.CMD_ADD_PATH);
							}
						} else {
							// Plain cubic: three vertices in one arcTo call, or the loop ends when
							// fewer remain.
							if (v + 3 > vertexLimit)
								break;
							byte[] p1 = BinaryPathGeometry.getRecord(v++, vertices);
							byte[] p2 = BinaryPathGeometry.getRecord(v++, vertices);
							byte[] p3 = BinaryPathGeometry.getRecord(v++, vertices);
							if (8 == elementSize) {
								localGuideShapeBuilder.arcTo(
										new ConstantFormula(LittleEndianUtil.readInt(p1, 0)),
										new ConstantFormula(LittleEndianUtil.readInt(p1, 4)),
										new ConstantFormula(LittleEndianUtil.readInt(p2, 0)),
										new ConstantFormula(LittleEndianUtil.readInt(p2, 4)),
										new ConstantFormula(LittleEndianUtil.readInt(p3, 0)),
										new ConstantFormula(LittleEndianUtil.readInt(p3, 4)));
							} else if (4 == elementSize) {
								localGuideShapeBuilder.arcTo(
										new ConstantFormula(LittleEndianUtil.readShort(p1, 0)),
										new ConstantFormula(LittleEndianUtil.readShort(p1, 2)),
										new ConstantFormula(LittleEndianUtil.readShort(p2, 0)),
										new ConstantFormula(LittleEndianUtil.readShort(p2, 2)),
										new ConstantFormula(LittleEndianUtil.readShort(p3, 0)),
										new ConstantFormula(LittleEndianUtil.readShort(p3, 2)));
							}
						}
					} else {
						// For the alternative cubic markers, a segment two ahead equal to
						// CMD_CUBIC_ALT makes the next segment's first byte a curve count, as in
						// the escape case; otherwise one curve of three vertices is drawn.
						s++;
						if (s >= segmentLimit)
							break;
						byte[] next = BinaryPathGeometry.getRecord(s, segments);
						if (s + 1 < segmentLimit
								&& Arrays.equals(BinaryPathGeometry.getRecord(s + 1, segments), BinaryPathGeometry.CMD_CUBIC_ALT)) {
							s++;
							byte count = next[0];
							if (count < 0 || v + 3 * count > vertexLimit)
								break;
							for (int c = 0; c != count; c++) {
								byte[] p1 = BinaryPathGeometry.getRecord(v++, vertices);
								byte[] p2 = BinaryPathGeometry.getRecord(v++, vertices);
								byte[] p3 = BinaryPathGeometry.getRecord(v++, vertices);
								if (8 == elementSize) {
									localGuideShapeBuilder.arcTo(
											new ConstantFormula(LittleEndianUtil.readInt(p1, 0)),
											new ConstantFormula(LittleEndianUtil.readInt(p1, 4)),
											new ConstantFormula(LittleEndianUtil.readInt(p2, 0)),
											new ConstantFormula(LittleEndianUtil.readInt(p2, 4)),
											new ConstantFormula(LittleEndianUtil.readInt(p3, 0)),
											new ConstantFormula(LittleEndianUtil.readInt(p3, 4)));
								} else if (4 == elementSize) {
									localGuideShapeBuilder.arcTo(
											new ConstantFormula(LittleEndianUtil.readShort(p1, 0)),
											new ConstantFormula(LittleEndianUtil.readShort(p1, 2)),
											new ConstantFormula(LittleEndianUtil.readShort(p2, 0)),
											new ConstantFormula(LittleEndianUtil.readShort(p2, 2)),
											new ConstantFormula(LittleEndianUtil.readShort(p3, 0)),
											new ConstantFormula(LittleEndianUtil.readShort(p3, 2)));
								}
							}
						} else {
							if (v + 3 > vertexLimit)
								break;
							byte[] p1 = BinaryPathGeometry.getRecord(v++, vertices);
							byte[] p2 = BinaryPathGeometry.getRecord(v++, vertices);
							byte[] p3 = BinaryPathGeometry.getRecord(v++, vertices);
							if (8 == elementSize) {
								localGuideShapeBuilder.arcTo(
										new ConstantFormula(LittleEndianUtil.readInt(p1, 0)),
										new ConstantFormula(LittleEndianUtil.readInt(p1, 4)),
										new ConstantFormula(LittleEndianUtil.readInt(p2, 0)),
										new ConstantFormula(LittleEndianUtil.readInt(p2, 4)),
										new ConstantFormula(LittleEndianUtil.readInt(p3, 0)),
										new ConstantFormula(LittleEndianUtil.readInt(p3, 4)));
							} else if (4 == elementSize) {
								localGuideShapeBuilder.arcTo(
										new ConstantFormula(LittleEndianUtil.readShort(p1, 0)),
										new ConstantFormula(LittleEndianUtil.readShort(p1, 2)),
										new ConstantFormula(LittleEndianUtil.readShort(p2, 0)),
										new ConstantFormula(LittleEndianUtil.readShort(p2, 2)),
										new ConstantFormula(LittleEndianUtil.readShort(p3, 0)),
										new ConstantFormula(LittleEndianUtil.readShort(p3, 2)));
							}
						}
					}
				} else {
					// Quadratic: two vertices passed in order to quadTo, or the loop ends when
					// fewer remain.
					if (v + 2 > vertexLimit)
						break;
					byte[] p1 = BinaryPathGeometry.getRecord(v++, vertices);
					byte[] p2 = BinaryPathGeometry.getRecord(v++, vertices);
					if (8 == elementSize) {
						localGuideShapeBuilder.quadTo(
								new ConstantFormula(LittleEndianUtil.readInt(p1, 0)),
								new ConstantFormula(LittleEndianUtil.readInt(p1, 4)),
								new ConstantFormula(LittleEndianUtil.readInt(p2, 0)),
								new ConstantFormula(LittleEndianUtil.readInt(p2, 4)));
					} else if (4 == elementSize) {
						localGuideShapeBuilder.quadTo(
								new ConstantFormula(LittleEndianUtil.readShort(p1, 0)),
								new ConstantFormula(LittleEndianUtil.readShort(p1, 2)),
								new ConstantFormula(LittleEndianUtil.readShort(p2, 0)),
								new ConstantFormula(LittleEndianUtil.readShort(p2, 2)));
					}
				}
				// All vertices used: close the path if the next segment asks for it.
				if (s < segmentCount && s + 1 < segmentLimit && v == vertexCount) {
					// Since v == vertexCount also ends the for loop, this check is the last chance
					// to emit a trailing close.
					s++;
					if (Arrays.equals(BinaryPathGeometry.getRecord(s, segments), BinaryPathGeometry.CMD_CLOSE)) {
						localGuideShapeBuilder.close();
					}
				}
			}
			localGuideShape = localGuideShapeBuilder.build();
		}
		return localGuideShape;
	}

	private boolean hasHyperlink(ContainerRecord container) {
		// True for shapes with placeholder client data, except on slides where the placeholder
		// maps to DateTime, Footer or SlideNumber; on any other container kind those three count
		// too. The type is mapped from the atom's getTransition value.
		boolean flag = false;
		if ((container.getClientData() != null)
				&& (container.getClientData().getPlaceholder() != null)) {
			SlideInfoAtom localSlideInfoAtom = container.getClientData().getPlaceholder();
			if (localSlideInfoAtom != null) {
				PlaceholderType placeholderType = ValueMapper
						.mapPlaceholderType(localSlideInfoAtom.getTransition());
				if ((ContainerKind.Slide != this.containerType)
						|| ((PlaceholderType.DateTime != placeholderType)
								&& (PlaceholderType.Footer != placeholderType) && (PlaceholderType.SlideNumber != placeholderType)))
					flag = true;
			}
		}
		return flag;
	}

	private PathGradient buildGradientStops(ContainerRecord container) {
		// Path gradient counterpart of buildGradientFill: stops are read the same way, then
		// arranged by option 396 and the angle from getGradientAngle. In the two-option fallback,
		// the option 387 color goes through applyColorTransform when option 412 has bit 8 set.
		OptionsRecord shapeOptions = container.getSpShape();
		PathGradientBuilder localPathGradientBuilder = new PathGradientBuilder();
		ArrayProperty colorArray = (ArrayProperty) shapeOptions.getOption(407);
		int[] alphas = null;
		float[] positions;
		int[] colors;
		int count;
		if (colorArray != null && !colorArray.isEmpty()) {
			count = colorArray.getCount();
			colors = new int[count];
			positions = new float[count];
			if (2 == count) {
				for (int j = 0; j != count; j++) {
					byte[] stop = colorArray.getElement(j);
					int color = LittleEndianUtil.readInt(stop, 0);
					float position = LittleEndianUtil.readInt(stop, 4) / 65536.0F;
					colors[j] = color;
					positions[j] = position;
				}
				SimpleProperty property386Value = (SimpleProperty) shapeOptions.getOption(386);
				SimpleProperty property388Value = (SimpleProperty) shapeOptions.getOption(388);
				alphas = new int[count];
				alphas[0] = extractAlpha(property386Value);
				alphas[1] = extractAlpha(property388Value);
			} else {
				for (int j = 0; j != count; j++) {
					byte[] stop = colorArray.getElement(j);
					int color = LittleEndianUtil.readInt(stop, 0);
					float position = LittleEndianUtil.readInt(stop, 4) / 65536.0F;
					colors[j] = color;
					positions[j] = position;
				}
			}
		} else {
			SimpleProperty fillColor = (SimpleProperty) shapeOptions.getOption(385);
			SimpleProperty backColor = (SimpleProperty) shapeOptions.getOption(387);
			SimpleProperty property386Value = (SimpleProperty) shapeOptions.getOption(386);
			SimpleProperty property388Value = (SimpleProperty) shapeOptions.getOption(388);
			colors = new int[2];
			positions = new float[2];
			alphas = new int[2];
			colors[0] = fillColor == null ? -16777216 : fillColor.getValue();
			SimpleProperty shadeType = (SimpleProperty) shapeOptions.getOption(412);
			if (shadeType != null) {
				if ((shadeType.getValue() & 8) != 0) {
					colors[1] = backColor == null ? -1 : applyColorTransform(backColor.getValue(), 0);
				} else {
					colors[1] = backColor == null ? -1 : backColor.getValue();
				}
			} else {
				colors[1] = backColor == null ? -1 : backColor.getValue();
			}
			positions[0] = 0.0F;
			positions[1] = 1.0F;
			alphas[0] = extractAlpha(property386Value);
			alphas[1] = extractAlpha(property388Value);
			count = 2;
		}
		PathGradient gradient;
		// Focus 100 keeps the stored order; focus values other than 100, 50 and -50 add stops only
		// for exactly two of them; without option 396 colors run in reverse, as in
		// buildGradientFill.
		if (count > 0) {
			int gradientAngle = getGradientAngle(shapeOptions);
			SimpleProperty property396Value = (SimpleProperty) shapeOptions.getOption(396);
			if (property396Value != null) {
				// Focus 50 and -50 mirror the stops into a symmetric gradient: positions are
				// halved for the first half and halved plus 0.5 for the second. Example: positions
				// 0, 0.25 and 1 become 0, 12500, 50000 and then 50000, 62500, 100000.
				int focus = property396Value.getValue();
				if (100 == focus) {
					if (2 == count) {
						localPathGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
						localPathGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
						localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
						localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
					} else {
						for (int j = 0; j != count; j++) {
							localPathGradientBuilder.addPosition((int) (positions[j] * 1000.0F * 100.0F));
							localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
						}
					}
				} else if (50 == focus) {
					// At 90 degrees focus 50 lists colors forward then backward, at other angles
					// backward then forward, and focus -50 does the opposite. Two stops become
					// three at positions[0], positions[1] / 2 and positions[1], e.g. 0, 50000 and
					// 100000, with colors c0, c1, c0 or c1, c0, c1.
					if (90 == gradientAngle) {
						if (2 != count) {
							for (int j = 0; j != count; j++) {
								localPathGradientBuilder.addPosition((int) (positions[j] / 2.0F * 1000.0F * 100.0F));
								localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
							}
							for (int j = 0; j != count; j++) {
								localPathGradientBuilder.addPosition((int) ((positions[j] / 2.0F + 0.5) * 1000.0 * 100.0));
							}
							for (int j = count - 1; j >= 0; j--) {
								localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
							}
						} else {
							localPathGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
							localPathGradientBuilder.addPosition((int) (positions[1] / 2.0F * 1000.0F * 100.0F));
							localPathGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
							localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
							localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
							localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
						}
					} else if (2 != count) {
						for (int j = 0; j != count; j++) {
							localPathGradientBuilder.addPosition((int) (positions[j] / 2.0F * 1000.0F * 100.0F));
						}
						for (int j = count - 1; j >= 0; j--) {
							localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
						}
						for (int j = 0; j != count; j++) {
							localPathGradientBuilder.addPosition((int) ((positions[j] / 2.0F + 0.5) * 1000.0 * 100.0));
							localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
						}
					} else {
						localPathGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
						localPathGradientBuilder.addPosition((int) (positions[1] / 2.0F * 1000.0F * 100.0F));
						localPathGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
						localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
						localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
						localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
					}
				} else if (-50 == focus) {
					if (90 == gradientAngle) {
						if (2 != count) {
							for (int j = 0; j != count; j++) {
								localPathGradientBuilder.addPosition((int) (positions[j] / 2.0F * 1000.0F * 100.0F));
							}
							for (int j = count - 1; j >= 0; j--) {
								localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
							}
							for (int j = 0; j != count; j++) {
								localPathGradientBuilder.addPosition((int) ((positions[j] / 2.0F + 0.5) * 1000.0 * 100.0));
								localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
							}
						} else {
							localPathGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
							localPathGradientBuilder.addPosition((int) (positions[1] / 2.0F * 1000.0F * 100.0F));
							localPathGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
							localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
							localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
							localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
						}
					} else if (2 != count) {
						for (int j = 0; j != count; j++) {
							localPathGradientBuilder.addPosition((int) (positions[j] / 2.0F * 1000.0F * 100.0F));
							localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
						}
						for (int j = 0; j != count; j++) {
							localPathGradientBuilder.addPosition((int) ((positions[j] / 2.0F + 0.5) * 1000.0 * 100.0));
						}
						for (int j = count - 1; j >= 0; j--) {
							localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
						}
					} else {
						localPathGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
						localPathGradientBuilder.addPosition((int) (positions[1] / 2.0F * 1000.0F * 100.0F));
						localPathGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
						localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
						localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
						localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
					}
				} else if (2 == count) {
					localPathGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
					localPathGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
					localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
					localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
				}
			} else if (2 != count) {
				for (int j = 0; j != count; j++) {
					localPathGradientBuilder.addPosition((int) (positions[j] * 1000.0F * 100.0F));
				}
				for (int j = count - 1; j >= 0; j--) {
					localPathGradientBuilder.addColor(BaseColor.fromRgb(resolveColor(colors[j], 255).getArgb()));
				}
			} else {
				localPathGradientBuilder.addPosition((int) (positions[0] * 1000.0F * 100.0F));
				localPathGradientBuilder.addPosition((int) (positions[1] * 1000.0F * 100.0F));
				localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getArgb()));
				localPathGradientBuilder.addColor(BaseColor.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getArgb()));
			}

			// The angle from getGradientAngle is stored in ANGLE_UNITS_PER_DEGREE units.
			localPathGradientBuilder.setPath(new IntegerProperty(Units.ANGLE_UNITS_PER_DEGREE * gradientAngle));

			// The rotate-with-shape flag reads option 447 from container.getOptions(), not from
			// getSpShape(), and needs both bits 0x20 and 0x200000.
			OptionsRecord tertiary = container.getOptions();
			SimpleProperty property447Value;
			boolean rotateWithShape;
			if (tertiary != null && (property447Value = (SimpleProperty) tertiary.getOption(447)) != null
					&& (property447Value.getValue() & 0x20) != 0
					&& (property447Value.getValue() & 0x200000) != 0) {
				rotateWithShape = true;
			} else {
				rotateWithShape = false;
			}
			localPathGradientBuilder.setShade(BooleanValue.of(rotateWithShape));

			localPathGradientBuilder.setAlignment(EnumProperty.of(GradientTileMode.Clamp));

			gradient = localPathGradientBuilder.buildPathGradient();
		} else {
			gradient = null;
		}

		return gradient;
	}

	private PropertyGroupB buildHeaderFooterInfo(ContainerRecord container) {
		// Applies the same filter as hasHyperlink and returns null for what it rejects; otherwise
		// 2101 holds the placeholder type, 2103 the atom's slide id and 2104 the size mapped from
		// getSpeed.
		PropertyGroupB localHyperLinkInfo = null;
		ClientDataRecord localClientData = container.getClientData();
		if (localClientData != null) {
			SlideInfoAtom localSlideInfoAtom = localClientData.getPlaceholder();
			if (localSlideInfoAtom != null) {
				PropertyGroupB info = new PropertyGroupB();
				PlaceholderType placeholderType = ValueMapper
						.mapPlaceholderType(localSlideInfoAtom.getTransition());

				if ((ContainerKind.Slide != this.containerType)
						|| ((PlaceholderType.DateTime != placeholderType)
								&& (PlaceholderType.Footer != placeholderType) && (PlaceholderType.SlideNumber != placeholderType))) {
					info.setProperty(2101, EnumProperty.of(placeholderType));
					info.setProperty(2103, IntProperty.of(localSlideInfoAtom.getSlideId()));
					info.setProperty(2104, EnumProperty.of(
							ValueMapper.mapPlaceholderSize(localSlideInfoAtom.getSpeed())));
					localHyperLinkInfo = info;
				}
			}
		}
		return localHyperLinkInfo;
	}

	protected ShapeStyleHolder buildPlaceholderShape(ContainerRecord container) {
		// Returns null unless both a container and masterShapes exist and the container's option
		// 831 is positive; the container must have options. The fill comes from masterShapes'
		// options, not the container's, and a holder is returned even when no fill could be built.
		ShapeStyleHolder localShapeStyleHolder = null;
		FillStyle localFillStyle = null;
		if ((container != null) && (this.masterShapes != null)) {
			OptionsRecord masterShapeProperty = this.masterShapes.getSpShape();
			SimpleProperty shapeData = (SimpleProperty) container.getSpShape().getOption(831);
			if ((shapeData != null) && (shapeData.getValue() > 0)) {
				SimpleProperty fillType1 = (SimpleProperty) masterShapeProperty.getOption(384);

				int fill;
				// A missing option 384 means type 0; for that solid fill a null color becomes
				// transparent here, where buildAutoShape sets nothing.
				if (fillType1 == null) {
					fill = 0;
				} else {
					fill = fillType1.getValue();
				}
				switch (fill) {
				case 0: {
					RgbColor fillColorRef = getFillColor(masterShapeProperty);
					localFillStyle = new TextureStyle(fillColorRef == null ? BaseColor.TRANSPARENT
							: BaseColor.fromRgb(fillColorRef.getArgb()));
					break;
				}
				// The pattern, picture and gradient cases mirror buildAutoShape without opacity,
				// and type 6 is anchored on Rectangle here; type 9 and unknown types leave the
				// holder without a fill.
				case 1: {
					SimpleProperty imageRef = (SimpleProperty) masterShapeProperty.getOption(390);
					if ((imageRef != null) && (this.layoutTargets != null)
							&& (imageRef.getValue() > 0)
							&& (imageRef.getValue() <= this.layoutTargets.size())) {
						int imageIndex = imageRef.getValue() - 1;
						ImageBlip blip = ValueMapper
								.mapImageBlip(((BStoreRecord) this.layoutTargets.get(imageIndex)).getBlipType());
						SimpleProperty foreColor1 = (SimpleProperty) masterShapeProperty.getOption(387);
						SimpleProperty backColor1 = (SimpleProperty) masterShapeProperty.getOption(385);
						BaseColor foreColor = foreColor1 == null ? BaseColor.WHITE
								: BaseColor.fromRgb(resolveColor(foreColor1.getValue(), 255).getArgb());
						BaseColor backColor = backColor1 == null ? BaseColor.BLACK
								: BaseColor.fromRgb(resolveColor(backColor1.getValue(), 255).getArgb());
						localFillStyle = new PatternStyle(blip, foreColor, backColor);
					}
					break;
				}
				case 2:
				case 3: {
					SimpleProperty pictureRef = (SimpleProperty) masterShapeProperty.getOption(390);
					if (pictureRef != null) {
						int pictureIndex = pictureRef.getValue() - 1;
						PrefixedId pictureId;
						if (this.pictureCache.get(pictureIndex) == null) {
							if (this.pptContext.getGenerators().get(PPTContext.PICTURE_KEY) != null) {
								pictureId = this.pptContext.getGenerators()
										.get(PPTContext.PICTURE_KEY).next();
								this.pictureCache.put(new Integer(pictureIndex), pictureId);
							} else {
								pictureId = null;
							}
						} else
							pictureId = (PrefixedId) this.pictureCache.get(pictureIndex);

						CropRect cropRect = new CropRect(0, 0, 0, 0);
						CropRect stretchRect = new CropRect(0, 0, 0, 0);
						if (2 == fill) {
							localFillStyle = new LineStyle(pictureId, cropRect, stretchRect, null, true);
							break;
						}
						localFillStyle = new LineStyle(pictureId, cropRect, stretchRect);
					}
					break;
				}
				case 4:
					localFillStyle = buildGradientStops(this.masterShapes);
					break;
				case 5:
					localFillStyle = buildGradientFill(this.masterShapes, PathShapeType.Rectangle, fill);
					break;
				case 6:
					localFillStyle = buildGradientFill(this.masterShapes, PathShapeType.Rectangle, fill);
					break;
				case 7:
					localFillStyle = buildGradientStops(this.masterShapes);
					break;
				case 8:
					localFillStyle = buildGradientFill(this.masterShapes, PathShapeType.Rectangle, fill);
					break;
				default:
					break;
				}

				localShapeStyleHolder = new ShapeStyleHolder(this.pptContext, false);
				if (localFillStyle != null)
					localShapeStyleHolder.setFill(localFillStyle);
			}
		}
		return localShapeStyleHolder;
	}

	protected LockedGroupShape buildRootShape(TimingTree drawing) {
		// Builds the locked root group of the page from the drawing's first group, then adds
		// master header/footer placeholders on slides. The root's id and name come from that
		// group's shape container, or from the drawing container's group shape when the first
		// lookup is null.
		GeneratorKey lockedGroupGenKey = GeneratorKey.of(
				LockedGroupShape.class,
				new StringBuilder(String.valueOf(String.valueOf(this.slideIndex))).append("03_Slide_RootShape").toString());
		if (this.pptContext.getGenerators().get(lockedGroupGenKey) == null)
			this.pptContext.getGenerators().register(lockedGroupGenKey,
					new IdGenerator(1L));
		ContainerRecord rootShape = drawing.getFirstGroup();
		ContainerRecord lockedGroup = rootShape.getSpContainerOfDg();
		if (lockedGroup == null && rootShape.getDgContainer() != null
				&& rootShape.getDgContainer().getGroupShape() != null) {
			lockedGroup = rootShape.getDgContainer().getGroupShape();
		}
		PrefixedId localPrefixedId = this.pptContext.getGenerators()
				.get(lockedGroupGenKey)
				.parse(String.valueOf(lockedGroup.getShapeId()));
		this.pptContext.getGenerators().get(lockedGroupGenKey)
				.add(localPrefixedId);
		LockedGroupShapeBuilder localLockedGroupShapeBuilder = new LockedGroupShapeBuilder(
				localPrefixedId, lockedGroup.getShapeName());

		// The root uses the automatic style and is locked both in aspect and by its locked flag.
		localLockedGroupShapeBuilder.withShapeKey(AutomaticStyle.getInstance()).withLockedAspect(true)
				.withLockedFlag(true);
		// Children of the drawing container are walked only when its first child is a shape
		// container; that first child is skipped and the rest go through buildShapeByType or
		// buildGroupShape, dropping nulls. Unlike buildGroupShape, no parent is set on them here.
		ContainerRecord layoutRoot = rootShape.getDgContainer();
		Iterator children = layoutRoot.iterator();
		Record localRecord = (Record) children.next();
		if ((localRecord instanceof ContainerRecord) && (ContainerRecord.SP_CONTAINER_TYPE == localRecord.getType())) {
			while (children.hasNext()) {
				Record localRecord2 = (Record) children.next();
				if (ContainerRecord.SP_CONTAINER_TYPE == localRecord2.getType()) {
					Shape localShape = buildShapeByType((ContainerRecord) localRecord2);
					if (localShape != null)
						localLockedGroupShapeBuilder.addChild(localShape);
				} else if (ContainerRecord.SPGR_CONTAINER_TYPE == localRecord2.getType()) {
					Shape localGroupShape = buildGroupShape((ContainerRecord) localRecord2);
					if (localGroupShape != null)
						localLockedGroupShapeBuilder.addChild(localGroupShape);
				}
			}
		}

		// Slides add the master's header/footer placeholders they do not define themselves.
		if (ContainerKind.Slide == this.containerType) {
			// Each master placeholder is added only when the layout root lacks its own, the
			// header/footer settings enable it and the master supplied the shape: date checks
			// hasSecondLayout and hasFirstStyleFlag, footer hasAttributeA, slide number
			// hasAttributeB and header hasFirstLayout.
			if ((!layoutRoot.hasSecondLayout(layoutRoot))
					&& (this.headerFooter != null)
					&& (this.headerFooter.getDiffContainer() != null && this.headerFooter.hasFirstStyleFlag())
					&& (this.dateShape != null)) {
				Shape localShape = buildShapeByType(this.dateShape);
				if (localShape != null) {
					localLockedGroupShapeBuilder.addChild(localShape);
				}
			}

			if ((!layoutRoot.hasAttributeA(layoutRoot))
					&& (this.headerFooter != null)
					&& (this.headerFooter.isFooterVisible())
					&& (this.footerShape != null)) {
				Shape localShape = buildShapeByType(this.footerShape);
				if (localShape != null) {
					localLockedGroupShapeBuilder.addChild(localShape);
				}
			}

			if ((!layoutRoot.hasAttributeB(layoutRoot))
					&& (this.headerFooter != null)
					&& (this.headerFooter.isSlideNumberVisible())
					&& (this.slideNumberShape != null)) {
				Shape localShape = buildShapeByType(this.slideNumberShape);
				if (localShape != null) {
					localLockedGroupShapeBuilder.addChild(localShape);
				}
			}

			if ((!layoutRoot.hasFirstLayout(layoutRoot))
					&& (this.headerFooter != null)
					&& (this.headerFooter.isHeaderVisible())
					&& (this.headerShape != null)) {
				Shape localShape = buildShapeByType(this.headerShape);
				if (localShape != null) {
					localLockedGroupShapeBuilder.addChild(localShape);
				}
			}
		}

		// The cast relies on LockedGroupShapeBuilder.build returning a LockedGroupShape.
		return (LockedGroupShape) localLockedGroupShapeBuilder.build(this.pptContext);
	}

	public void setPptContext(PPTContext pptContext) {
		// Later builds register and draw ids in the new context's generators.
		this.pptContext = pptContext;
	}

	public void initFromContainers() {
		// Must run before building text shapes or placeholder fills: it fills the scheme, style,
		// list and shape fields and creates layoutTracker. A lookup that fails leaves its field as
		// it was.
		boolean flag = true;
		// Document-wide data comes first: master list, slide list, header/footer settings, the
		// environment's master text record, the default style (kept only for type 4) and the blip
		// store entries.
		EntityId localEntityId1 = new EntityId("/", "DocumentContainer");
		if (this.recordStore.contains(localEntityId1)) {
			RecordParser localRecord = ((SlideEntity) this.recordStore.get(localEntityId1)).getModel();
			if (localRecord instanceof Document) {
				Document localDocumentContainer = (Document) localRecord;
				DocumentRecord localDocumentRecord = localDocumentContainer.getDocumentRecord();
				if (localDocumentContainer.getMasterList() != null)
					this.fillSchemeMap = localDocumentContainer.getMasterList();
				if (localDocumentContainer.getSlideList() != null)
					this.colorSchemeMap = localDocumentContainer.getSlideList();
				if (localDocumentContainer.getHeadersFooters() != null)
					this.headerFooter = localDocumentContainer.getHeadersFooters();
				if ((localDocumentContainer.getEnvironment() != null)
						&& (localDocumentContainer.getEnvironment().getContainer() != null)
						&& (localDocumentContainer.getEnvironment().getContainer().getTextData() != null)
						&& (localDocumentContainer.getEnvironment().getContainer().getTextData().getMasterData() != null))
					this.textStyleResolver = localDocumentContainer.getEnvironment().getContainer().getTextData()
							.getMasterData().getShapeRecord();
				if ((localDocumentContainer.getDefaults() != null)
						&& (localDocumentContainer.getDefaults().getExtra() != null)) {
					PlaceholderAtom localPlaceholderAtom = localDocumentContainer.getDefaults().getExtra();
					if (4 == localPlaceholderAtom.getPlaceholderType())
						this.defaultStyle = localPlaceholderAtom;
				}
				if ((localDocumentContainer.getDrawingGroup() != null)
						&& (localDocumentContainer.getDrawingGroup().getContainer() != null)
						&& (localDocumentContainer.getDrawingGroup().getContainer().getGroupContainer() != null)) {
					ContainerRecord blipStore = localDocumentContainer.getDrawingGroup().getContainer().getGroupContainer();
					if (blipStore != null)
						this.layoutTargets = blipStore.getShapeDataList();
				}
				// For a notes page, the scheme is the page's own unless it follows the master
				// scheme, then the notes master's; titleStyle comes from the main master of the
				// notes master, and masterShapes from the page's drawing when it does not follow
				// master objects.
				if (ContainerKind.Notes == this.containerType) {
					EntityId localEntityId2 = new EntityId("/", "NotesContainer", this.slideIndex);
					if (this.recordStore.contains(localEntityId2)) {
						RecordParser localRecord2 = ((SlideEntity) this.recordStore.get(localEntityId2)).getModel();
						if (localRecord2 instanceof Notes) {
							Notes localNotesContainer = (Notes) localRecord2;
							ShapeHeader localNotesHeader = localNotesContainer.getNotesHeader();
							boolean schemeSet;
							if (!localNotesHeader.isFollowMasterScheme()) {
								this.colorScheme = localNotesContainer.getColorScheme();
								schemeSet = true;
							} else {
								schemeSet = false;
							}
							// The notes master is found by using the document record's notes
							// master id directly as the NotesContainer index.
							int notesMasterId = localDocumentRecord.getNotesMasterId();
							EntityId localEntityId3 = new EntityId("/", "NotesContainer", notesMasterId);
							if (this.recordStore.contains(localEntityId3)) {
								RecordParser localRecord3 = ((SlideEntity) this.recordStore.get(localEntityId3)).getModel();
								if (localRecord3 instanceof Notes) {
									Notes localNotesContainer2 = (Notes) localRecord3;
									if (!schemeSet) {
										this.colorScheme = localNotesContainer2.getColorScheme();
										schemeSet = true;
									}
									int j = unmapColorIndex(localNotesContainer2.getNotesHeader().getMasterId());
									EntityId localEntityId4 = new EntityId("/", "MainMasterContainer", j);
									if (this.recordStore.contains(localEntityId4)) {
										RecordParser localRecord4 = ((SlideEntity) this.recordStore.get(localEntityId4)).getModel();
										if (localRecord4 instanceof ShapeTreeContainer) {
											this.titleStyle = ((ShapeTreeContainer) localRecord4).findPropertyTypeZero();
										}
									}
								}
							}
							if (!localNotesHeader.isFollowMasterObjects()) {
								if (!schemeSet) {
									this.colorScheme = localNotesContainer.getColorScheme();
								}
								if ((localNotesContainer.getDrawing() != null)
										&& (localNotesContainer.getDrawing().getFirstGroup() != null)
										&& (localNotesContainer.getDrawing().getFirstGroup().getSpContainerOfDg() != null))
									this.masterShapes = localNotesContainer.getDrawing().getFirstGroup()
											.getSpContainerOfDg();
							}
						}
					}
				} else if (ContainerKind.NotesMaster == this.containerType) {
					EntityId localEntityId5 = new EntityId("/", "NotesContainer", this.slideIndex);
					if (this.recordStore.contains(localEntityId5)) {
						RecordParser localRecord5 = ((SlideEntity) this.recordStore.get(localEntityId5)).getModel();
						if (localRecord5 instanceof Notes) {
							Notes localNotesContainer3 = (Notes) localRecord5;
							this.colorScheme = localNotesContainer3.getColorScheme();
							if ((localNotesContainer3.getDrawing() != null)
									&& (localNotesContainer3.getDrawing().getFirstGroup() != null)
									&& (localNotesContainer3.getDrawing().getFirstGroup().getSpContainerOfDg() != null)) {
								this.masterShapes = localNotesContainer3.getDrawing().getFirstGroup()
										.getSpContainerOfDg();
							}
							int masterPersistId = unmapColorIndex(localNotesContainer3.getNotesHeader().getMasterId());
							EntityId localEntityId6 = new EntityId("/", "MainMasterContainer", masterPersistId);
							if (this.recordStore.contains(localEntityId6)) {
								RecordParser localRecord6 = ((SlideEntity) this.recordStore.get(localEntityId6)).getModel();
								if (localRecord6 instanceof ShapeTreeContainer) {
									this.titleStyle = ((ShapeTreeContainer) localRecord6).findPropertyTypeZero();
								}
							}
						}
					}
				}
			}
		}
		// A page with a SlideContainer at slideIndex is treated as a slide; otherwise slideIndex
		// is tried as a MainMasterContainer.
		EntityId localEntityId2 = new EntityId("/", "SlideContainer", this.slideIndex);
		if (this.recordStore.contains(localEntityId2)) {
			RecordParser localRecord = ((SlideEntity) this.recordStore.get(localEntityId2)).getModel();
			if (localRecord instanceof Slide) {
				Slide localSlideContainer = (Slide) localRecord;
				if ((localSlideContainer.getDrawing() != null)
						&& (localSlideContainer.getDrawing().getFirstGroup() != null))
					this.slideShapes = localSlideContainer.getDrawing().getFirstGroup().getSolverContainer();
				if (localSlideContainer.getHeadersFooters() != null)
					this.headerFooter = localSlideContainer.getHeadersFooters();
				ShapeHeader localSlideHeader = localSlideContainer.getSlideHeader();
				// The slide's master id becomes a persist id. If that names a main master, its
				// styles and header/footer shapes are used; otherwise it is read as a slide
				// container whose shapes come first, with that container's own master filling the
				// styles and any shape still null.
				int masterPersistId = unmapColorIndex(localSlideHeader.getMasterId());
				EntityId localEntityId3 = new EntityId("/", "MainMasterContainer", masterPersistId);
				if (this.recordStore.contains(localEntityId3)) {
					RecordParser localRecord2 = ((SlideEntity) this.recordStore.get(localEntityId3)).getModel();
					if (localRecord2 instanceof ShapeTreeContainer) {
						ShapeTreeContainer localMasterContainer = (ShapeTreeContainer) localRecord2;
						if (localMasterContainer.getProperties() != null) {
							this.masterStyles = localMasterContainer.getProperties();
						}
						if (localMasterContainer.getAnimation() != null) {
							TimingTree localLayoutContainer3 = localMasterContainer.getAnimation();
							this.dateShape = localLayoutContainer3.getDateShape();
							this.footerShape = localLayoutContainer3.getFooterShape();
							this.slideNumberShape = localLayoutContainer3.getSlideNumberShape();
							this.headerShape = localLayoutContainer3.getHeaderShape();
						}
					}
				} else {
					EntityId localEntityId4 = new EntityId("/", "SlideContainer", masterPersistId);
					if (this.recordStore.contains(localEntityId4)) {
						RecordParser localRecord3 = ((SlideEntity) this.recordStore.get(localEntityId4)).getModel();
						if (localRecord3 instanceof Slide) {
							Slide localSlideContainer2 = (Slide) localRecord3;
							if (localSlideContainer2.getDrawing() != null) {
								TimingTree localLayoutContainer4 = localSlideContainer2.getDrawing();
								this.dateShape = localLayoutContainer4.getDateShape();
								this.footerShape = localLayoutContainer4.getFooterShape();
								this.slideNumberShape = localLayoutContainer4.getSlideNumberShape();
								this.headerShape = localLayoutContainer4.getHeaderShape();
							}
							if (localSlideContainer2.getSlideHeader() != null) {
								int b = unmapColorIndex(localSlideContainer2.getSlideHeader().getMasterId());
								EntityId localEntityId5 = new EntityId("/", "MainMasterContainer", b);
								if (this.recordStore.contains(localEntityId5)) {
									RecordParser localRecord4 = ((SlideEntity) this.recordStore.get(localEntityId5)).getModel();
									if (localRecord4 instanceof ShapeTreeContainer) {
										ShapeTreeContainer localMasterContainer2 = (ShapeTreeContainer) localRecord4;
										if (localMasterContainer2.getProperties() != null)
											this.masterStyles = localMasterContainer2.getProperties();
										if (localMasterContainer2.getAnimation() != null) {
											TimingTree localLayoutContainer5 = localMasterContainer2.getAnimation();
											if (this.dateShape == null) {
												this.dateShape = localLayoutContainer5.getDateShape();
											}
											if (this.footerShape == null) {
												this.footerShape = localLayoutContainer5.getFooterShape();
											}
											if (this.slideNumberShape == null) {
												this.slideNumberShape = localLayoutContainer5.getSlideNumberShape();
											}
											if (this.headerShape == null)
												this.headerShape = localLayoutContainer5.getHeaderShape();
										}
									}
								}
							}
						}
					}
				}
				// flag is true when the slide keeps its own scheme. When the slide does not follow
				// master objects, both colorScheme and masterShapes come from the slide itself;
				// when it does, masterShapes and, if flag is false, colorScheme come from the
				// master or from a slide container with that persist id.
				if (!localSlideHeader.isFollowMasterScheme()) {
					this.colorScheme = localSlideContainer.getColorScheme();
				} else {
					flag = false;
				}
				if (!localSlideHeader.isFollowMasterObjects()) {
					if (!flag) {
						this.colorScheme = localSlideContainer.getColorScheme();
					}
					if ((localSlideContainer.getDrawing() != null)
							&& (localSlideContainer.getDrawing().getFirstGroup() != null)
							&& (localSlideContainer.getDrawing().getFirstGroup().getSpContainerOfDg() != null))
						this.masterShapes = localSlideContainer.getDrawing().getFirstGroup().getSpContainerOfDg();
				} else {
					int b = unmapColorIndex(localSlideHeader.getMasterId());
					EntityId localEntityId5 = new EntityId("/", "MainMasterContainer", b);
					if (this.recordStore.contains(localEntityId5)) {
						RecordParser localRecord2 = ((SlideEntity) this.recordStore.get(localEntityId5)).getModel();
						if (localRecord2 instanceof ShapeTreeContainer) {
							ShapeTreeContainer localMasterContainer3 = (ShapeTreeContainer) localRecord2;
							if (!flag) {
								this.colorScheme = localMasterContainer3.getLastShape();
							}
							if ((localMasterContainer3.getAnimation() != null)
									&& (localMasterContainer3.getAnimation().getFirstGroup() != null)
									&& (localMasterContainer3.getAnimation().getFirstGroup().getSpContainerOfDg() != null))
								this.masterShapes = localMasterContainer3.getAnimation().getFirstGroup()
										.getSpContainerOfDg();
						}
					} else {
						EntityId localEntityId6 = new EntityId("/", "SlideContainer", b);
						if (this.recordStore.contains(localEntityId6)) {
							RecordParser localRecord6 = ((SlideEntity) this.recordStore.get(localEntityId6)).getModel();
							if (localRecord6 instanceof Slide) {
								Slide localSlideContainer3 = (Slide) localRecord6;
								if (!flag) {
									this.colorScheme = localSlideContainer3.getColorScheme();
								}
								if ((localSlideContainer3.getDrawing() != null)
										&& (localSlideContainer3.getDrawing().getFirstGroup() != null)
										&& (localSlideContainer3.getDrawing().getFirstGroup().getSpContainerOfDg() != null))
									this.masterShapes = localSlideContainer3.getDrawing().getFirstGroup()
											.getSpContainerOfDg();
							}
						}
					}
				}
			}
		} else {
			// For a main master, slideShapes, masterStyles, colorScheme from getLastShape and
			// masterShapes all come from the master's own record and drawing.
			EntityId localEntityId3 = new EntityId("/", "MainMasterContainer", this.slideIndex);
			if (this.recordStore.contains(localEntityId3)) {
				RecordParser localRecord2 = ((SlideEntity) this.recordStore.get(localEntityId3)).getModel();
				if (localRecord2 instanceof ShapeTreeContainer) {
					ShapeTreeContainer localMasterContainer = (ShapeTreeContainer) localRecord2;
					if ((localMasterContainer.getAnimation() != null)
							&& (localMasterContainer.getAnimation().getFirstGroup() != null))
						this.slideShapes = localMasterContainer.getAnimation().getFirstGroup().getSolverContainer();
					if (localMasterContainer.getProperties() != null)
						this.masterStyles = localMasterContainer.getProperties();
					this.colorScheme = localMasterContainer.getLastShape();
					if ((localMasterContainer.getAnimation() != null)
							&& (localMasterContainer.getAnimation().getFirstGroup() != null)
							&& (localMasterContainer.getAnimation().getFirstGroup().getSpContainerOfDg() != null))
						this.masterShapes = localMasterContainer.getAnimation().getFirstGroup().getSpContainerOfDg();
				}
			}
		}
		// The style cache and writer are built anew on each call, after the fields above are
		// settled, since the writer is configured from them.
		this.styleCache = new TextStyleCollector(this.pptContext).collect(this.recordStore);
		this.layoutTracker = new ParagraphWriter(this.slideIndex,
				this.slideNumber, this.styleCache);
		this.layoutTracker.setStyleTable(this.colorSchemeMap);
		this.layoutTracker.setThemeColors(this.colorScheme);
		this.layoutTracker.setLevelStyles(this.masterStyles);
		this.layoutTracker.setOtherStyle(this.defaultStyle);
		this.layoutTracker.setCenterStyle(this.titleStyle);
		this.layoutTracker.setTextInfo(this.headerFooter);
	}

	public PPTContext getPptContext() {
		return this.pptContext;
	}

	public ColorScheme getColorScheme() {
		return this.colorScheme;
	}

	public ContainerRecord getSlideShapes() {
		return this.slideShapes;
	}

	public PlaceholderAtom[] getMasterStyles() {
		return this.masterStyles;
	}

	public SlideList getFillSchemeMap() {
		return this.fillSchemeMap;
	}

	public ParagraphWriter getLayoutTracker() {
		return this.layoutTracker;
	}

	public int getSlideNumber() {
		return this.slideIndex;
	}

	public EntityStore getRecordStore() {
		return this.recordStore;
	}

	public SlideList getColorSchemeMap() {
		return this.colorSchemeMap;
	}

}
