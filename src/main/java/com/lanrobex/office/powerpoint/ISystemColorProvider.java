/*
 * Maps each SystemColor to an int RGB value; build requires one.
 */
package com.lanrobex.office.powerpoint;

public interface ISystemColorProvider {
	public int getRGBColor(SystemColor c);
}
