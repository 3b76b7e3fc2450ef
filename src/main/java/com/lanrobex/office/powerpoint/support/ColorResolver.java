/*
 * Single-method contract that turns a theme color slot into a concrete color.
 */
package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.property.BaseColor;

public interface ColorResolver {
	BaseColor resolve(ThemeColorSlot slot);
}
