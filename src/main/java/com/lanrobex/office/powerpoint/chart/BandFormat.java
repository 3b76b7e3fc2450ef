/*
 * Node for one band format entry. It reads no attributes and accepts two child kinds, an index and
 * shape properties, and rejects any other name with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

public class BandFormat extends ElementNode 
{
	public UnsignedIntValue index;
	public ShapeProperties shapeProperties;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_BandFmt
	}

	/**
	 * A repeated idx or spPr child replaces the node stored before it, so the last occurrence
	 * wins.
	 */
	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("idx".equals(name))	//$NON-NLS-1$
		{
			this.index = new UnsignedIntValue();
			child = index;
		}
		else if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else
			throw new RuntimeException("Element 'CT_BandFmt' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
