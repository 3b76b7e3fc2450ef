/*
 * Leaf picture-effect element with trans and pressure integers, defaulting to 0 and 22 and
 * overwritten only by present attributes. Any child element raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectPencilSketch extends ElementNode
{
	public PictureEffectPencilSketch()
	{
		transparency = 0;
		pressure = 22;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectPencilSketch' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "trans");
		if(s != null)
			transparency = Integer.parseInt(s);
		String s1 = attributes.getValue("", "pressure");
		// pressure="30" gives 30; a missing attribute leaves 22; "3.0" throws a
		// NumberFormatException.
		if(s1 != null)
			pressure = Integer.parseInt(s1);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public int transparency;
	public int pressure;
}
