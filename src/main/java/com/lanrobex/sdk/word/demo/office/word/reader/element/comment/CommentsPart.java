/*
 * Builds the handler for the comments root element, pairing its name with one CommentParser bound
 * to the given context.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.element.comment;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.RequiredChildHandler;

/**
 * Parser for comments part.
 *
 */
public class CommentsPart extends RequiredChildHandler
{
	public CommentsPart(ParseContext context)
	{
		super("comments", new CommentParser(context));
	}
}
