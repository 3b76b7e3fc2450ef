/*
 * Keeps the val attribute of a childless element as a string; with no default, value stays null
 * until readAttributes runs.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TextLanguageId extends ElementNode
{
	public String value;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	"val"
		String str = attrs.getValue("", "val");	//$NON-NLS-1$ //$NON-NLS-2$
		// If val is absent, str is null and this constructor throws NullPointerException.
		this.value = new String(str);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element 'CT_TextLanguageID' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
