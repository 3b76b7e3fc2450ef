/*
 * Reads the font and char attributes of a sym element and passes the font and the character code
 * to a RunListener's appendSymbol.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.util.HexUtils;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/*
 * Parser implementation for the "w:sym" element
 */
public class SymbolProperties extends SizeElement
{
	protected WeakReference symbolSinkRef;

	public SymbolProperties(RunListener listener)
	{
		super("sym");

		if (listener != null)
			symbolSinkRef = new WeakReference(listener);
	}

	@Override
	public void startElement(String uri, Attributes filter, XmlStreamParser reader) throws XmlParseException
	{	
		super.startElement(uri, filter, reader);

		String font = getAttribute(filter, "font", reader);
		String charPt = getAttribute(filter, "char", reader);

		// Both attributes are required, and if either is missing the element is skipped without a
		// call.
		if (font == null || charPt == null)
			return;

    // The char attribute is read as hexadecimal, so "41" becomes 65.
    int ch = HexUtils.parseHexInt(charPt);

    ((RunListener) symbolSinkRef.get()).appendSymbol(font, ch);
	}
}
