/*
 * Maps each child tag of a multi-level string reference to a fresh node, stores it in its field
 * and hands it back to the caller. The element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.xmlschema.types.StringType;

import org.xml.sax.Attributes;

/**
 * A multi-level string reference: the formula and its cache, kept unread.
 */
public class MultiLevelStrRef extends ElementNode
{
	public StringType formulaRef;

	public GenericElement multiLvlStrCache;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_MultiLvlStrRef
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// A repeated tag replaces the earlier node in its field, so only the last one is kept. Any
		// tag other than f, multiLvlStrCache or extLst throws, which stops the read.
		if ("f".equals(name))	//$NON-NLS-1$
		{
			this.formulaRef = new StringType();
			child = formulaRef;
		}
		else if ("multiLvlStrCache".equals(name))	//$NON-NLS-1$
		{
			this.multiLvlStrCache = new GenericElement();
			child = multiLvlStrCache;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_MultiLvlStrRef' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
