package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.xml.parse.theme.SrgbColor;

import org.xml.sax.Attributes;

/**
 * A gradient stop ("gs"): its position in thousandths of a percent and its colour choice.
 */
public class GradientStop extends SrgbColor {
	private static final long serialVersionUID = 1L;

	public int position;

	@Override
	public void readAttributes(Attributes attributes) {
		// "pos" must be present: a null or non-integer value makes parseInt throw. Example: 50000
		// thousandths of a percent is 50%, the middle of the gradient.
		position = Integer.parseInt(attributes.getValue("pos"));
	}
}
