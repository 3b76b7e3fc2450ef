package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

/**
 * Node for gridlines and other chart lines (drop, high-low, series and leader lines): only
 * their shape properties.
 */
public class GridLines extends ElementNode
{
	public ShapeProperties shapeProperties;

	/**
	 * CT_ChartLines has no attributes.
	 */
	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_ChartLines
	}

	/**
	 * spPr is the only allowed child; it replaces any earlier one, and anything else throws.
	 * Without it shapeProperties stays null.
	 */
	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else
			throw new RuntimeException("Element 'CT_ChartLines' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
