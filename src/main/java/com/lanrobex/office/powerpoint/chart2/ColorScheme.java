/*
 * Theme palette used to resolve chart colors: fixed roles such as background, foreground, border,
 * hyperlinks, lines and markers, plus ordered primary through denary colors, most paired with a
 * StyleRef format.
 */
package com.lanrobex.office.powerpoint.chart2;

import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.run.style.StyleRef;

public interface ColorScheme {

	ColorSpec getBackgroundColor();
	StyleRef getBackgroundFormat();
	ColorSpec getForegroundColor();
	StyleRef getForegroundFormat();
	ColorSpec getBorderColor();
	ColorSpec getAccentColor();
	ColorSpec getHighlightColor();

	ColorSpec getLightColor();
	ColorSpec getDarkColor();
	ColorSpec getShadowColor();
	ColorSpec getPrimaryColor();
	/**
	 * Per-point variant that takes both a series index and a point index, so the color can vary
	 * along each series as well as across them.
	 */
	ColorSpec getColorAt(int seriesIndex, int pointIndex);
	StyleRef getPrimaryFormat();
	/**
	 * Format counterpart of getColorAt, indexed the same way by series and point.
	 */
	StyleRef getFormatAt(int seriesIndex, int pointIndex);
	ColorSpec getSecondaryColor();
	/**
	 * The secondary, tertiary and quaternary roles offer the same series and point lookup as the
	 * primary role.
	 */
	ColorSpec getSecondaryColorAt(int seriesIndex, int pointIndex);
	StyleRef getSecondaryFormat();
	StyleRef getSecondaryFormatAt(int seriesIndex, int pointIndex);
	ColorSpec getTertiaryColor();
	ColorSpec getTertiaryColorAt(int seriesIndex, int pointIndex);
	StyleRef getTertiaryFormat();
	ColorSpec getQuaternaryColorAt(int seriesIndex, int pointIndex);
	ColorSpec getQuaternaryColor();
	StyleRef getQuaternaryFormatAt(int seriesIndex, int pointIndex);
	StyleRef getQuaternaryFormat();
	ColorSpec getQuinaryColor();
	StyleRef getQuinaryFormat();
	ColorSpec getSenaryColor();
	StyleRef getSenaryFormat();
	ColorSpec getSeptenaryColor();
	StyleRef getSeptenaryFormat();
	ColorSpec getOctonaryColor();
	StyleRef getOctonaryFormat();
	ColorSpec getNonaryColor();
	StyleRef getNonaryFormat();
	ColorSpec getDenaryColor();
	ColorSpec getHyperlinkColor();
	ColorSpec getFollowedLinkColor();
	StyleRef getHyperlinkFormat();
	ColorSpec getLineColor();
	StyleRef getLineFormat();
	ColorSpec getMarkerColor();
	StyleRef getMarkerFormat();

}
