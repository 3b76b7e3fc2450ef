/*
 * Empty node for a string-typed element. It reads no attributes, keeps no value and throws a
 * RuntimeException on any child element.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class XstringPlaceholder extends ElementNode
{
	@Override
	public void readAttributes(Attributes attrs)
	{
		//	ST_Xstring
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element 'ST_Xstring' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
