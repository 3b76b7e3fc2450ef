/*
 * Element with no attributes and no allowed children: readAttributes ignores everything, and any
 * child, whether through findChild or createChild, raises a RuntimeException naming it.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TextMath extends ElementNode
{

	public TextMath()
	{
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		throw new RuntimeException("Element 'CT_TextMath' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}
}
