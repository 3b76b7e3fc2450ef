/*
 * Handles a blip element by reading its embed attribute and passing the value to the owner. The
 * attribute name takes the prefix of the namespace found by index -200, and every child element is
 * skipped.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.shape.BlipOwner;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class BlipElement extends NamedElementHandler {
	private BlipOwner owner;

	public BlipElement(BlipOwner owner) {
		super(-1000, "blip");
		this.owner = owner;
	}

	@Override
	public void start(XmlStreamParser s, String name, Attributes atts) {
		// Skipping the subtree means nothing inside blip is parsed; only the blip's own attributes
		// matter.
		s.skipSubtree();
	}

	@Override
	public void startElement(String str, Attributes atts, XmlStreamParser s)
			throws XmlParseException {
		// The base class handles the element first; the attribute lookup follows.
		super.startElement(str, atts, s);
		NamespaceEntry entry = s.findNamespaceByIndex(-200);
		String prefix = entry.getPrefix();
		String id = atts.getValue(prefix + "embed");
		// A blip without the attribute leaves the owner's id as it was.
		if (id != null)
			this.owner.setEmbedId(id);
	}
}
