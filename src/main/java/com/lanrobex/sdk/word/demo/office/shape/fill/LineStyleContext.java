/*
 * Color sink used by LineStyleRef: lookups go to the owner's theme root, and a color written by a
 * child element becomes the color of the line properties that LineStyleRef stores.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleProps;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

public class LineStyleContext implements ColorSink {
	LayoutHost owner;
	StyleProps lineProps;

	public LineStyleContext(LayoutHost owner) {
		this.owner = owner;
	}

	@Override
	public OfficeColor getColor(String name) {
		return owner.getRoot().getColor(name);
	}

	@Override
	public void putColor(String id, OfficeColor color) {
		// Dropped while no idx has supplied lineProps; the id argument is ignored.
		if (lineProps != null) {
			lineProps.color = color;
		}
	}

	@Override
	public ThemeData getRoot() {
		return owner.getRoot();
	}
}
