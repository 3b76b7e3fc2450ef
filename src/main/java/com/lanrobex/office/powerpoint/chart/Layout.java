package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for the layout of a chart element; only a manual layout can be given.
 */
public class Layout extends ElementNode
{
	public ManualLayout manualLayout;

	public ExtensionList extensionList;

	/**
	 * CT_Layout has no attributes.
	 */
	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Layout
	}

	/**
	 * manualLayout and extLst are the only children. Without manualLayout the field stays null,
	 * and any other name throws.
	 */
	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("manualLayout".equals(name))	//$NON-NLS-1$
		{
			this.manualLayout = new ManualLayout();
			child = manualLayout;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_Layout' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
