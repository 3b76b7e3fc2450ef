/*
 * Reads a table cell's properties. readAttributes assigns every field from the element's
 * attributes, so absent ones reset to 0, null or false. createChild routes the six border tags to
 * fresh LineProperties nodes before handing any other tag to FillProperties, which sets a fill
 * field or keeps the child in others. Each border tag creates a new node, so a repeated tag
 * replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for the properties of a table cell ("tcPr"): its fill, its margins in EMU (0 when absent),
 * text direction, anchor and overflow as written, its six border lines, other children as read.
 */
public class TableCellProperties extends FillProperties {
	private static final long serialVersionUID = 1L;

	public int leftMargin;
	public int rightMargin;
	public int topMargin;
	public int bottomMargin;
	public String vertical;
	public String anchor;
	public boolean anchorCenter;
	public String horizontalOverflow;
	public LineProperties leftBorder;
	public LineProperties rightBorder;
	public LineProperties topBorder;
	public LineProperties bottomBorder;
	public LineProperties diagonalDownBorder;
	public LineProperties diagonalUpBorder;

	@Override
	public void readAttributes(Attributes attributes) {
		// Each margin goes through margin(), so marL="91440" gives 91440, an absent marL gives 0,
		// and a non-integer value throws NumberFormatException.
		leftMargin = margin(attributes.getValue("marL"));
		rightMargin = margin(attributes.getValue("marR"));
		topMargin = margin(attributes.getValue("marT"));
		bottomMargin = margin(attributes.getValue("marB"));
		vertical = attributes.getValue("vert");
		anchor = attributes.getValue("anchor");
		String s = attributes.getValue("anchorCtr");
		// Only the exact strings "1" and "true" count; an absent value or "TRUE" gives false.
		anchorCenter = "1".equals(s) || "true".equals(s);
		horizontalOverflow = attributes.getValue("horzOverflow");
	}

	private static int margin(String value) {
		return value != null ? Integer.parseInt(value) : 0;
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("lnL".equals(tagName)) {
			leftBorder = new LineProperties();
			return leftBorder;
		} else if ("lnR".equals(tagName)) {
			rightBorder = new LineProperties();
			return rightBorder;
		} else if ("lnT".equals(tagName)) {
			topBorder = new LineProperties();
			return topBorder;
		} else if ("lnB".equals(tagName)) {
			bottomBorder = new LineProperties();
			return bottomBorder;
		} else if ("lnTlToBr".equals(tagName)) {
			diagonalDownBorder = new LineProperties();
			return diagonalDownBorder;
		} else if ("lnBlToTr".equals(tagName)) {
			diagonalUpBorder = new LineProperties();
			return diagonalUpBorder;
		}
		// Fill tags and unknown tags fall through to FillProperties.createChild.
		return super.createChild(tagName);
	}
}
