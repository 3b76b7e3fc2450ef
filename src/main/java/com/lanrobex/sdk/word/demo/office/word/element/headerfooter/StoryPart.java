/*
 * Supplies the stream and namespace that header and footer parts share. Each subclass picks the
 * root handler, while this class opens the package entry whose name was given at construction.
 */
package com.lanrobex.sdk.word.demo.office.word.element.headerfooter;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;
import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.PartException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * Abstract base class of the header and footer parts, which are read from
 * a named entry of the package.
 */
abstract public class StoryPart extends XmlPartParser {

	String partName;

	public StoryPart(ZipFile zipFile, PartDescriptor defaultRules, ParseContext documentRef, String partName) {
		super(zipFile, defaultRules, documentRef);
		this.partName = partName;
	}

	@Override
	public NamespaceEntry getDefaultNamespace() {
		return findNamespaceByIndex(-1);
	}

	@Override
	public InputStream openStream() throws PartException, IOException {
		// A null part name yields a null stream rather than an exception, so a part built without
		// a name opens nothing.
		if (partName != null)
			return openEntry(partName);
		else
			return null;
	}
	
}
