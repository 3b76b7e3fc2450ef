/*
 * Forwards style-reference callbacks to a StyleContext. Color lookups go to the host's theme, and
 * fill style states go to applyStyle. putColor stores only the color, so each call replaces the
 * host's single color. A font name becomes the host's name.
 */
package com.lanrobex.sdk.word.demo.office.shape;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.shape.fill.FontRefListener;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

class StyleRefAdapter implements StyleHost, FontRefListener {
	StyleContext host;

	public StyleRefAdapter(StyleContext host) {
		this.host = host;
	}

	@Override
	public OfficeColor getColor(String key) {
		return this.host.getRoot().getColor(key);
	}

	@Override
	public void applyStyle(StyleState parent) {
		this.host.applyStyle(parent);
	}

	@Override
	public void putColor(String key, OfficeColor color) {
		this.host.setColor(color);
	}

	@Override
	public void setFontName(String fontName) {
		this.host.setName(fontName);
	}

	@Override
	public ThemeData getRoot() {
		return this.host.getRoot();
	}
}
