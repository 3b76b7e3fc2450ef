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
	public void startElement(String arg0, Attributes arg1, XmlStreamParser arg2) throws XmlParseException {
		super.startElement(arg0, arg1, arg2);
		// The id attribute is required; its absence is a parse error before anything is stored.
		String id = getAttribute(arg1, "id", arg2);
		if (id == null)
			throw new XmlParseException();
		relationshipType = getAttribute(arg1, "type", arg2);
		relationshipId = getAttribute(arg1, "id", arg2);
	}

	@Override
	protected void endElement(XmlStreamParser arg0) throws XmlParseException {
		super.endElement(arg0);
		((ParseContext) owner.get()).setProperty(relationshipType, relationshipId);
	}

}
