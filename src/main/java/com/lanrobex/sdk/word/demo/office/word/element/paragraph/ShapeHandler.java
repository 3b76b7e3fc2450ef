/*
 * Looks inside a shape element for imagedata children and hands them to an ImageDataHandler, which
 * reports image ids to the listener given at construction. Each child name is qualified against
 * the namespace at index -5 before the comparison.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class ShapeHandler extends NamedElementHandler
{
	/**
	 * Created once in the constructor and reused for every imagedata child of every shape this
	 * handler parses.
	 */
	protected ImageDataHandler imageData;

	public ShapeHandler(ImageIdListener a_listener)
	{
		super(-5, "shape");
		imageData = new ImageDataHandler(a_listener);
	}

	// Only image data children are parsed; all other children are skipped.
	@Override
	public void start(XmlStreamParser a_parser, String a_uri, Attributes a_attrs) throws XmlParseException
	{
		String ns = qualify(a_uri, a_parser.findNamespaceByIndex(-5));
		if (ns.compareTo("imagedata") == 0)
		{
			startChild(imageData, a_parser, a_uri, a_attrs);
		}else
		{
			a_parser.skipSubtree();
		}
	}

	@Override
	public void startElement(String a_uri, Attributes a_attrs, XmlStreamParser a_parser) throws XmlParseException
	{
		super.startElement(a_uri, a_attrs, a_parser);
	}
}
