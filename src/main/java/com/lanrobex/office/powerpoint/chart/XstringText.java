/*
 * Collects the character text of a childless element into value and reads no attributes.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class XstringText extends ElementNode implements ElementHandler
{
	public String value;

	@Override
	public void setText(String s)
	{
		// Each call appends to what earlier calls stored, so "ab" then "c" gives "abc"; value
		// stays null if setText is never called.
		this.value = (null == this.value ? s : this.value + s);
	}

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	ST_XstringType
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element 'ST_XstringType' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
