/*
 * Reports the id attribute of an imagedata element to an ImageIdListener. On start it builds the
 * attribute name from the prefix of the namespace the parser returns for index -200, followed by
 * "id". The listener is called only when that attribute is present.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ImageDataHandler extends SizeElement
{
	protected WeakReference listener;

	public ImageDataHandler(ImageIdListener a_listener)
	{
		super(-5, "imagedata");
		if (a_listener != null)
		{
			listener = new WeakReference(a_listener);
		}
	}

	@Override
	public void startElement(String a_uri, Attributes a_attrs, XmlStreamParser a_parser) throws XmlParseException
	{
		super.startElement(a_uri, a_attrs, a_parser);
		String ns = a_parser.findNamespaceByIndex(-200).getPrefix();
		String idStr = a_attrs.getValue(ns + "id");
		if (idStr != null)
		{
			((ImageIdListener)listener.get()).onImageId(idStr);
		}
	}
}
