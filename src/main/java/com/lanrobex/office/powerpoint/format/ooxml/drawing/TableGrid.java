/*
 * Collects a table grid's columns. Each gridCol child appends a new GridColumn to columns in
 * document order. Other children get a GenericElement that is not kept.
 */
package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A table grid ("tblGrid"): its columns in document order.
 */
public class TableGrid extends ElementNode {
	private static final long serialVersionUID = 1L;

	public List<GridColumn> columns = new ArrayList<GridColumn>();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("gridCol".equals(tagName)) {
			GridColumn column = new GridColumn();
			// Columns keep the order of the gridCol elements, with the first at index 0.
			columns.add(column);
			return column;
		}
		return new GenericElement();
	}
}
