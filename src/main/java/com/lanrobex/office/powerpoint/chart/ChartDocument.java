/*
 * Top-level node that sends a root element name to the node type built for it. Each recognised
 * name creates a fresh node, stores it in the field of that name and returns it. At most one node
 * per kind is kept, and a repeat replaces the earlier one. Names outside the eight handled kinds
 * raise a RuntimeException naming the unexpected element, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ChartDocument extends ElementNode
{
	public RelId chart;
	public ChartSpace chartSpace;
	public com.lanrobex.office.powerpoint.ooxml.schema.chartdrawing.UserShapes userShapes;

	public com.lanrobex.office.powerpoint.theme.Blip blip;
	public com.lanrobex.office.powerpoint.theme.Graphic2 graphic;
	public com.lanrobex.office.powerpoint.theme.Theme theme;
	public com.lanrobex.office.powerpoint.theme.ThemeManager themeManager;
	public com.lanrobex.office.powerpoint.theme.BaseStylesOverride themeOverride;

	@Override
	public void readAttributes(Attributes attrs)
	{
	}

	/**
	 * Fields that no child matched stay null, so callers must check which root kind was actually
	 * present before using one.
	 */
	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;
		if ("chart".equals(name))	//$NON-NLS-1$
		{
			this.chart = new RelId();
			child = chart;
		}
		else if ("chartSpace".equals(name))	//$NON-NLS-1$
		{
			this.chartSpace = new ChartSpace();
			child = chartSpace;
		}
		else if ("userShapes".equals(name))	//$NON-NLS-1$
		{
			this.userShapes = new com.lanrobex.office.powerpoint.ooxml.schema.chartdrawing.UserShapes();
			child = userShapes;
		}
		else if ("blip".equals(name))	//$NON-NLS-1$
		{
			this.blip = new com.lanrobex.office.powerpoint.theme.Blip();
			child = blip;
		}
		else if ("graphic".equals(name))	//$NON-NLS-1$
		{
			this.graphic = new com.lanrobex.office.powerpoint.theme.Graphic2();
			child = graphic;
		}
		else if ("theme".equals(name))	//$NON-NLS-1$
		{
			this.theme = new com.lanrobex.office.powerpoint.theme.Theme();
			child = theme;
		}
		else if ("themeManager".equals(name))	//$NON-NLS-1$
		{
			this.themeManager = new com.lanrobex.office.powerpoint.theme.ThemeManager();
			child = themeManager;
		}
		else if ("themeOverride".equals(name))	//$NON-NLS-1$
		{
			this.themeOverride = new com.lanrobex.office.powerpoint.theme.BaseStylesOverride();
			child = themeOverride;
		}
		else
			throw new RuntimeException("Element 'dml_chart2' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}

}
