package com.lanrobex.office.powerpoint.property.format;

import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.property2.SlideShapeProperties;
import com.lanrobex.office.powerpoint.style.model.ElementType;

/**
 * Reads the size and margins of one table cell (ids 501, 507-510), falling back to the cell
 * defaults for ids the cell does not set. The table and its style only colour and border cells,
 * so the sizes come from the cell alone.
 */
public class CellStyleReader {

	private TableCellProperties cell;

	public CellStyleReader(SlideShapeProperties table,
			com.lanrobex.office.powerpoint.property2.TableStyle style) {
	}

	/**
	 * Must run before any getter, because cell stays null until it does.
	 */
	public void load(TableElement table, int index) {
		cell = (TableCellProperties) table.propertiesOf(index, ElementType.TableCellProperties);
	}

	private int getDimension(int id) {
		// A cell may leave an id unset. The defaults hold a Dimension for 501 and for 507 to 510,
		// so the fallback is never null for those ids.
		Dimension d = (Dimension) cell.lookup(id);
		if (d == null) {
			d = (Dimension) TableCellProperties.INSTANCE.lookup(id);
		}
		return d.getValue();
	}

	public int getWidthValue() {
		return getDimension(501);
	}

	public int getMarginTop() {
		// The margin ids run top 507, bottom 508, left 509, right 510, which is not the order of
		// the getters' names.
		return getDimension(507);
	}

	public int getMarginBottom() {
		return getDimension(508);
	}

	public int getMarginLeft() {
		return getDimension(509);
	}

	public int getMarginRight() {
		return getDimension(510);
	}
}
