/*
 * Holds the styling of a caption chart shape: a line grouping, a shadow flag, a geometry fill and
 * an effect registry. The nested Builder collects these values through chained setters. After the
 * superclass build, it copies them onto the new shape. Both build entry points end in
 * buildCaptionShape, so either one yields a shape with the copied fields. Unset values stay null,
 * and the accessors give each null its own meaning: an error, a default of true, or no effect.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.element.ChartShapeBuilder;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.property.types.LineGrouping;

public class CaptionShape extends ChartShape
{

	/**
	 * Every field here stays null until its setter is called, and the shape's accessors rely on
	 * that null.
	 */
	public static abstract class Builder extends ChartShapeBuilder
	{

		private EnumProperty lineGrouping;

		private BooleanValue shadow;

		private FillStyle geometry;

		private StyleRegistry effect;

		public Builder(PrefixedId id, String name)
		{
			super(id, name);
		}

		public Builder setShadow(BooleanValue shadow)
		{
			this.shadow = shadow;
			return this;
		}

		public Builder setLineGrouping(EnumProperty lineGrouping)
		{
			this.lineGrouping = lineGrouping;
			return this;
		}

		public Builder setEffect(StyleRegistry effect)
		{
			this.effect = effect;
			return this;
		}

		public Builder setGeometry(FillStyle geometry)
		{
			this.geometry = geometry;
			return this;
		}

		public CaptionShape buildCaptionShape(PPTContext pptContext)
		{
			// The cast requires the superclass build to produce a CaptionShape instance for this
			// builder.
			CaptionShape shape = (CaptionShape) super.build(pptContext);
			shape.lineGrouping = this.lineGrouping;
			shape.shadow = this.shadow;
			shape.geometry = this.geometry;
			shape.effect = this.effect;
			return shape;

		}

		@Override
		public ChartShape build(PPTContext pptContext)
		{
			// Routing the generic build through buildCaptionShape means callers that only know
			// ChartShapeBuilder still get the caption fields copied.
			return (ChartShape) buildCaptionShape(pptContext);
		}

	}

	/**
	 * These package-private fields are written by the Builder after construction, not by the
	 * constructor.
	 */
	EnumProperty lineGrouping;

	BooleanValue shadow;

	FillStyle geometry;

	StyleRegistry effect;

	public CaptionShape(PPTContext pptContext, PrefixedId id, String name)
	{
		super(pptContext, id, name);
	}

	public LineGrouping getLineGrouping()
	{
		if (lineGrouping == null)
		{
			// A missing line grouping is an error rather than a default; the cast below also
			// requires the property to hold a LineGrouping.
			throw new RuntimeException("Line Grouping can't be null");
		}
		return (LineGrouping) lineGrouping.getValue();
	}

	public boolean isShadow()
	{
		// With no shadow value set, the shape reports a shadow.
		return shadow != null ? shadow.getValue() : true;
	}

	public boolean hasEffect()
	{
		return effect != null;
	}

	/**
	 * 几何
	 * 
	 * @return the geometry
	 */
	public FillStyle getGeometry()
	{
		return geometry;
	}

	/**
	 * 影响
	 * 
	 * @return the effect
	 */
	public ShapeProperties getEffectCopy()
	{
		// Each call wraps the registry in a new ShapeProperties; when no effect is set it returns
		// null, which hasEffect lets callers check first.
		return effect != null ? new ShapeProperties(effect) : null;
	}

}
