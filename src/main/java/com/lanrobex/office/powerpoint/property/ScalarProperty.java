package com.lanrobex.office.powerpoint.property;

/**
 * A property value readable as a double.
 */
public interface ScalarProperty {

	/**
	 * Lets callers read any numeric property as a double without knowing its class.
	 */
	double getDoubleValue();

}
