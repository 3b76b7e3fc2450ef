/*
 * Root handler of the numbering part. It sends abstractNum children to AbstractNumbering and num
 * children to Numbering. Both handlers share one ParseContext, so a num can find the list of an
 * abstractNum read before it.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;

/**
 * Root handler of the numbering part: its abstractNum elements, then its num elements.
 */
public class NumberingHandler extends SequenceHandler {

	public NumberingHandler(ParseContext documentRef) {
		super("numbering");
		handlers = new ElementDef[] {
			new ColorAttribute("abstractNum",
					new AbstractNumbering(documentRef)),
			new ColorAttribute("num",
					new Numbering(documentRef)),
		};
	}

}
