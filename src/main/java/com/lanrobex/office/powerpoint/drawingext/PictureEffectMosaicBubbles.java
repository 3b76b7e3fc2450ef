/*
 * Leaf picture-effect element holding two integers, trans and pressure. They start at 0 and 14 and
 * are overwritten only by attributes that are present. The element takes no children.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectMosaicBubbles extends ElementNode
{

	public PictureEffectMosaicBubbles()
	{
		transparency = 0;
		pressure = 14;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectMosiaicBubbles' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "trans");
		// Integer.parseInt throws a NumberFormatException for text such as "12.5" or an empty
		// value, which stops reading this element.
		if(s != null)
			transparency = Integer.parseInt(s);
		String s1 = attributes.getValue("", "pressure");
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
