package com.lanrobex.office.powerpoint.style.model;

/**
 * Where a tiled picture is anchored in the filled box.
 */
public enum AlignmentPosition {
	/**
	 * Listed row by row from the top, and left to right within each row.
	 */
	TopLeft, Top, TopRight, Left, Center, Right, BottomLeft, Bottom, BottomRight
}
