package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import org.xml.sax.Attributes;

/**
 * "sysClr": name is the system colour, value the characters of its last computed hex value
 * ("lastClr"), empty when not written.
 */
public class SystemColor extends ColorElement {
	private static final long serialVersionUID = 1L;

	public String name;
	/**
	 * Starts empty, so readers need no null check when lastClr is absent.
	 */
	public byte[] value = new byte[0];

	@Override
	public void readAttributes(Attributes attributes) {
		name = attributes.getValue("val");
		String last = attributes.getValue("lastClr");
		if (last != null) {
			value = last.getBytes();
		}
	}
}
