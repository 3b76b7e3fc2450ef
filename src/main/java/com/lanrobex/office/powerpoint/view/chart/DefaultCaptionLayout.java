/*
 * Implements CaptionLayout by keeping the four lookups passed to the constructor and returning
 * each one unchanged from its getter; nothing is computed, checked or replaced after construction.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Holds the lookups of a caption view as given.
 */
public class DefaultCaptionLayout implements CaptionLayout {

	private FontProvider fontProvider;
	private FontScheme fontScheme;
	private ColorResolver colorResolver;
	private ColorScheme colorScheme;

	/**
	 * Each argument is stored as given with no null check, so a null lookup passed here comes back
	 * as null from its getter.
	 */
	public DefaultCaptionLayout(FontProvider fontProvider, FontScheme fontScheme, ColorResolver colorResolver, ColorScheme colorScheme) {
		this.fontProvider = fontProvider;
		this.fontScheme = fontScheme;
		this.colorResolver = colorResolver;
		this.colorScheme = colorScheme;
	}

	@Override
	public FontProvider getFontProvider() {
		return fontProvider;
	}

	@Override
	public FontScheme getFontScheme() {
		return fontScheme;
	}

	@Override
	public ColorResolver getColorResolver() {
		return colorResolver;
	}

	@Override
	public ColorScheme getColorScheme() {
		return colorScheme;
	}

}
