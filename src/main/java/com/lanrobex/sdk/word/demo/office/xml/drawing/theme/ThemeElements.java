/*
 * Handles themeElements by passing its color scheme, font scheme and format scheme children to
 * their own handlers, each built on the same ThemeData so that all three fill one shared result
 * object.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.CompositeElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.shape.fill.FontScheme;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;

public class ThemeElements extends CompositeElement {

	public ThemeElements(ThemeData theme) {
		super("themeElements");
		handlers = new ElementDef[] {
                new GraphicElement("clrScheme", new ColorSchemeElement(theme), true),
                new GraphicElement("fontScheme", new FontScheme(theme) ),
                new GraphicElement("fmtScheme", new FormatScheme(theme), true )
		};
	}
}
