package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.io.Serializable;

/**
 * Formatting state of one table cell, with its inherited row and table properties and horizontal
 * merge count.
 */
class TableFormatState implements Serializable, Cloneable {
	private static final long serialVersionUID = -3444512853962857304L;
	int hMerge = 0;
	/**
	 * The gridSpan that was inherited from the parent row (or the table).
	 * This value is only defined if 'tableProps' is null. 
	 */
	int gridSpan = 0;
	StyleProperties cellProps = null;
	StyleProperties rowProps = null;
	StyleProperties tableProps = null;

	public TableFormatState() {
	}

	/**
	 * Deep copy: each non-null property set is copied, so changing the copy leaves this state
	 * untouched.
	 */
	protected TableFormatState copy() {
		TableFormatState copy;
		copy = new TableFormatState();
		copy.hMerge = this.hMerge;
		copy.gridSpan = this.gridSpan;
		if (this.cellProps != null)
			copy.cellProps = cellProps.copy();
		if (this.rowProps != null)
			copy.rowProps = rowProps.copy();
		if (this.tableProps != null)
			copy.tableProps = tableProps.copy();
		return copy;
	}

	/**
	 * Returns the stored set for the three table kinds, which may be null; any other kind throws.
	 */
	public StyleProperties getProperty(PropertyKind kind) {
		StyleProperties sp;
		if (kind == PropertyKind.cellProperties) {
			sp = cellProps;
		} else if (kind == PropertyKind.tableRowProperties) {
			sp = rowProps;
		} else if (kind == PropertyKind.tableProperties) {
			sp = tableProps;
		} else {
			throw new IllegalArgumentException("Not a table element.");
		}
		return sp;
	}

	void setHMerge(int vOldMerge) {
		hMerge = vOldMerge;
	}

	/**
	 * Get the number of horizontal grid columns that the cell spans.
	 * 
	 * <p>The following values can be returned:</p>
	 * <ul>
	 * <li>The hMerge value, if it is positive and tableProperties are NOT specified</li>
	 * <li>The gridSpan, if hMerge is not positive and tableProperties are NOT specified</li>
	 * <li>0, if tableProperties were specified</li>
	 * </ul>
	 */
	public int getSpan() {
		// With table properties present the span is 0, e.g. hMerge 3 and gridSpan 2 give 3 without
		// them and 0 with them.
		if (tableProps == null)
			return (hMerge > 0) ? hMerge : gridSpan;
		return 0;
	}

	public final boolean matchesKind(PropertyKind kind) {
		if (kind == PropertyKind.cellProperties) {
			return tableProps == null;
		} else if (kind == PropertyKind.tableRowProperties) {
			// && binds tighter than ||, so a positive hMerge alone makes the row merged.
			return hMerge > 0 || rowProps != null && tableProps == null;
		} else if (kind == PropertyKind.tableProperties) {
			return hMerge > 0;
		} else {
			throw new IllegalArgumentException("Not a table element.");
		}
	}

	public final boolean hasKind(PropertyKind kind) {
		if (kind == PropertyKind.cellProperties) {
			return cellProps != null;
		} else if (kind == PropertyKind.tableRowProperties) {
			return rowProps != null;
		} else if (kind == PropertyKind.tableProperties) {
			return tableProps != null;
		} else {
			throw new IllegalArgumentException("Not a table element.");
		}
	}

	/**
	 * Clone uses the deep copy rather than Object.clone, so the property sets are not shared.
	 */
	@Override
	protected Object clone() {
		return copy();
	}
}
