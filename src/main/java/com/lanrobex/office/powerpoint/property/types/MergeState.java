package com.lanrobex.office.powerpoint.property.types;

/**
 * Vertical merge state of a table cell (property 503): the cell that starts a merge, or a cell
 * covered by the merge above it.
 */
public enum MergeState {
	/**
	 * No constant stands for a cell outside any vertical merge.
	 */
	FIRSTMERGED, SUBMERGED
}
