/*
 * Parser for one XML part of the package, read from the zip file, with a ColorMappingHandler as
 * its root handler. openStream takes the part name from the descriptor and opens that entry. It
 * fails with PartException when no name is set.
 */
package com.lanrobex.sdk.word.demo.office.word.theme;

import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.PartException;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;
import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class ThemePart extends XmlPartParser
{
	protected ColorMappingHandler settings;

	public ThemePart(ZipFile zipFile, PartDescriptor rels, ParseContext context)
	{
		super(zipFile, rels);
		// The handler is created once, so every createRootHandler call returns the same instance
		// along with any state it holds.
		settings = new ColorMappingHandler(context);
	}

	@Override
	public ElementHandler createRootHandler()
	{
		return settings;
	}

	@Override
	public NamespaceEntry getDefaultNamespace()
	{
		return findNamespaceByIndex(-1);
	}

	@Override
	public InputStream openStream() throws XmlParseException, IOException
	{
		String filePath = this.descriptor.getPartName();
		if (filePath == null)
		{
			throw new PartException();
		}
		return openEntry(filePath);
	}
}
