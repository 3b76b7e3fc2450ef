/*
 * Leaf element that reads val into enabled, which starts true. Only a present val can clear it:
 * "0" or "false" give false, and "1" or "true" keep true. Any child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class UseLocalDpi extends ElementNode
{

	public UseLocalDpi()
	{
		enabled = true;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_UseLocalDpi' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "val");
		if(s != null)
			enabled = Boolean.parseBoolean(s) || "1".equals(s);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public boolean enabled;
}
