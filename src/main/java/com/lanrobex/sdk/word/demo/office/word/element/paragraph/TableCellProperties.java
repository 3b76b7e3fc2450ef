/*
 * Handles a table cell element. A leading tcPr child goes to a CellPropertiesHandler, and every
 * other child goes to the container handling in the base class. Cell boundaries reported by that
 * handler are added to the ParseContext, and the context's pending output is flushed when the cell
 * ends.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

/*
 * Parser class for the "w:tc" element. Yes, it's confusing!
 */
public class TableCellProperties extends ContainerElementHandler implements CellPropertiesListener
{
	/**
	 * Stays false until the first child that is not tcPr. It is reset on each cell start, so a
	 * reused handler accepts tcPr again.
	 */
	protected boolean contentStarted;

	protected CellPropertiesHandler tcPrHandler;

	public TableCellProperties(ParseContext doc)
	{
		super("tc", doc);

		tcPrHandler = new CellPropertiesHandler(this, doc);
	}

	@Override
	public void start(XmlStreamParser reader, String uri, Attributes attrs) throws XmlParseException
	{
		// Once content has started, a later tcPr goes to the base class instead of tcPrHandler.
		if (!contentStarted)
		{
			/* only the tcPr element can appear here */
			if (getLocalName(uri, reader).compareTo("tcPr") == 0)
			{
				startChild(tcPrHandler, reader, uri, attrs);
			}
			else
			{
				contentStarted = true;
				super.start(reader, uri, attrs);
			}
		}
		else
			super.start(reader, uri, attrs);
	}

	@Override
	public void onProperties(CellBoundary boundary)
	{
		((ParseContext) owner.get()).addField(boundary);
	}

	@Override
	public void startElement(String uri, Attributes filter, XmlStreamParser reader) throws XmlParseException
	{	
		super.startElement(uri, filter, reader);

		contentStarted = false;
	}

	@Override
	public void endElement(XmlStreamParser reader)
	{
		((ParseContext) owner.get()).flushPending();
	}
}
