package com.lanrobex.office.powerpoint.property.types;

/**
 * Mirroring of the tiles of a tiled picture fill (flip).
 */
public enum TileFlip {
	None, Horizontal, Vertical, HorizontalVertical
}
