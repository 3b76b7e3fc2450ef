/*
 * Answers TextColor with the supplied color and delegates every other slot. Stacked with a style
 * override, it covers both slots that ThemeColorScheme would otherwise turn into black.
 */
package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.property.BaseColor;

public class TextColorOverride implements ColorResolver {

	private BaseColor textColor;
	private ColorResolver delegate;

	public TextColorOverride(ColorResolver delegate, BaseColor textColor) {
		this.delegate = delegate;
		this.textColor = textColor;
	}

	@Override
	public BaseColor resolve(ThemeColorSlot slot) {
		return slot == ThemeColorSlot.TextColor ? textColor : delegate
				.resolve(slot);

	}
}
