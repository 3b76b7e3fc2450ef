package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape.GuideShapeBuilder;
import com.lanrobex.office.powerpoint.style.model.TextBodyFormat.TextAnchor;
import com.lanrobex.office.powerpoint.theme.ArcToSegment;
import com.lanrobex.office.powerpoint.theme.CloseSegment;
import com.lanrobex.office.powerpoint.theme.CubicBezierSegment;
import com.lanrobex.office.powerpoint.theme.CustomGeometry;
import com.lanrobex.office.powerpoint.theme.GuideDefinition;
import com.lanrobex.office.powerpoint.theme.LineToSegment;
import com.lanrobex.office.powerpoint.theme.MoveToSegment;
import com.lanrobex.office.powerpoint.theme.PathDefinition;
import com.lanrobex.office.powerpoint.theme.PathPoint;
import com.lanrobex.office.powerpoint.theme.QuadBezierSegment;
import java.util.HashMap;
import java.util.List;

public abstract class ShapeConverter
{
	protected PPTContext context;

	protected HashMap attributes;

	protected String namePrefix;

	protected Class elementClass;

	public ShapeStyleHolder paragraphStyle;

	protected EntityStore effectList;

	public PresentationEntity context2;

	public EntityId resources;

	public LockedGroupShape styleSheet;

	/**
	 * Leaves every field null; subclasses using this constructor must assign what they read before
	 * use.
	 */
	@Deprecated
	public ShapeConverter()
	{

	}

	/**
	 * Fields not taken by a constructor stay null. Here that is elementClass, namePrefix and
	 * effectList.
	 */
	public ShapeConverter(PPTContext context, EntityId resources, PresentationEntity parseContext, HashMap attributes)
	{
		this.context = context;
		this.resources = resources;
		this.context2 = parseContext;
		this.attributes = attributes;
	}

	public ShapeConverter(PPTContext context, Class pElementClass, String namePrefix, EntityId resources)
	{
		this.context = context;
		this.elementClass = pElementClass;
		this.namePrefix = namePrefix;
		this.resources = resources;
	}

	public ShapeConverter(PPTContext context, Class pElementClass, String namePrefix,
			EntityId resources, PresentationEntity parseContext, HashMap attributes)
	{
		this.context = context;
		this.elementClass = pElementClass;
		this.namePrefix = namePrefix;
		this.resources = resources;
		this.context2 = parseContext;
		this.attributes = attributes;
	}

	public ShapeConverter(PPTContext context, Class pElementClass, String namePrefix,
            EntityId resources, PresentationEntity parseContext, HashMap attributes, EntityStore effectList)
	{
		this.context = context;
		this.elementClass = pElementClass;
		this.namePrefix = namePrefix;
		this.resources = resources;
		this.context2 = parseContext;
		this.attributes = attributes;
		this.effectList = effectList;
	}

	public ShapeConverter(PPTContext context, Class pElementClass, String namePrefix, PresentationEntity parseContext)
	{
		this.context = context;
		this.elementClass = pElementClass;
		this.namePrefix = namePrefix;
		this.context2 = parseContext;
	}

	public ShapeConverter(PPTContext context)
	{
		this.context = context;
	}

	/*
	 * Maps an anchor value ("t", "ctr" or "b") to a text anchor; unknown values fall back to the middle.
	 */
	private TextAnchor resolveAnchorAlignment(String alignment, boolean isVertical)
	{
		// "b".equals(...) is called on the literal, so a null alignment never throws and falls
		// through to the centered result. Vertical text is always centered horizontally;
		// horizontal text always stays left-aligned.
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
	
	/**
	 * Converts a custom geometry into a GuideShape. The adjustment list, guide list and text
	 * rectangle are optional and skipped when null. pathList and its paths are read without a
	 * check, so they must be non-null.
	 */
	public GuideShape buildPath(CustomGeometry customGeometry) {

		GuideShapeBuilder builder = new GuideShapeBuilder();
		// Adjustments are registered before guides and the text rectangle, and all named values
		// are in place before any path segment refers to them.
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
		if (customGeometry.textRect != null) {
			builder.setTextRect(AttrValueParser.parseFormulaArg(customGeometry.textRect.left),
					AttrValueParser.parseFormulaArg(customGeometry.textRect.top),
					AttrValueParser.parseFormulaArg(customGeometry.textRect.right),
					AttrValueParser.parseFormulaArg(customGeometry.textRect.bottom));
		}
		for (PathDefinition pathDef : customGeometry.pathList.paths) {
			// beginPath comes first so that the fill type, stroke, x, y and fill set below belong
			// to this path, not the previous one.
			builder.beginPath();
			builder.setFillType(pathDef.fillType);
			builder.setStroke(pathDef.stroke);
			// x is converted only when present. y is passed through as stored.
			if (pathDef.x != null) {
				builder.setX(AttrValueParser.parseColorTransform(pathDef.x));
			}
			builder.setY(pathDef.y);
			builder.setFill(pathDef.fill);

			// Segments are replayed in document order, because each one continues from the current
			// point left by the one before. Segment types not matched below are ignored without
			// error.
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
					builder.arcTo(AttrValueParser.parseFormulaArg(((ArcToSegment) e).widthRadius),
							AttrValueParser.parseFormulaArg(((ArcToSegment) e).heightRadius),
							AttrValueParser.parseFormulaArg(((ArcToSegment) e).startAngle),
							AttrValueParser.parseFormulaArg(((ArcToSegment) e).swingAngle));
				} else if (e instanceof QuadBezierSegment) {
					// A quadratic segment needs at least two points: the control point, then the
					// end point. Fewer throw IndexOutOfBoundsException.
					List<PathPoint> points = ((QuadBezierSegment) e).points;
					builder.quadTo(AttrValueParser.parseFormulaArg(points.get(0).x),
							AttrValueParser.parseFormulaArg(points.get(0).y),
							AttrValueParser.parseFormulaArg(points.get(1).x),
							AttrValueParser.parseFormulaArg(points.get(1).y));
				} else if (e instanceof CubicBezierSegment) {
					// A cubic segment needs at least three points: two control points, then the
					// end point. Fewer throw IndexOutOfBoundsException.
					List<PathPoint> points = ((CubicBezierSegment) e).points;
					builder.cubicBezierTo(AttrValueParser.parseFormulaArg(points.get(0).x),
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
}
