/*
 * Node for the up/down bars element. Its gapWidth, upBars, downBars and extLst children each
 * create a node stored in a field. A repeat replaces the earlier node, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class UpDownBars extends ElementNode
{
	public GapAmount gapWidth;
	
	/**
	 * upBars and downBars share the UpDownBar type and differ only by which child name created
	 * them.
	 */
	public UpDownBar upBars;
	
	public UpDownBar downBars;
	
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_UpDownBars
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("gapWidth".equals(name))	//$NON-NLS-1$
		{
			this.gapWidth = new GapAmount();
			child = gapWidth;
		}
		else if ("upBars".equals(name))	//$NON-NLS-1$
		{
			this.upBars = new UpDownBar();
			child = upBars;
		}
		else if ("downBars".equals(name))	//$NON-NLS-1$
		{
			this.downBars = new UpDownBar();
			child = downBars;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = this.extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_UpDownBars' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
