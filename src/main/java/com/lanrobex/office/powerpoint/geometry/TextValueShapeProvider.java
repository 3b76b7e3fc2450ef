package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.property.TextValue;

/**
 * Geometry named by a preset: the text is the preset's name, the attributes its adjust values.
 */
public class TextValueShapeProvider implements ShapeProvider {

	private TextValue value;

	public TextValueShapeProvider(TextValue value) {
		this.value = value;
	}

	@Override
	public Shape toShape() {
		// Unknown or empty names give null and null attributes count as empty; value must not be
		// null.
		return ShapeFactory.create(value.getText(), value.getAttributes());
	}
}
