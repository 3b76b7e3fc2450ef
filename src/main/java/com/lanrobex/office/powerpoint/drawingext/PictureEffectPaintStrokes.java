/*
 * Leaf picture-effect element with trans and intensity integers, which start at 0 and 5 and are
 * replaced only by present attributes. Any child raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectPaintStrokes extends ElementNode
{

	public PictureEffectPaintStrokes()
	{
		transparency = 0;
		intensity = 5;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectPaintStrokes' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		// The lookup uses an empty namespace URI, so only an unprefixed trans attribute matches.
		String s = attributes.getValue("", "trans");
		if(s != null)
			transparency = Integer.parseInt(s);
		String s1 = attributes.getValue("", "intensity");
		if(s1 != null)
			intensity = Integer.parseInt(s1);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public int transparency;
	public int intensity;
}
