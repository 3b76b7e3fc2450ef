/*
 * Declares resolving a property value from a level and an identifier.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.property.PropertyValue;

public interface PropertyLookup {
	public PropertyValue resolve(int level, int index);
}
