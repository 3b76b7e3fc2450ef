/*
 * Mutable cursor for a layout walk: the text position, the box, table and cell it sits in, and its
 * coordinates. copyPosition, copyLayout and copyAll copy successively larger sets of this state
 * between cursors. reset clears the layout fields but keeps textPos.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.table.Cell;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.TableBox;

public class LayoutCursor {
	public int textPos = 0;// position inside text
	protected int posX = 0;// current box position
	protected int posY = 0;// current box position
	protected int offsetOfRow = 0;
	protected LayoutNode box = null;
	protected Cell cell = null;
	protected LayoutNode table = null;// current table, may be null
	protected int tableLevel = 0;
	protected LayoutNode parentTable = null;
	protected int cellX = 0;
	protected int boxY = 0;
	protected int upBoxOffset = 0;
	protected int downBoxOffset = 0;
	/**
	 * ascent and height are not touched by copyAll, copyLayout or reset, so each cursor keeps its
	 * own values; here only toString reads them.
	 */
	protected int ascent;
	protected int height;
	protected boolean rtol = false;

	public LayoutNode getBox() {
		return box;
	}

	/**
	 * Same as copyLayout, plus textPos.
	 */
	public void copyAll(LayoutCursor c) { // copy cursor state
		this.textPos = c.textPos;
		this.posX = c.posX;
		this.posY = c.posY;
		this.offsetOfRow = c.offsetOfRow;
		this.box = c.box;
		this.cell = c.cell;
		this.table = c.table;
		this.tableLevel = c.tableLevel;
		this.parentTable = c.parentTable;
		this.cellX = c.cellX;
		this.boxY = c.boxY;
		this.upBoxOffset = c.upBoxOffset;
		this.downBoxOffset = c.downBoxOffset;
		this.rtol = c.rtol;
	}

	/**
	 * Requires a box to be set; hasBox tells whether one is.
	 */
	public int getBoxHeight() {
		return this.box.getHeight();
	}

	public void copyPosition(LayoutCursor c) {
		this.posX = c.posX;
		this.posY = c.posY;
	}

	public int getBoxY() {
		return this.boxY;
	}

	/**
	 * Copies every field that copyAll does except textPos, so the target keeps its own text
	 * position.
	 */
	public void copyLayout(LayoutCursor c) {
		this.posX = c.posX;
		this.posY = c.posY;
		this.offsetOfRow = c.offsetOfRow;
		this.box = c.box;
		this.cell = c.cell;
		this.table = c.table;
		this.tableLevel = c.tableLevel;
		this.parentTable = c.parentTable;
		this.cellX = c.cellX;
		this.boxY = c.boxY;
		this.upBoxOffset = c.upBoxOffset;
		this.downBoxOffset = c.downBoxOffset;
		this.rtol = c.rtol;
	}

	public Cell getCell() {
		return cell;
	}

	public int getCellX() {
		return cellX;
	}

	public int getDownBoxOffset() {
		return downBoxOffset;
	}

	public int getOffsetOfRow() {
		return offsetOfRow;
	}

	public LayoutNode getParentTable() {
		return parentTable;
	}

	/**
	 * Casts the stored table node, so a non-TableBox node throws ClassCastException; null returns
	 * null.
	 */
	public TableBox getTable() {
		return (TableBox) this.table;
	}

	public int getUpBoxOffset() {
		return upBoxOffset;
	}

	public int getX() {
		return posX;
	}

	public int getY() {
		return posY;
	}

	/**
	 * ascent and height are also left unchanged.
	 */
	public void reset() {
		this.posX = 0;
		this.posY = 0;
		this.offsetOfRow = 0;
		this.box = null;
		this.cell = null;
		this.table = null;
		this.tableLevel = 0;
		this.parentTable = null;
		this.cellX = 0;
		this.boxY = 0;
		this.upBoxOffset = 0;
		this.downBoxOffset = 0;
		this.rtol = false;
	}

	public boolean isRtol() {
		return rtol;
	}

	public boolean hasBox() {
		return this.box != null;
	}

	@Override
	public String toString() {
		// Reports posX and posY as x and y.
		return "Cursor [ascent=" + ascent + ", box=" + box + ", boxY=" + boxY
				+ ", cell=" + cell + ", cellX=" + cellX + ", downBoxOffset="
				+ downBoxOffset + ", height=" + height + ", offsetOfRow="
				+ offsetOfRow + ", parentTable=" + parentTable + ", rtol="
				+ rtol + ", table=" + table + ", tableLevel=" + tableLevel
				+ ", textPos=" + textPos + ", upBoxOffset=" + upBoxOffset
				+ ", x=" + posX + ", y=" + posY + "]";
	}

}
