package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.StringType;

import org.xml.sax.Attributes;

/**
 * A number reference: the formula and the cached numbers; each is null when its tag is absent.
 */
public class NumRef extends ElementNode
{
	public StringType formulaRef;

	public NumLit numCache;

	public ExtensionList extensionList;

	/**
	 * This element has no attributes; all its content comes from child elements.
	 */
	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_NumRef
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// A repeat of f, numCache or extLst replaces the earlier node. The cache is parsed as
		// NumLit, the same node type used for literal numbers.
		if ("f".equals(name))	//$NON-NLS-1$
		{
			this.formulaRef = new StringType();
			child = formulaRef;
		}
		else if ("numCache".equals(name))	//$NON-NLS-1$
		{
			this.numCache = new NumLit();
			child = numCache;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_NumRef' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
