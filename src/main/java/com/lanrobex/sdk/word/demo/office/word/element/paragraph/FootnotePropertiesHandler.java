/*
 * Gathers the numbering settings of a footnote or endnote properties element and reports them as
 * one NoteProperties when it ends. startElement resets the four fields to defaults chosen by
 * element name. The pos, numFmt, numStart and numRestart child handlers then overwrite them, and
 * endElement builds the result from the values that remain. Position, start number and restart are
 * written directly by package-private helper handlers that hold this object weakly.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.NoteProperties;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class FootnotePropertiesHandler extends SequenceHandler implements NumFmtListener, IntegerElementListener
{
	/**
	 * Position code written by FootnotePositionHandler, from 0 for pageBottom up to 3 for docEnd.
	 */
	protected int position;
	protected int numberFormat;
	protected int startNumber;
	/**
	 * Restart code written by RestartHandler: 0 continuous, 1 eachSect, 2 eachPage.
	 */
	protected int restart;
	protected WeakReference listener;

	public FootnotePropertiesHandler(String a_name, FootnotePropertiesListener a_listener)
	{
		super(a_name);
		if (a_listener != null)
		{
			listener = new WeakReference(a_listener);
		}
		handlers = new ElementDef[4];
		handlers[0] = new ColorAttribute("pos", new StringElement("pos", new FootnotePositionHandler(this)));
		handlers[1] = new ColorAttribute("numFmt", new NumFmtElement("numFmt", this));
		handlers[2] = new ColorAttribute("numStart", new IntegerElement("numStart", new StartNumberHandler(this)));
		handlers[3] = new ColorAttribute("numRestart", new StringElement("numRestart", new RestartHandler(this)));
	}

	@Override
	public void onValue(IntegerValue a_number)
	{
		// Writes the same field that StartNumberHandler sets for numStart.
		startNumber = ((Integer)a_number.getValue()).intValue();
	}

	@Override
	public void setNumFmt(IntProperty a_format)
	{
		numberFormat = a_format.getValue();
	}

	@Override
	public void startElement(String a_localName, Attributes a_attrs, XmlStreamParser a_parser) throws XmlParseException
	{
		super.startElement(a_localName, a_attrs, a_parser);
		// Footnotes and endnotes start from different defaults.
		if (a_localName.compareTo("footnotePr") == 0)
		{
			position = 0;
			numberFormat = 0;
		}else
		{
			position = 3;
			numberFormat = 3;
		}
		// Start 1 and restart 0 apply to every element; e.g. a childless element other than
		// footnotePr reports position 3, format 3, start 1, restart 0.
		startNumber = 1;
		restart = 0;
	}

	/**
	 * Fields are read only here, after all children are parsed, so the order of children inside
	 * the element does not affect the result.
	 */
	@Override
	protected void endElement(XmlStreamParser a_parser) throws XmlParseException
	{
		super.endElement(a_parser);
		((FootnotePropertiesListener)listener.get()).onProperties(new NoteProperties(position, numberFormat, startNumber, restart));
	}
}
