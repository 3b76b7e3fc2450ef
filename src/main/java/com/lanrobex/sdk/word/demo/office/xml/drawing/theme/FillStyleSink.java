package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;

public class FillStyleSink implements StyleHost {
	
	ThemeData theme;
	int mode;
	
	public FillStyleSink(ThemeData theme, int mode) {
		this.theme = theme;
		this.mode = mode;
	}
	
	// mode 0 collects into the background fill list, any other mode into the fill list
	@Override
	public void applyStyle(StyleState state) {
		// Only mode 0 is special. Any nonzero mode, including negative values, goes to the regular
		// fill list.
		if ( mode == 0 ) {
			theme.addBgFillStyle(state);
		} else {
			theme.addFillStyle(state);
		}
	}

	@Override
	public ThemeData getRoot() {
		return theme;
	}
}
