/*
 * Leaf picture-effect element with trans and brushSize integers, which default to 0 and 2 when
 * their attributes are absent. Children are rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectPaintBrush extends ElementNode
{

	public PictureEffectPaintBrush()
	{
		transparency = 0;
		brushSize = 2;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectPaintBrush' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "trans");
		if(s != null)
			transparency = Integer.parseInt(s);
		String s1 = attributes.getValue("", "brushSize");
		// A present brushSize must parse as an int: "4" gives 4, while "4px" throws a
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
