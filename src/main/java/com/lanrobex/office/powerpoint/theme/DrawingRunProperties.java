package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The properties of a text run ("rPr", "defRPr", "endParaRPr"): its attributes as written, keyed
 * by name, and its fill; its other children are kept in others.
 */
public class DrawingRunProperties extends FillProperties {
	private static final long serialVersionUID = 1L;

	public Map<String, String> attributes = new HashMap<String, String>();

	@Override
	public void readAttributes(Attributes attrs) {
		for (int i = 0; i < attrs.getLength(); i++) {
			attributes.put(attrs.getLocalName(i), attrs.getValue(i));
		}
	}
}
