/*
 * Root handler for a theme part: a theme element whose themeElements and objectDefaults children
 * are parsed by handlers that all share the one ThemeData given to the constructor.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.CompositeElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;

public class Theme extends CompositeElement {
	protected ThemeElements themeElements;
	protected boolean hasObjectDefaults;

	public Theme(ThemeData theme) {
		super("theme");
		handlers = new ElementDef[] {
			new GraphicElement("themeElements", new ThemeElements(theme), true),
			new GraphicElement("objectDefaults", new ObjectDefaults(theme), false)
				
		};
	}
}
