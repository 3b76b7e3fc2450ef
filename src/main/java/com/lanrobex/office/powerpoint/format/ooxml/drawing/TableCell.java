package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.text.TextBody;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.TableCellProperties;

import org.xml.sax.Attributes;

/**
 * A table cell ("tc"): how many grid columns (gridSpan) and rows (rowSpan) it spans, whether it
 * continues a merge from the left (hMerge) or from above (vMerge), its text and its properties.
 */
public class TableCell extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Both spans default to 1, the cell alone, when the attribute is absent.
	 */
	public int gridSpan = 1;
	public int rowSpan = 1;
	public boolean horizontalMerge;
	public boolean verticalMerge;
	public TextBody textBody;
	public TableCellProperties properties;

	@Override
	public void readAttributes(Attributes attributes) {
		String s = attributes.getValue("gridSpan");
		if (s != null) {
			// A non-numeric value throws NumberFormatException. No range check is made, so 0 or a
			// negative span is kept.
			gridSpan = Integer.parseInt(s);
		}
		s = attributes.getValue("rowSpan");
		if (s != null) {
			rowSpan = Integer.parseInt(s);
		}
		s = attributes.getValue("hMerge");
		// Only the xsd:boolean true forms "1" and "true" count. "0", "false" or no attribute give
		// false.
		horizontalMerge = "1".equals(s) || "true".equals(s);
		s = attributes.getValue("vMerge");
		verticalMerge = "1".equals(s) || "true".equals(s);
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("txBody".equals(tagName)) {
			textBody = new TextBody();
			return textBody;
		} else if ("tcPr".equals(tagName)) {
			properties = new TableCellProperties();
			return properties;
		}
		return new GenericElement();
	}
}
