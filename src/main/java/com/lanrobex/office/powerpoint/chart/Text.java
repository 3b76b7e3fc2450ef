/*
 * Node for a text element that holds a string reference or rich text. A strRef child fills
 * stringRef, a rich child fills richText, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

public class Text extends ElementNode
{
	public StrRef stringRef;
	public TextProperties richText;
	

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Tx
	}

	/**
	 * The two branches are independent, so if both children appear, both fields are set.
	 */
	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("strRef".equals(name))	//$NON-NLS-1$
		{
			this.stringRef = new StrRef();
			child = this.stringRef;
		}
		else if ("rich".equals(name))	//$NON-NLS-1$
		{
			this.richText = new TextProperties();
			child = this.richText;
		}
		else
			throw new RuntimeException("Element 'CT_Tx' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
