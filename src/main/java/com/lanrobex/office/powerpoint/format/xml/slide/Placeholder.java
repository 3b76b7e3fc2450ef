package com.lanrobex.office.powerpoint.format.xml.slide;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * A placeholder ("ph"): its type as written (null when absent), orientation, size, index
 * (0 when absent) and whether it has a custom prompt.
 */
public class Placeholder extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String type;
	public String orientation;
	public String size;
	public long index;
	public boolean deleted;

	@Override
	public void readAttributes(Attributes attributes) {
		type = attributes.getValue("type");
		orientation = attributes.getValue("orient");
		size = attributes.getValue("sz");
		// idx must be a decimal long or NumberFormatException is thrown; when absent, index keeps
		// its current value.
		String v = attributes.getValue("idx");
		if (v != null) {
			index = Long.parseLong(v);
		}
		v = attributes.getValue("hasCustomPrompt");
		deleted = v != null && (Boolean.parseBoolean(v) || "1".equals(v));
	}

	@Override
	public ElementNode createChild(String tagName) {
		return new GenericElement();
	}
}
