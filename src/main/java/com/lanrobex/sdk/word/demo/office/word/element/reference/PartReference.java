/*
 * Parses a part whose root element must contain a given reference child. The constructor builds a
 * ReferenceHandler from the element name and tag, and createRootHandler returns it. openStream
 * opens the package entry whose path comes from the inherited descriptor.
 */
package com.lanrobex.sdk.word.demo.office.word.element.reference;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;
import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * A part reference handler, which looks up the part's path through the
 * relationships by index.
 */
public class PartReference extends XmlPartParser {

	protected ReferenceHandler content;
	protected int referenceIndex;

	public PartReference(ZipFile zipFile, PartDescriptor defaultRules, ParseContext documentRef,
                         String partElementName, String partElementTag, int referenceIndex) {
		super(zipFile, defaultRules, documentRef);
		content = new ReferenceHandler(partElementName, partElementTag, documentRef);
		this.referenceIndex = referenceIndex;

	}

	@Override
	public ElementHandler createRootHandler() {
		return content;
	}

	@Override
	public NamespaceEntry getDefaultNamespace() {
		return findNamespaceByIndex(-1);
	}

	@Override
	public InputStream openStream() throws XmlParseException, IOException {
		String path = descriptor.getPartName();
		// With no part name in the descriptor, the stream is null rather than an exception being
		// thrown.
		if (path == null)
			return null;
		return openEntry(path);
	}

}
