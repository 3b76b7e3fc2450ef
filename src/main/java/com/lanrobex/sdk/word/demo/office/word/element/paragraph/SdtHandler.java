/*
 * Parses a structured document tag by registering one child definition, for sdtContent, which
 * receives the parse context.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;

public class SdtHandler extends SequenceHandler
{
	public SdtHandler(ParseContext a_owner)
	{
		super("sdt");
		handlers = new ElementDef[1];
		handlers[0] = new ColorAttribute("sdtContent", new SdtContentElement(a_owner));
	}
}
