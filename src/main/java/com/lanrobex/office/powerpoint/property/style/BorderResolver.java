/*
 * resolve stores the properties of the table cell at a text offset, and every getter then reads
 * one id from that stored cell through get, so resolve must run before any getter; the stored cell
 * stays until the next resolve call.
 */
package com.lanrobex.office.powerpoint.property.style;

import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.property2.SlideShapeProperties;
import com.lanrobex.office.powerpoint.style.model.ElementType;

/**
 * Fill (id 506) and borders (ids 511-516) of the table cell at a text offset, from the cell's
 * own properties or else the cell defaults.
 */
public class BorderResolver {

	private TableCellProperties cell;

	public BorderResolver(SlideShapeProperties table,
			com.lanrobex.office.powerpoint.property2.TableStyle style) {
	}

	public void resolve(TableElement table, int offset) {
		cell = (TableCellProperties) table.propertiesOf(offset, ElementType.TableCellProperties);
	}

	/**
	 * Only a null lookup falls through to the defaults in TableCellProperties.INSTANCE, so a value
	 * the cell sets, NULL_VALUE included, is returned as is.
	 */
	private PropertyValue get(int id) {
		PropertyValue value = cell.lookup(id);
		return value != null ? value : TableCellProperties.INSTANCE.lookup(id);
	}

	public FillStyle getFill() {
		return (FillStyle) get(506);
	}

	/**
	 * The border getters cast to ComplexProperty, which NULL_VALUE also is, so a border marked
	 * present but empty passes through them.
	 */
	public ComplexProperty getTopBorder() {
		return (ComplexProperty) get(511);
	}

	public ComplexProperty getLeftBorder() {
		return (ComplexProperty) get(512);
	}

	public ComplexProperty getBottomBorder() {
		return (ComplexProperty) get(513);
	}

	public ComplexProperty getRightBorder() {
		return (ComplexProperty) get(514);
	}

	public ComplexProperty getDiagonalDownBorder() {
		return (ComplexProperty) get(515);
	}

	public ComplexProperty getDiagonalUpBorder() {
		return (ComplexProperty) get(516);
	}
}
