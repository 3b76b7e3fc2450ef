/*
 * Holds a ColorValue with an enabled flag: the no-argument constructor enables the flag with no
 * value, while passing a ColorValue leaves it disabled.
 */
package com.lanrobex.sdk.word.demo.office.xml.values;

import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;

public class PropertyHolder 
extends Flag
{
	protected ColorValue shape;
	
	public PropertyHolder()
	{
		this.setEnabled(true);
	}
	
	public PropertyHolder(ColorValue li)
	{
		this.shape = li;
		this.setEnabled(false);
	}
	
	public ColorValue getProperty()
	{
		return shape;
	}
}
