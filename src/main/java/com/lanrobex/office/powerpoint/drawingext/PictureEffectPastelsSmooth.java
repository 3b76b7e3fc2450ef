/*
 * Leaf picture-effect element with trans and scaling integers, defaulting to 0 and 34, each
 * overwritten only when its attribute appears. Child elements throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectPastelsSmooth extends ElementNode
{

	public PictureEffectPastelsSmooth()
	{
		transparency = 0;
		scaling = 34;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectPastelsSmooth' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "trans");
		if(s != null)
			transparency = Integer.parseInt(s);
		String s1 = attributes.getValue("", "scaling");
		// Example: scaling="50" gives 50; with no scaling attribute the value stays 34; "abc"
		// throws a NumberFormatException.
		if(s1 != null)
			scaling = Integer.parseInt(s1);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public int transparency;
	public int scaling;
}
