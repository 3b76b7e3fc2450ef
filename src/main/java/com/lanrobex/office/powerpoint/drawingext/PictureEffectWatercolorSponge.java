/*
 * Leaf picture-effect element with trans and brushSize integers, starting at 0 and 2 and
 * overwritten only by present attributes. Any child element raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectWatercolorSponge extends ElementNode
{

	public PictureEffectWatercolorSponge()
	{
		transparency = 0;
		brushSize = 2;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectWatercolorSponge' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "trans");
		if(s != null)
			transparency = Integer.parseInt(s);
		String s1 = attributes.getValue("", "brushSize");
		// brushSize="6" gives 6; with no brushSize attribute the value stays 2; "six" throws a
		// NumberFormatException.
		if(s1 != null)
			brushSize = Integer.parseInt(s1);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public int transparency;
	public int brushSize;
}
