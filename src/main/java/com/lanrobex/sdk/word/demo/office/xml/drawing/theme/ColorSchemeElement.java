/*
 * Parses a color scheme element whose twelve named children, dk1 through folHlink, are each read
 * by a ColorElement that uses this object as its ColorSink. The sink passes every store and lookup
 * on to the shared ThemeData, so scheme colors land in its color table.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorElement;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorSink;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;

public class ColorSchemeElement extends SequenceHandler implements
		ColorSink {
	
	ThemeData theme;

	public ColorSchemeElement(ThemeData theme) {
		super("clrScheme");
		this.theme = theme;
		handlers = new ElementDef[] {
				new GraphicElement("dk1", new ColorElement(this )),
				new GraphicElement("lt1", new ColorElement(this ) ),
				new GraphicElement("dk2", new ColorElement(this ) ),
				new GraphicElement("lt2", new ColorElement(this ) ),
				new GraphicElement("accent1", new ColorElement(this ) ),
				new GraphicElement("accent2", new ColorElement(this ) ),
				new GraphicElement("accent3", new ColorElement(this ) ),
				new GraphicElement("accent4", new ColorElement(this ) ),
				new GraphicElement("accent5", new ColorElement(this ) ),
				new GraphicElement("accent6", new ColorElement(this ) ),
				new GraphicElement("hlink", new ColorElement(this ) ),
				new GraphicElement("folHlink", new ColorElement(this ) )
		};
	}

	@Override
	public OfficeColor getColor(String name) {
		// Goes through ThemeData.getColor, so a name found in the theme's color mapping is
		// redirected before the table lookup.
		return theme.getColor(name);
	}

	@Override
	public void putColor(String name, OfficeColor value) {
		// Stored under the name as given, with no mapping applied; a repeated name replaces the
		// earlier color.
		theme.putColor(name, value);
	}

	@Override
	public ThemeData getRoot() {
		return theme;
	}
}
