package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.theme.ShapeInfo;

import org.xml.sax.Attributes;

/**
 * Node for the properties of a table ("tblPr"): its flags (rtl, firstRow, firstCol, lastRow,
 * lastCol, bandRow, bandCol; false when absent), its fill, its inline table style or the id of a
 * style of the table styles part, other children as read.
 */
public class TableProperties extends FillProperties {
	private static final long serialVersionUID = 1L;

	public boolean rightToLeft;
	public boolean firstRow;
	public boolean firstColumn;
	public boolean lastRow;
	public boolean lastColumn;
	public boolean bandRow;
	public boolean bandColumn;
	public ShapeInfo tableStyle;
	public GenericElement tableStyleId;

	@Override
	public void readAttributes(Attributes attributes) {
		rightToLeft = flag(attributes.getValue("rtl"));
		firstRow = flag(attributes.getValue("firstRow"));
		firstColumn = flag(attributes.getValue("firstCol"));
		lastRow = flag(attributes.getValue("lastRow"));
		lastColumn = flag(attributes.getValue("lastCol"));
		bandRow = flag(attributes.getValue("bandRow"));
		bandColumn = flag(attributes.getValue("bandCol"));
	}

	private static boolean flag(String value) {
		// Only the exact strings "1" and "true" count. "True", "on" and an absent value all give
		// false.
		return "1".equals(value) || "true".equals(value);
	}

	@Override
	public ElementNode createChild(String tagName) {
		// The inline style and the style id are stored apart, and either or both may be set.
		// Nothing here picks between them.
		if ("tableStyle".equals(tagName)) {
			tableStyle = new ShapeInfo();
			return tableStyle;
		} else if ("tableStyleId".equals(tagName)) {
			tableStyleId = new GenericElement();
			return tableStyleId;
		}
		return super.createChild(tagName);
	}
}
