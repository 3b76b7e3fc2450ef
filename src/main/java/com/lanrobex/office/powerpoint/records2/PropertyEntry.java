package com.lanrobex.office.powerpoint.records2;

/**
 * One entry of a PropertyEntryList: the text style properties it holds.
 */
public class PropertyEntry {
	/**
	 * The properties are shared with the caller, not copied.
	 */
	private TextStyleProperties properties;

	public PropertyEntry(TextStyleProperties properties) {
		this.properties = properties;
	}

	public TextStyleProperties getProperties() {
		return properties;
	}
}
