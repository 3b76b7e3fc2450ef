package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * The font, colour and scheme lookups a 3D chart draws with.
 */
public interface CaptionLayout {

	/**
	 * DefaultCaptionLayout returns each of these exactly as passed to its constructor.
	 */
	FontProvider getFontProvider();

	FontScheme getFontScheme();

	ColorResolver getColorResolver();

	ColorScheme getColorScheme();

}
