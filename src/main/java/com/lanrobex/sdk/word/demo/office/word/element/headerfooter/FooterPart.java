/*
 * Parses a footer part. The constructor builds one FooterContent handler for the "ftr" element,
 * and createRootHandler returns that same instance on every call, so parsing of the entry named by
 * partName starts in it.
 */
package com.lanrobex.sdk.word.demo.office.word.element.headerfooter;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;

import java.util.zip.ZipFile;

/**
 * A part describing a footer element.
 */
public class FooterPart extends StoryPart {

	protected FooterContent footer;

	public FooterPart(ZipFile zipFile, PartDescriptor defaultRules, ParseContext documentRef, String partName) {
		super(zipFile, defaultRules, documentRef, partName);
		footer = new FooterContent("ftr", documentRef);
	}

	@Override
	public ElementHandler createRootHandler() {
		return footer;
	}

}
