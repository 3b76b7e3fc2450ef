/*
 * Leaf element that records only its spid attribute as shapeId, leaving it null when spid is
 * absent. Child elements are rejected: findChild throws a RuntimeException and createChild routes
 * through it, so both paths fail the same way.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class CompatExt extends ElementNode
{

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_CompatExt' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "spid");
		if(s != null)
			shapeId = new String(s);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public String shapeId;
}
