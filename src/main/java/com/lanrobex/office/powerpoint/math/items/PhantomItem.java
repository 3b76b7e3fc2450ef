/*
 * Math item that keeps its content in column and row lists instead of arguments, so getArgCount is
 * 0 and getBase returns null.
 */
package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

import java.util.List;

/**
 * Math item for a matrix: its column descriptions and its rows.
 */
public class PhantomItem extends ShapeItem {

	private List<MatrixColumnItem> columns;
	private List<MatrixRowItem> rows;

	public PhantomItem(MathAttributes properties, List<MatrixColumnItem> columns, List<MatrixRowItem> rows) {
		super(properties);
		this.columns = columns;
		// The lists are stored as given, so later changes by the caller show through getRows.
		this.rows = rows;
	}

	public List<MatrixRowItem> getRows() {
		return rows;
	}
}
