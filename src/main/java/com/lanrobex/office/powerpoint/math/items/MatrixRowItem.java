/*
 * Collects one matrix row as it is built: add(MathAttributes) sets the properties and each
 * add(ArgList) appends a cell.
 */
package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * One matrix row: its properties and its cells.
 */
public class MatrixRowItem {

	private MathAttributes properties;
	private List<ArgList> cells = new ArrayList<ArgList>();

	public void add(MathAttributes properties) {
		// A second call replaces the earlier properties.
		this.properties = properties;
	}

	public void add(ArgList cell) {
		cells.add(cell);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<ArgList> getCells() {
		return cells;
	}
}
