/*
 * Parses a header part with the same content handler class that footers use, built for the "hdr"
 * element. createRootHandler returns the one instance made in the constructor, so repeated calls
 * share its state.
 */
package com.lanrobex.sdk.word.demo.office.word.element.headerfooter;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;

import java.util.zip.ZipFile;

/**
 * A part describing a header element.
 */
public class HeaderPart extends StoryPart {

	protected FooterContent header;

	public HeaderPart(ZipFile zipFile, PartDescriptor defaultRules, ParseContext documentRef, String partName) {
		super(zipFile, defaultRules, documentRef, partName);
		header = new FooterContent("hdr", documentRef);
	}

	@Override
	public ElementHandler createRootHandler() {
		return header;
	}

}
