/*
 * Holds one color entry: a color value that starts as the shared ColorValue.DEFAULT, plus a vector
 * that collects items while parsing.
 */
package com.lanrobex.sdk.word.demo.office.shape;

import com.lanrobex.sdk.word.demo.office.style.paragraph.ColorValue;

import java.util.Vector;

public class ColorEntry {
	public ColorValue colorValue = ColorValue.DEFAULT;
	public Vector items = new Vector();

	public ColorEntry() {
	}
}
