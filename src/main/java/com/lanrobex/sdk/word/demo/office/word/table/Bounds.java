/*
 * Mutable pair of a height and an offset, both starting at zero.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

public class Bounds {
	public int height = 0;
	public int offset = 0;
}
