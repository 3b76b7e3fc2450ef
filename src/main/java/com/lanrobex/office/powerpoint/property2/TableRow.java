/*
 * Holds one row's ListProperties, taken from a TableElement by load, and reads the row height,
 * falling back to ListProperties.INSTANCE.
 */
package com.lanrobex.office.powerpoint.property2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.ListProperties;
import com.lanrobex.office.powerpoint.style.model.ElementType;

public class TableRow {

	private ListProperties properties;

	/**
	 * load must run first, otherwise properties is null and the lookup throws. A Dimension whose
	 * type is not 2 fails checkState with IllegalStateException.
	 */
	public int getRowHeight() {
		Dimension d = (Dimension) properties.lookup(1101);
		if (d == null) {
			d = (Dimension) ListProperties.INSTANCE
					.lookup(1101);
		}
		Preconditions.checkState(d.getType() == 2);
		return d.getValue();
	}

	public void load(TableElement table, int index) {
		this.properties = (ListProperties) table.propertiesOf(index,
				ElementType.TableRowProperties);
	}
}
