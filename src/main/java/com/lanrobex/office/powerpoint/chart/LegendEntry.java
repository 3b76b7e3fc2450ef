package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

/**
 * Node for one legend entry: the index of the entry it formats, whether it is deleted, and its
 * text properties.
 */
public class LegendEntry extends ElementNode
{
	/**
	 * idx is the index of the legend entry this element applies to; it is null if the element has
	 * none.
	 */
	public UnsignedIntValue idx;
	public BooleanValue delete;
	public TextProperties textProperties;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_LegendEntry
	}

	/**
	 * idx, delete, txPr and extLst each fill one field, the last occurrence winning; other names
	 * throw.
	 */
	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;
		if ("idx".equals(name))	//$NON-NLS-1$
		{
			this.idx = new UnsignedIntValue();
			child = idx;
		}
		else if ("delete".equals(name))	//$NON-NLS-1$
		{
			this.delete = new BooleanValue();
			child = delete;
		}
		else if ("txPr".equals(name))	//$NON-NLS-1$
		{
			this.textProperties = new TextProperties();
			child = textProperties;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_LegendEntry' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
