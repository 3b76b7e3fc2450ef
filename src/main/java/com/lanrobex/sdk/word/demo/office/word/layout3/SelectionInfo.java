/*
 * Holds one selection end's enclosing node, x position and vertical offset.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

public class SelectionInfo {
	public LayoutNode cell;
	public int kind;
	public int endOffset;
}
