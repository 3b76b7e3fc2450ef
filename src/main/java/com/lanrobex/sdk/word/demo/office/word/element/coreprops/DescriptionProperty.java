/*
 * Handles the description element's text by storing it as a StringValue under attribute 603 of the
 * ParseContext, which is reached through the owner's weak reference and then the owner's weak
 * document reference.
 */
package com.lanrobex.sdk.word.demo.office.word.element.coreprops;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

class DescriptionProperty extends BaseProperty{

	public DescriptionProperty(CoreProperties p) {
		super(-4, "description", p);
	}

	@Override
	protected void handleText(String text, XmlStreamParser parser)
    {
		((ParseContext) ((CoreProperties) reference.get()).document.get()).setAttribute(603, new StringValue(text));
    }
}
