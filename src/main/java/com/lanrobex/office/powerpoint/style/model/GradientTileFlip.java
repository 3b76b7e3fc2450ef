package com.lanrobex.office.powerpoint.style.model;

/**
 * How tiles are mirrored: not, horizontally, vertically or both.
 */
public enum GradientTileFlip {
	/**
	 * HorizontalVertical mirrors along both axes, as both single flips together do.
	 */
	None, Horizontal, Vertical, HorizontalVertical
}
