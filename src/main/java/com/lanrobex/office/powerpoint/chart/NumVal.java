package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Holds the number data of a series: a cell reference with its cache, or literal numbers.
 */
public class NumVal extends ElementNode
{
	public NumRef numRef;

	public NumLit numLit;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_NumDataSource
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// The two tags do not exclude each other here: each one that appears sets its own field,
		// and a field whose tag is absent stays null.
		if ("numRef".equals(name))	//$NON-NLS-1$
		{
			this.numRef = new NumRef();
			child = numRef;
		}
		else if ("numLit".equals(name))	//$NON-NLS-1$
		{
			this.numLit = new NumLit();
			child = numLit;
		}
		else
			throw new RuntimeException("Element 'CT_NumDataSource' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
