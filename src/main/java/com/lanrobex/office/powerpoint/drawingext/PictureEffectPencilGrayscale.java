/*
 * Leaf picture-effect element with trans and pencilSize integers, which start at 0 and 27 and
 * change only for attributes that are present. Any child element raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectPencilGrayscale extends ElementNode
{
	public PictureEffectPencilGrayscale()
	{
		transparency = 0;
		pencilSize = 27;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectPencilGrayscale' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "trans");
		if(s != null)
			transparency = Integer.parseInt(s);
		String s1 = attributes.getValue("", "pencilSize");
		// No range check is applied, so "-5" is stored as -5 and non-numeric text throws a
		// NumberFormatException.
		if(s1 != null)
			pencilSize = Integer.parseInt(s1);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public int transparency;
	public int pencilSize;
}
