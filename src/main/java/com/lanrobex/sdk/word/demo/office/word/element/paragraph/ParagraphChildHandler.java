/*
 * Dispatches each paragraph child that is not pPr. ParagraphParser.handleChild tries runs, wrapper
 * elements, sdt, bookmarks and comment ranges. Only when it returns false does handleSimpleField
 * take fldSimple or hyperlink, or else skip the subtree.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

class ParagraphChildHandler implements ChildHandler {

	WeakReference owner;

	public ParagraphChildHandler(ParagraphParser owner) {
		this.owner = new WeakReference(owner);
	}

	@Override
	public void start(XmlStreamParser parser, String name, Attributes attrs) throws XmlParseException {
		if (!((ParagraphParser) this.owner.get()).handleChild(parser, name, attrs)) {
			((ParagraphParser) this.owner.get()).handleSimpleField(parser, name, attrs);
		}
	}
}
