package com.lanrobex.office.powerpoint.xml.chartparse.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for a font of a theme font collection: its typeface and, for a per-script font, the script.
 */
public class SupplementalFont extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String script;
	public String typeface;

	@Override
	public void readAttributes(Attributes attributes) {
		// getValue gives null for an absent attribute, so either field may stay null.
		script = attributes.getValue("script");
		typeface = attributes.getValue("typeface");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Any child fails the parse with an unchecked exception instead of being skipped.
		throw new RuntimeException("Element 'CT_TextFont' sholdn't have child element '" + tagName + "'!");
	}
}
