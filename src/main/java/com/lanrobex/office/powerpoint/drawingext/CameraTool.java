/*
 * Holds the two attributes of a leaf element, a cell range and a shape id, as read. Any child
 * element raises a RuntimeException, whether it comes through findChild or through createChild,
 * which delegates to it.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class CameraTool extends ElementNode
{

	public CameraTool()
	{
		// Starts as "0", so shapeId is non-null when spid is absent; cellRange stays null in that
		// case.
		shapeId = "0";
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_CameraTool' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "cellRange");
		if(s != null)
			cellRange = new String(s);
		String s1 = attributes.getValue("", "spid");
		if(s1 != null)
			shapeId = new String(s1);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public String cellRange;
	public String shapeId;
}
