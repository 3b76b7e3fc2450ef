/*
 * Groups the three parts that ColorStopList decodes for one entry: ShapeOptions, ColorRef and
 * TextStyleProperties, in that order.
 */
package com.lanrobex.office.powerpoint.records2;

public class ColorStop {
	public ColorStop(ShapeOptions position, ColorRef color,
			TextStyleProperties offset) {
		this.position = position;
		this.color = color;
		this.offset = offset;
	}

	/**
	 * Returns the value given as position in the constructor or in setPosition.
	 */
	public ShapeOptions getOptions() {
		return position;
	}

	public void setColor(ColorRef color) {
		this.color = color;
	}

	public void setPosition(ShapeOptions position) {
		this.position = position;
	}

	public void setOffset(TextStyleProperties offset) {
		this.offset = offset;
	}

	public ColorRef getColor() {
		return color;
	}

	public TextStyleProperties getOffset() {
		return offset;
	}

	private ShapeOptions position;
	private ColorRef color;
	private TextStyleProperties offset;
}
