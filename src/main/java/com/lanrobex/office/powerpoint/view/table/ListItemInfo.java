package com.lanrobex.office.powerpoint.view.table;

/**
 * List marker state of a line: the item numbers reached at each outline level, set for
 * auto-numbered paragraphs and null for character bullets.
 */
public class ListItemInfo {

	public int[] levelIndents;

	@Override
	public String toString() {
		// Prints "null" for character bullets, whose levelIndents is null.
		return java.util.Arrays.toString(levelIndents);
	}
}
