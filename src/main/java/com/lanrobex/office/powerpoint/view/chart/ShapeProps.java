/*
 * Holds optional shape drawing properties tagged with an integer kind: outline and shadow flags,
 * opacity, a geometry fill and an effect registry. The nested Builder gathers them through chained
 * setters and copies them into a new instance in build. Unset values stay null, and the getters
 * turn them into defaults: outline and shadow true, opacity 0, geometry and effect null.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.StyleRegistry;

public class ShapeProps
{

	public static class Builder
	{

		private BooleanValue outline;

		private BooleanValue shadow;

		private IntProperty opacity;

		private FillStyle geometry;

		private StyleRegistry effect;

		/**
		 * Fixed when the builder is created and passed unchanged to every instance it builds.
		 */
		private int kind;

		public Builder(int i)
		{
			kind = i;
		}

		public Builder setOutline(BooleanValue outline)
		{
			this.outline = outline;
			return this;
		}

		public Builder setGeometry(FillStyle geometry)
		{
			this.geometry = geometry;
			return this;
		}

		public Builder setOpacity(IntProperty opacity)
		{
			this.opacity = opacity;
			return this;
		}

		public Builder setEffect(StyleRegistry effect)
		{
			this.effect = effect;
			return this;
		}

		public Builder setShadow(BooleanValue shadow)
		{

			this.shadow = shadow;
			return this;
		}

		/**
		 * Each call makes a new ShapeProps, but the property objects are copied by reference, so
		 * repeated builds share them.
		 */
		public ShapeProps build()
		{
			ShapeProps props = new ShapeProps(kind);
			props.outline = this.outline;
			props.shadow = this.shadow;
			props.opacity = this.opacity;
			props.geometry = this.geometry;
			props.effect = this.effect;
			return props;
		}
	}

	/**
	 * Package-private fields that the Builder writes after construction; kind alone is set by the
	 * constructor.
	 */
	BooleanValue outline;

	BooleanValue shadow;

	IntProperty opacity;

	FillStyle geometry;

	StyleRegistry effect;

	private int kind;

	public ShapeProps(int kind)
	{
		this.kind = kind;
	}

	/**
	 * @return the kind
	 */
	public int getKind()
	{
		return kind;
	}

	public boolean isOutline()
	{
		// With no outline value set, the shape reports an outline.
		return outline != null ? outline.getValue() : true;
	}

	public boolean isShadow()
	{
		return shadow != null ? shadow.getValue() : true;
	}

	/**
	 * @return the opacity
	 */
	public int getOpacity()
	{
		// With no opacity value set, the result is 0.
		return opacity != null ? opacity.getValue() : 0;
	}

	/**
	 * @return the geometry
	 */
	public FillStyle getGeometry()
	{
		return geometry;
	}

	/**
	 * @return the effect
	 */
	public StyleRegistry getEffect()
	{
		return effect;
	}

}
