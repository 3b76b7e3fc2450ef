/*
 * Collects the ilvl and numId children of a numPr element and reports the pair once, at the end
 * tag, to a weakly held NumPrListener. The child values are written directly into the fields by
 * IlvlHandler and NumIdHandler.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class NumPrElement extends SequenceHandler
{

	protected int ilvl;

	protected int numId;

	protected WeakReference listener;

	public NumPrElement(NumPrListener listener) {
		super("numPr");
		if (listener != null)
			this.listener = new WeakReference(listener);
		handlers = new ElementDef[] {
				new ColorAttribute("ilvl", new IntegerElement("ilvl",
						new IlvlHandler(this))),
				new ColorAttribute("numId", new IntegerElement("numId",
						new NumIdHandler(this))) };
	}

	@Override
	public void startElement(String name, Attributes attributes,
			XmlStreamParser parser) throws XmlParseException {
		super.startElement(name, attributes, parser);
		// Reset for each element so that a missing child reports 0 rather than a value from an
		// earlier numPr.
		ilvl = 0;
		numId = 0;
	}

	/**
	 * Does not call the superclass endElement; it only delivers the collected pair.
	 */
	@Override
	public void endElement(XmlStreamParser paser) {
		if (((NumPrListener) listener.get()) != null) {
			((NumPrListener) listener.get()).setNumPr(ilvl, numId);
		}
	}
}
