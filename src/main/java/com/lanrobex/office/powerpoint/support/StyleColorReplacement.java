/*
 * Returns the given style color for StyleColor and the delegate's answer for every other slot,
 * matching StyleColorOverride.
 */
package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.property.BaseColor;

public class StyleColorReplacement implements ColorResolver {

	private BaseColor styleColor;
	private ColorResolver delegate;

	public StyleColorReplacement(ColorResolver delegate, BaseColor styleColor) {
		this.delegate = delegate;
		this.styleColor = styleColor;
	}

	@Override
	public BaseColor resolve(ThemeColorSlot slot) {
		// A null styleColor is returned as null for StyleColor, without falling back to the
		// delegate.
		return slot == ThemeColorSlot.StyleColor ? styleColor : delegate
		        .resolve(slot);

	}
}
