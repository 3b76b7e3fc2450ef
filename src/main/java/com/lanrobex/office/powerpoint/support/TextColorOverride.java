package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.property.Color2;

/**
 * Answers TextColor with a fixed color and hands every other slot to the wrapped resolver.
 */
public class TextColorOverride implements ColorResolver {

	private Color2 textColor;
	private ColorResolver delegate;

	public TextColorOverride(ColorResolver delegate, Color2 textColor) {
		this.delegate = delegate;
		this.textColor = textColor;
	}

	@Override
	public Color2 resolve(ThemeColorSlot slot) {
		return slot == ThemeColorSlot.TextColor ? textColor : delegate
				.resolve(slot);

	}
}
