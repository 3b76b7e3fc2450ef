/*
 * startElement captures the type and id attributes after the container handler's own start
 * processing. endElement passes them as a key and value pair to the parse context, which it
 * reaches through the inherited owner reference.
 */
package com.lanrobex.sdk.word.demo.office.word.element.reference;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ContainerElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

/**
 * Reads the type and the required id of a relationship reference and hands
 * them to the parse context when the element ends.
 */
public class ReferenceElement extends ContainerElementHandler {

	protected String relationshipType;
	protected String relationshipId;

	public ReferenceElement(String elementTag, ParseContext documentRef) {
		super(elementTag, documentRef);
	}

	@Override
	public void startElement(String qName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
		super.startElement(qName, attributes, parser);
		String id = getAttribute(attributes, "id", parser);
		// A missing id aborts parsing, while a missing type is allowed and is passed on as null.
		if (id == null)
			throw new XmlParseException();
		relationshipType = getAttribute(attributes, "type", parser);
		relationshipId = getAttribute(attributes, "id", parser);
	}

	@Override
	protected void endElement(XmlStreamParser parser) throws XmlParseException {
		// super.endElement runs first, so the container finishes its own end handling before the
		// pair is recorded.
		super.endElement(parser);
		((ParseContext) owner.get()).setProperty(relationshipType, relationshipId);
	}

}
