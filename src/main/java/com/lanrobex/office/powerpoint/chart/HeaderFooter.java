/*
 * Gathers the printed header and footer texts of a chart into six XstringText fields, one per
 * child element: createChild picks the field by the element's name, stores a new node there and
 * returns it for reading. Odd-page, even-page and first-page variants are kept apart, and any
 * absent one stays null.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for the printed header and footer texts of a chart.
 */
public class HeaderFooter extends ElementNode
{
	public XstringText oddHeader;

	public XstringText oddFooter;

	public XstringText evenHeader;

	public XstringText evenFooter;

	public XstringText firstHeader;

	public XstringText firstFooter;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_HeaderFooter
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// Names are matched exactly; a repeated name replaces its earlier node, and any other name
		// throws a RuntimeException.
		if ("oddHeader".equals(name))	//$NON-NLS-1$
		{
			this.oddHeader = new XstringText();
			child = oddHeader;
		}
		else if ("oddFooter".equals(name))	//$NON-NLS-1$
		{
			this.oddFooter = new XstringText();
			child = oddFooter;
		}
		else if ("evenHeader".equals(name))	//$NON-NLS-1$
		{
			this.evenHeader = new XstringText();
			child = evenHeader;
		}
		else if ("evenFooter".equals(name))	//$NON-NLS-1$
		{
			this.evenFooter = new XstringText();
			child = evenFooter;
		}
		else if ("firstHeader".equals(name))	//$NON-NLS-1$
		{
			this.firstHeader = new XstringText();
			child = firstHeader;
		}
		else if ("firstFooter".equals(name))	//$NON-NLS-1$
		{
			this.firstFooter = new XstringText();
			child = firstFooter;
		}
		else
			throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
