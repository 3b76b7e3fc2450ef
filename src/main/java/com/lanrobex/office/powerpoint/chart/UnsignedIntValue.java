/*
 * Parses the val attribute of a childless element into a long, so val="4294967295" parses without
 * overflow. A missing or non-numeric val makes Long.parseLong throw NumberFormatException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class UnsignedIntValue extends ElementNode
{
	public long value;

	@Override
	public void readAttributes(Attributes attrs)
	{
		this.value = Long.parseLong(attrs.getValue("", "val")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element 'CT_UnsignedInt' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
