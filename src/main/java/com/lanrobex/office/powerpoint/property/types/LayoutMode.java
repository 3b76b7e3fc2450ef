package com.lanrobex.office.powerpoint.property.types;

/**
 * How a manual chart layout value is read (c:xMode, c:yMode).
 */
public enum LayoutMode {
	/**
	 * Edge reads the value from the chart edge; Factor offsets the default position.
	 */
	Edge, Factor
}
