/*
 * Collects the picture effects of one layer in document order, plus the r:embed relationship id.
 * Each imgEffect child in the tested namespace creates a new PictureEffects, appends it to effects
 * and returns it for the parser to fill. Two imgEffect elements therefore give a list of two;
 * nothing is replaced or merged.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class PictureLayer extends ElementNode
{

	public PictureLayer()
	{
		// Created in the constructor, so effects is empty rather than null when the layer has no
		// imgEffect.
		effects = new ArrayList();
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		if("imgEffect".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
		{
			PictureEffects pictureeffects = new PictureEffects();
			effects.add(pictureeffects);
			return pictureeffects;
		} else
		{
			throw new RuntimeException("Element 'CT_PictureLayer' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
		if(s != null)
			embedId = new String(s);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public String embedId;
	public List effects;
}
