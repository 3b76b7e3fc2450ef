/*
 * Handles the creator element's text by storing it as a StringValue under attribute 602 of the
 * ParseContext, which is reached through the owner's weak reference and then the owner's own weak
 * document reference.
 */
package com.lanrobex.sdk.word.demo.office.word.element.coreprops;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

class CreatorProperty extends BaseProperty{

	public CreatorProperty(CoreProperties p) {
		super(-4, "creator", p);
	}

	@Override
	protected void handleText(String text, XmlStreamParser parser)
    {
		((ParseContext) ((CoreProperties) reference.get()).document.get()).setAttribute(602, new StringValue(text));
    }
}
