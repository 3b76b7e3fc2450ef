/*
 * Reads up to six optional attributes, two scales, two skews and two translations, and overrides a
 * field's initial value only when its attribute is present.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TransformEffect extends ElementNode{

	public int scaleX = 100000;
	public int scaleY = 100000;
	public int skewX = 0;
	public int skewY = 0;
	public long translateX = 0;
	public long translateY = 0;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_TransformEffect' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Each attribute is read on its own: sx="50000" alone sets scaleX to 50000 and leaves
		// scaleY at 100000.
		String sx = attributes.getValue("sx");
		if (sx != null) {
			scaleX = Integer.parseInt(sx);
		}
		String sy = attributes.getValue("sy");
		if (sy != null) {
			scaleY = Integer.parseInt(sy);
		}
		String kx = attributes.getValue("kx");
		if (kx != null) {
			skewX = Integer.parseInt(kx);
		}
		String ky = attributes.getValue("ky");
		if (ky != null) {
			skewY = Integer.parseInt(ky);
		}
		// Translations are parsed as long and scales and skews as int, so a value such as
		// "3000000000" parses for tx but throws NumberFormatException for sx.
		String tx = attributes.getValue("tx");
		if (tx != null) {
			translateX = Long.parseLong(tx);
		}
		String ty = attributes.getValue("ty");
		if (ty != null) {
			translateY = Long.parseLong(ty);
		}
	}

}
