/*
 * Handles the objectDefaults element, where only an spDef child is recognized; ObjectShapeDefaults
 * parses its contents into the shared ThemeData.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;

public class ObjectDefaults extends SequenceHandler {

	public ObjectDefaults(ThemeData theme) {
		super("objectDefaults");
		handlers = new ElementDef[] {
                new GraphicElement("spDef", new ObjectShapeDefaults(theme), false)
		};
	}
}
