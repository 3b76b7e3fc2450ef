/*
 * Node for a single up or down bar element. Its only accepted child is spPr, which becomes a new
 * ShapeProperties node, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

public class UpDownBar extends ElementNode 
{

	public ShapeProperties shapeProperties;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_UpDownBar
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// A second spPr replaces the first.
		if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else
			throw new RuntimeException("Element 'CT_UpDownBar' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
