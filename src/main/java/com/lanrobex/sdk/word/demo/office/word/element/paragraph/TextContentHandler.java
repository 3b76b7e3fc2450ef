/*
 * Forwards the character data of a t element to a RunListener through appendChars, passing the
 * buffer slice unchanged. The listener is held weakly, so it must stay reachable while the run is
 * parsed.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

public class TextContentHandler extends SizeElement
{
	protected WeakReference textListener;

	public TextContentHandler(RunListener a_listener)
	{
		super("t");
		textListener = new WeakReference(a_listener);
	}

	@Override
	public void characters(XmlStreamParser a_parser, char[] a_ch, int a_start, int a_length)
	{
		((RunListener)textListener.get()).appendChars(a_ch, a_start, a_length);
	}
}
