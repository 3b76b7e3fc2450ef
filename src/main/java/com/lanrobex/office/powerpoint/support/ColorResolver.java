package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.property.Color2;

/**
 * Turns a slot into a concrete color; each implementation decides what an unset slot gives.
 */
public interface ColorResolver {
	Color2 resolve(ThemeColorSlot slot);
}
