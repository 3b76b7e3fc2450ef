/*
 * Parses the comments part of a package: it opens the ZIP entry named by the part descriptor and
 * uses a comments handler as the XML root. The handler is created once, in the constructor, with
 * the shared parse context.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.element.comment;

import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;
import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * Parser for the comments stream part.
 *
 */
public class CommentsStreamPart extends XmlPartParser
{
	protected CommentsPart commentsPart;

	public CommentsStreamPart(ZipFile zipFile, PartDescriptor streamInfo, ParseContext context)
	{
		super(zipFile, streamInfo, context);
		// Built once here, so createRootHandler returns this same instance on every call.
		commentsPart = new CommentsPart(context);
	}

	@Override
	public ElementHandler createRootHandler()
	{
		return commentsPart;
	}

	@Override
	public NamespaceEntry getDefaultNamespace()
	{
		return findNamespaceByIndex(-1);
	}

	@Override
	public InputStream openStream() throws XmlParseException, IOException
	{
		String name = descriptor.getPartName();
		// Yields null instead of opening anything when the descriptor carries no part name.
		return name != null ? openEntry(name) : null;
	}
}
