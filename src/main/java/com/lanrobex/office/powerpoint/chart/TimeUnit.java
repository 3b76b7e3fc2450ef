/*
 * Reads a string from the val attribute of a childless element and keeps "days" if the attribute
 * is not given; any child name throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TimeUnit extends ElementNode
{
	public String value = "days";	//$NON-NLS-1$

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	"val"
		String str = attrs.getValue("", "val");	//$NON-NLS-1$ //$NON-NLS-2$
		// Only a val that is present overwrites the default.
		if(str!=null)
			this.value = new String(str);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element 'CT_TimeUnit' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
