/*
 * Boolean enabled marker, false until setEnabled changes it.
 */
package com.lanrobex.sdk.word.demo.office.xml.values;

public class Flag
{
	protected boolean enabled;
	
	public void setEnabled(boolean flag)
	{
		enabled = flag;
	}
	
	public boolean getEnabled()
	{
		return enabled;
	}
}
