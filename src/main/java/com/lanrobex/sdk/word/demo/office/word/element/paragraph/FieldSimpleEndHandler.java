/*
 * Closes a simple field. ParagraphParser.handleSimpleField pushes it as the current state when
 * fldSimple opens, and on the closing tag it restores the previous state and tells the parse
 * context to reset.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.EndListener;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

class FieldSimpleEndHandler implements EndListener {

	WeakReference owner;

	public FieldSimpleEndHandler(ParagraphParser owner) {
		this.owner = new WeakReference(owner);
	}

	@Override
	public void onEnd(XmlStreamParser parser, String name) throws XmlParseException {
		ParagraphParser paragraph = (ParagraphParser) this.owner.get();
		String localName = paragraph.getLocalName(name, parser);
		// Any other closing tag here means the nesting does not match, so parsing fails instead of
		// popping the wrong state.
		if (localName.compareTo("fldSimple") != 0) {
			throw new XmlParseException();
		}

		paragraph.currentState = (EndListener) paragraph.stateStack.pop();
		((ParseContext) paragraph.document.get()).resetState();
	}
}
