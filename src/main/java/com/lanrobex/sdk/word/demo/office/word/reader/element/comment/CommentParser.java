/*
 * Collects the attributes of one comment element into a property map and hands that map to the
 * parse context when the element ends. On the start tag, the id is kept as a string, and author,
 * initials and date go into a new map under the keys 0x578, 0x579 and 0x57a, each only when
 * present. On the end tag, the map is registered under the id converted to an integer.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.element.comment;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ContainerElementHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.CalendarValue;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.util.GregorianCalendar;

import org.xml.sax.Attributes;

/**
 * Parser for comment element.
 *
 */
public class CommentParser extends ContainerElementHandler
{
	protected String commentId;
	protected PropertyMap properties;

	public CommentParser(ParseContext context)
	{
		super("comment", context);
	}

	@Override
	public void startElement(String uri, Attributes atts, XmlStreamParser parser) throws XmlParseException
	{
		super.startElement(uri, atts, parser);

		// Kept as text until the end tag; if it is absent, nothing is registered for this comment.
		commentId = getAttribute(atts, "id", parser);

		// A fresh map for each comment, so properties from an earlier comment never carry over.
		properties = new PropertyMap();

		String author = getAttribute(atts, "author", parser);
		if (author != null)
			properties.setProperty(0x578, new StringValue(author));

		String initials = getAttribute(atts, "initials", parser);
		if (initials != null)
			properties.setProperty(0x579, new StringValue(initials));

		String date = getAttribute(atts, "date", parser);
		if (date != null) {
			GregorianCalendar d = parseDate(date);
			if (d != null)
				properties.setProperty(0x57a, new CalendarValue(d));
		}
	}


	@Override
	protected void endElement(XmlStreamParser parser) throws XmlParseException
	{
		// A non-numeric id makes Integer.parseInt throw NumberFormatException here; for example id
		// "7" registers the map under 7.
		super.endElement(parser);

		// Pass the collected properties to the context.
		if (commentId != null)
			((ParseContext) owner.get()).setCommentProperties(Integer.parseInt(commentId), properties);
	}


	private GregorianCalendar parseDate(String date)
	{
		// The value is not parsed; the current time is returned.
		return (GregorianCalendar) GregorianCalendar.getInstance();
	}
}
