package com.lanrobex.sdk.word.demo.office.word.table;

/**
 * The numbering of a list paragraph: the list and the counter of each level up to the
 * paragraph's.
 */
public class FieldCode {
	/**
	 * One counter per level, from the first level down to the paragraph's own.
	 */
	public int[] counts;

	public int listId;
}
