/*
 * Three auto-fit choices, NoFix, NormalScaleFix and ShapeFix, in ordinal order.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum AutoFitType {
	NoFix,

	NormalScaleFix,

	ShapeFix,
}
