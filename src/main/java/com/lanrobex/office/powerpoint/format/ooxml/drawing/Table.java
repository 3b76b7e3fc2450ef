/*
 * Builds a table as its children are met. tblPr and tblGrid each create a node held in a field,
 * and every tr appends a new TableRow to rows in document order. Any other child gets a
 * GenericElement that is not kept.
 */
package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.TableProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A table ("tbl" in a graphic frame's graphicData): its properties, its grid and its rows in
 * document order.
 */
public class Table extends Element {
	private static final long serialVersionUID = 1L;

	public TableProperties properties;
	public TableGrid grid;
	public List<TableRow> rows = new ArrayList<TableRow>();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A second tblPr or tblGrid replaces the first, while rows only grow. If no tblPr or
		// tblGrid appears, its field stays null.
		if ("tblPr".equals(tagName)) {
			properties = new TableProperties();
			return properties;
		} else if ("tblGrid".equals(tagName)) {
			grid = new TableGrid();
			return grid;
		} else if ("tr".equals(tagName)) {
			TableRow row = new TableRow();
			rows.add(row);
			return row;
		}
		return new GenericElement();
	}
}
