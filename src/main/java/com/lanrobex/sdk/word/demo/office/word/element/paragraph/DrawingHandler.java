/*
 * Handles a drawing element by passing it to the parse context rather than interpreting it.
 * startElement makes the context the parser's listener and forwards the opening tag. onEnd
 * detaches it, forwards the closing tag and adds a data section to the context. The same weak
 * reference is cast to both ParseListener and ParseContext, so the context must implement both.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.docx.element.DataSourceType;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DrawingHandler extends NamedElementHandler
{
	protected WeakReference contextRef;

	public DrawingHandler(ParseContext a_context)
	{
		super("drawing");
		if (a_context != null)
		{
			contextRef = new WeakReference(a_context);
		}
	}

	@Override
	public void start(XmlStreamParser a_parser, String a_uri, Attributes a_attrs)
	{
		// Child elements are never dispatched to handlers here; every child subtree is skipped.
		a_parser.skipSubtree();
	}

	@Override
	public void startElement(String a_uri, Attributes a_attrs, XmlStreamParser a_parser) throws XmlParseException
	{
		super.startElement(a_uri, a_attrs, a_parser);
		ParseListener lis = (ParseListener) contextRef.get();
		try {
			a_parser.setListener(lis);
			lis.onStartElement(a_uri, a_attrs);
		} catch (IOException err) {
			// IOException from the listener is rethrown wrapped as XmlParseException.
			throw new XmlParseException(err);
		}
	}

	// Records the byte range of the drawing as a section of the context.
	@Override
	public void onEnd(XmlStreamParser a_parser, String a_uri) throws XmlParseException
	{
		super.onEnd(a_parser, a_uri);
		ParseListener lis = (ParseListener) contextRef.get();
		try {
			// Undoes the setListener from startElement before the end tag is forwarded.
			a_parser.clearListener();
			lis.onEndElement(a_uri);
			try {
				int sectLength = lis.readByte();
				int sectStart = (int) lis.getPosition();
				// The start is the listener's current position, and the length is the readByte
				// result minus that start; e.g. readByte 900 and position 400 give start 400 and
				// length 500.
				UnknownData newSection = new UnknownData(DataSourceType.PART_NAME, sectStart, sectLength - sectStart);
				((ParseContext)contextRef.get()).addSection(newSection);
			} catch (IOException err) {
				throw new XmlParseException(err);
			}
		}
		catch (IOException err) {
			throw new XmlParseException(err);
		}
	}

}
