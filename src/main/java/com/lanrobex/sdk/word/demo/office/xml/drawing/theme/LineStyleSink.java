/*
 * Receives line properties parsed from the theme's line style list and appends each one, in call
 * order, to the ThemeData list that getEffectStyle reads.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.shape.fill.LayoutHost;

public class LineStyleSink implements LayoutHost {
	
	ThemeData theme;
	
	public LineStyleSink( ThemeData theme ) {
		this.theme = theme;
	}

	@Override
	public void applyLineProps(StyleProps style) {
		theme.addEffectStyle(style);
	}

	@Override
	public ThemeData getRoot() {
		return theme;
	}
}
