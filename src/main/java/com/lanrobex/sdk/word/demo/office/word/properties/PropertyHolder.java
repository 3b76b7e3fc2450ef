package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Resolver of the properties at one place of the text, which may be in a table or hidden.
 */
public abstract class PropertyHolder extends StyleResolver {
	/**
	 * Defaults for plain text; resolvers for table or hidden text override these.
	 */
	public boolean isTable() {
		return false;
	}

	public boolean isHidden() {
		return false;
	}
}
