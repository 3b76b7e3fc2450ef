/*
 * Declares a single constant, Stub, which is passed to ISystemColorProvider.getRGBColor.
 */
package com.lanrobex.office.powerpoint;

public enum SystemColor {
	Stub;
}
