/*
 * Pairs a string key with a color definition; the constructor sets both public fields.
 */
package com.lanrobex.sdk.word.demo.office.shape;

import com.lanrobex.sdk.word.demo.office.style.paragraph.ColorDef;

public class NamedColorEntry {
	public static final String HASH = "#";
	public String key;
	public ColorDef value;

	public NamedColorEntry(String key, ColorDef value) {
		this.key = key;
		this.value = value;
	}
}
