/*
 * Holds one arbitrary value alongside the enabled flag inherited from Flag.
 */
package com.lanrobex.sdk.word.demo.office.xml.values;

public class ObjectValue extends Flag
{
	protected Object value;
	
	public ObjectValue() {}
	public ObjectValue(Object o) { this.value = o; }
	
	public Object getValue()
	{
		return value;
	}
	
	public void setValue(Object o)
	{
		value = o;
	}
}
