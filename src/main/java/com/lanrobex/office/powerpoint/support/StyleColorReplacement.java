package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.property.Color2;

/**
 * Answers StyleColor with a fixed color and hands every other slot to the wrapped resolver.
 */
public class StyleColorReplacement implements ColorResolver {

	private Color2 styleColor;
	private ColorResolver delegate;

	public StyleColorReplacement(ColorResolver delegate, Color2 styleColor) {
		this.delegate = delegate;
		this.styleColor = styleColor;
	}

	@Override
	public Color2 resolve(ThemeColorSlot slot) {
		return slot == ThemeColorSlot.StyleColor ? styleColor : delegate
		        .resolve(slot);

	}
}
