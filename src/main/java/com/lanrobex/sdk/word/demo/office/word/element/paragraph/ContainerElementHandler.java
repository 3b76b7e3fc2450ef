/*
 * Base handler for block containers that dispatches child elements by local name to handlers for
 * paragraphs, tables, structured document tags, custom XML and bookmark start and end markers. The
 * name table is built lazily on the first startElement and reused for later elements. Every child
 * handler receives the same parse context, which is held here weakly.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.NameDispatchHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public abstract class ContainerElementHandler extends NameDispatchHandler
{
	/**
	 * Weak so this handler does not keep the parse context alive. createChildren reads it for
	 * every entry.
	 */
	protected WeakReference owner;

	public ContainerElementHandler(String a_name, ParseContext a_owner)
	{
		super(a_name);
		if (a_owner != null)
		{
			owner = new WeakReference(a_owner);
		}
	}

	@Override
	public void startElement(String a_localName, Attributes a_attrs, XmlStreamParser a_parser) throws XmlParseException
	{
		super.startElement(a_localName, a_attrs, a_parser);
		// Children are created only once, after the base start. Subclasses can override
		// createChildren to change the table.
		if (handlersByName == null)
		{
			createChildren();
		}
	}

	protected void createChildren()
	{
		handlersByName = new HashMap();
		handlersByName.put("customXml", new CustomXmlElement((ParseContext)owner.get()));
		handlersByName.put("sdt", new SdtHandler((ParseContext)owner.get()));
		handlersByName.put("p", new ParagraphParser((ParseContext)owner.get()));
		handlersByName.put("tbl", new TableElement((ParseContext)owner.get()));
		handlersByName.put("bookmarkStart", new BookmarkStartElement((ParseContext)owner.get()));
		handlersByName.put("bookmarkEnd", new BookmarkEndElement((ParseContext)owner.get()));
	}
}
