package com.lanrobex.office.powerpoint.binary.record.text;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A text font element (latin, ea, cs, sym, buFont): bulletFont is the typeface, bulletPicture the
 * characters of the PANOSE value, flags the pitch and family byte and bulletChar the character
 * set; absent values stay null or 0.
 */
public class BulletOptions extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String bulletFont;
	public byte[] bulletPicture;
	public int flags;
	public int bulletChar;

	@Override
	public void readAttributes(Attributes attributes) {
		bulletFont = attributes.getValue("typeface");
		String v = attributes.getValue("panose");
		if (v != null) {
			// The panose text is kept as its bytes in the default charset: "020B" gives four
			// bytes.
			bulletPicture = v.getBytes();
		}
		v = attributes.getValue("pitchFamily");
		if (v != null) {
			// A non-numeric pitchFamily or charset throws NumberFormatException.
			flags = Integer.parseInt(v);
		}
		v = attributes.getValue("charset");
		if (v != null) {
			bulletChar = Integer.parseInt(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Text font elements take no children; any child throws.
		throw new RuntimeException("Element 'CT_TextFont' sholdn't have child element '" + tagName + "'!");
	}
}
