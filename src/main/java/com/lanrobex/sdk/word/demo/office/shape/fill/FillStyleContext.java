/*
 * Color sink used by FillStyleRef: color lookups go to the theme root, and a color written by a
 * child element lands in the style that FillStyleRef stores in the style field.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

public class FillStyleContext implements ColorSink {
	StyleHost theme;
	StyleState style;

	public FillStyleContext(StyleHost theme) {
		this.theme = theme;
	}

	@Override
	public OfficeColor getColor(String name) {
		return theme.getRoot().getColor(name);
	}

	@Override
	public void putColor(String id, OfficeColor color) {
		// Until an idx has set a style, writes are dropped; the id argument is ignored.
		if (style != null) {
			style.lineColor = color;
		}
	}

	@Override
	public ThemeData getRoot() {
		return theme.getRoot();
	}
}
