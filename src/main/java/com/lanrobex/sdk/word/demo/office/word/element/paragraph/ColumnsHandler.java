/*
 * Reads a cols element. Its space, num, sep and equalWidth attributes go to a ColumnsListener as
 * the element opens, and each col child is collected as a width/space IntPair. When the element
 * closes, the collected list goes to the listener as a ShadingList. startElement must run before
 * any child reaches start, because it creates the list that start fills.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntPair;
import com.lanrobex.sdk.word.demo.office.word.properties.ShadingList;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ColumnsHandler extends NamedElementHandler {


	/**
	 * IntPair entries, one per col child in document order; a fresh list is made in each
	 * startElement.
	 */
	protected ArrayList columns;
	protected ColumnsListener listener;

	public ColumnsHandler(ColumnsListener listener) {

		super("cols");

		this.listener = listener;

	}

	@Override
	public void start(XmlStreamParser parser, String qName, Attributes attributes) {
		String name;
		String value;
		int widthAttr;
		int spaceAttr;
		IntPair col;

		name = this.getLocalName(qName, parser);
		if (name.compareTo("col") == 0) {
			value = this.getAttribute(attributes, "w", parser);
			// Integer.decode throws NumberFormatException on malformed text. A missing w gives -1
			// and a missing space gives 0, so a col with only w="4320" becomes IntPair(4320, 0).
			widthAttr = (value != null) ? Integer.decode(value).intValue() : -1;
			value = this.getAttribute(attributes, "space", parser);
			spaceAttr = (value != null) ? Integer.decode(value).intValue() : 0;
			col = new IntPair(widthAttr, spaceAttr);
			this.columns.add(col);
		}

		// The contents of every child, col or not, are skipped, so nested elements are never
		// handled here.
		parser.skipSubtree();

	}

	@Override
	public void startElement(String namespace, Attributes attributes,
					XmlStreamParser parser) throws XmlParseException {
		super.startElement(namespace, attributes, parser);

		// Get attribute namespace prefix.

		IntegerValue intValue = new IntegerValue();
		// Each attribute is looked up by the parser-reported prefix joined directly to the local
		// name.
		String nsPrefix = parser.findNamespaceByIndex(-1).getPrefix();
		String attrValue = attributes.getValue(nsPrefix + "space");
		if (attrValue != null) {
			intValue.setText(attrValue);
			this.listener.setSpace((Integer) intValue.getValue());
		}

		attrValue = attributes.getValue(nsPrefix + "num");
		if (attrValue != null) {
			intValue.setText(attrValue);
			this.listener.setColumnNum((Integer) intValue.getValue());
		}

		// Boolean attributes.

		attrValue = attributes.getValue(nsPrefix + "sep");
		if (attrValue != null) {
			BooleanValue boolValue = new BooleanValue();
			boolValue.setText(attrValue);
			this.listener.setSeparator((Boolean) boolValue.getValue());
		}

		attrValue = attributes.getValue(nsPrefix + "equalWidth");
		if (attrValue != null) {
			boolean tmp = BooleanValue.parseBoolean(attrValue);
			this.listener.setEqualWidth(tmp);
		}

		this.columns = new ArrayList();
	}

	@Override
	protected void endElement(XmlStreamParser parser) throws XmlParseException {
		ShadingList proplist;

		super.endElement(parser);
		// An empty list is never reported, so setColumns runs only when at least one col child was
		// seen.
		if (this.columns.size() > 0) {
			proplist = new ShadingList(this.columns);
			this.listener.setColumns(proplist);
		}
	}
}
