package com.lanrobex.office.powerpoint.binary.record.text;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A text font element (latin, ea, cs, sym, buFont): the typeface, the characters of the PANOSE
 * value, the pitch and family byte and the character set; absent values stay null or 0.
 */
public class BulletOptions extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String typeface;
	public byte[] panose;
	public int pitchFamily;
	public int charset;

	@Override
	public void readAttributes(Attributes attributes) {
		typeface = attributes.getValue("typeface");
		String v = attributes.getValue("panose");
		if (v != null) {
			// The characters of the hex text become bytes in the platform default charset. Nothing
			// is decoded, so 20 hex digits give 20 bytes.
			panose = v.getBytes();
		}
		v = attributes.getValue("pitchFamily");
		if (v != null) {
			// Integer.parseInt throws NumberFormatException on text that is not a decimal integer.
			pitchFamily = Integer.parseInt(v);
		}
		v = attributes.getValue("charset");
		if (v != null) {
			charset = Integer.parseInt(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// This element is a leaf, so any child ends the parse.
		throw new RuntimeException("Element 'CT_TextFont' sholdn't have child element '" + tagName + "'!");
	}
}
