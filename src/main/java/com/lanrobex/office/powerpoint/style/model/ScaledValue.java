/*
 * Stores an integer as its whole thousands and whole hundreds, both by truncating division, and
 * matches compares only those two fields. Example: 2550 gives thousands 2 and hundreds 25, so 2599
 * matches it.
 */
package com.lanrobex.office.powerpoint.style.model;

import com.lanrobex.office.powerpoint.property.PropertyValue;

public class ScaledValue implements PropertyValue{
	
	public static final ScaledValue ZERO = new ScaledValue(0);
	
	public int thousands;
	public int hundreds;

	public ScaledValue() {
	}
	
	public ScaledValue(int value) {
		thousands = value/1000;
		hundreds = value/100;
	}
	
	public void setValue(int value){
		
		thousands = value/1000;
		hundreds = value/100;
	}
	
	@Override
	public boolean matches(PropertyValue value) {
		if (value instanceof ScaledValue){
			return thousands == ((ScaledValue)value).thousands && hundreds == ((ScaledValue)value).hundreds;
		}
		return false;
	}
	

}
