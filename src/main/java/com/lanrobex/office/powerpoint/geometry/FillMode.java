/*
 * Lists the fill choices a path can carry; GeometryPath starts with Norm.
 */
package com.lanrobex.office.powerpoint.geometry;

public enum FillMode {
	None,
	Norm,
	Lighten,
	LightenLess,
	Darken,
	DarkenLess
}
