/*
 * Reads a table row. Its height comes from the h attribute, and each tc child adds a TableCell to
 * cells in document order. Other children get a GenericElement that is not kept.
 */
package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A table row ("tr"): its height in EMU and its cells in document order.
 */
public class TableRow extends ElementNode {
	private static final long serialVersionUID = 1L;

	public long height;
	public List<TableCell> cells = new ArrayList<TableCell>();

	@Override
	public void readAttributes(Attributes attributes) {
		// A missing or non-numeric h makes Long.parseLong throw NumberFormatException.
		height = Long.parseLong(attributes.getValue("h"));
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("tc".equals(tagName)) {
			TableCell cell = new TableCell();
			cells.add(cell);
			return cell;
		}
		return new GenericElement();
	}
}
