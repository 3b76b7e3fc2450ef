/*
 * Reads a relationship type and id from an element's attributes and passes them together to a
 * RelationshipListener. Each attribute name is a namespace prefix joined to the local name. The
 * prefixes come from the parser's namespaces at indexes -1 and -200. If either attribute is
 * absent, nothing is reported.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class RelationshipHandler extends SizeElement
{
	protected WeakReference listener;

	public RelationshipHandler(String a_name, RelationshipListener a_listener)
	{
		super(a_name);
		if (a_listener != null)
		{
			listener = new WeakReference(a_listener);
		}
	}

	@Override
	public void startElement(String a_localName, Attributes a_attrs, XmlStreamParser a_parser) throws XmlParseException
	{
		super.startElement(a_localName, a_attrs, a_parser);
		RelationshipListener lis = (RelationshipListener)listener.get();
		String ns = a_parser.findNamespaceByIndex(-1).getPrefix();
		String typeName = ns + "type";
		String type = a_attrs.getValue(typeName);
		ns = a_parser.findNamespaceByIndex(-200).getPrefix();
		String relName = ns + "id";
		String relId = a_attrs.getValue(relName);
		if ((type != null) && (relId != null))
		{
			lis.onRelationship(type, relId);
		}
	}
}
