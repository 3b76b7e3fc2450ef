package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * The markup-compatibility block of a chart space: a choice and a fallback, each of which may hold
 * a chart style.
 */
public class AlternateContent extends ElementNode
{
	public AlternateContent choice;

	public AlternateContent fallback;

	public Style style;

	@Override
	public void readAttributes(Attributes attrs)
	{
	}

	/**
	 * A repeated Choice, Fallback or style replaces the earlier one.
	 */
	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// Choice and Fallback each nest another AlternateContent. A style inside either goes to
		// that nested node's style field.
		if ("Choice".equals(name))	//$NON-NLS-1$
		{
			this.choice = new AlternateContent();
			child = choice;
		}
		else if ("Fallback".equals(name))	//$NON-NLS-1$
		{
			this.fallback = new AlternateContent();
			child = fallback;
		}
		else if ("style".equals(name))	//$NON-NLS-1$
		{
			this.style = new Style();
			child = style;
		}
		else
			throw new RuntimeException("Element 'AlternateContent' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
