/*
 * Parses a pic element's children in sequence; only blipFill has a handler, which fills the given
 * Picture, while nvPicPr and spPr are declared with no handler.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.shape.Picture;

public class PictureElement extends SequenceHandler {

	public PictureElement(Picture pic) {
		super(-1002, "pic");

		handlers = new ElementDef[] {
				new DrawingElementDef("nvPicPr", null, true),
				new DrawingElementDef("blipFill", new BlipFillElement(pic), true),
				new DrawingElementDef("spPr", null, true) };
	}
}
