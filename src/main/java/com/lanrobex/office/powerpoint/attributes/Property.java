/*
 * Contract for a serializable value holder with a separate default and a resolve step.
 */
package com.lanrobex.office.powerpoint.attributes;

import java.io.Serializable;

public interface Property extends Serializable {
	void setValue(Serializable value);

	void setDefaultValue(Serializable defaultValue);
	
	Serializable resolve();
	
	Serializable getValue();
}
