package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.office.color.ColorValue;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleProps;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

/**
 * Color sink for a line style reference; colors go to the line properties copy.
 */
public class LineStyleContext implements ColorSink {
	LayoutHost owner;
	StyleProps lineProps;

	public LineStyleContext(LayoutHost owner) {
		this.owner = owner;
	}

	@Override
	public ColorValue getColor(String name) {
		return owner.getTheme().getColor(name);
	}

	@Override
	public void setColor(String id, ColorValue color) {
		// Colors received before a style was resolved are dropped.
		if (lineProps != null) {
			lineProps.color = color;
		}
	}

	@Override
	public ThemeData getTheme() {
		return owner.getTheme();
	}
}
