/*
 * Reads six optional tiling attributes: two long translations, two int scales, and the 'flip' and
 * 'algn' strings. Each field is set only when its attribute is present, so absent numbers stay 0
 * and absent strings stay null.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TileInfo extends ElementNode{

	public long translateX;
	public long translateY;
	public int scaleX;
	public int scaleY;
	public String flip;
	public String alignment;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_TileInfoProperties' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String tx = attributes.getValue("tx");
		if (tx != null) {
			translateX = Long.parseLong(tx);
		}
		String ty = attributes.getValue("ty");
		if (ty != null) {
			translateY = Long.parseLong(ty);
		}
		String sx = attributes.getValue("sx");
		if (sx != null) {
			scaleX = Integer.parseInt(sx);
		}
		String sy = attributes.getValue("sy");
		if (sy != null) {
			scaleY = Integer.parseInt(sy);
		}
		// The local 'flip' shadows the field, hence 'this.flip'. A scale beyond int range, such as
		// sx="3000000000", makes Integer.parseInt throw NumberFormatException.
		String flip = attributes.getValue("flip");
		if (flip != null) {
			this.flip = new String(flip);
		}
		String algn = attributes.getValue("algn");
		if (algn != null) {
			this.alignment = new String(algn);
		}
	}

}
