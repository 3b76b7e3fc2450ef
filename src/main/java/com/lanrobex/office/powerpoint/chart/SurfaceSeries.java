/*
 * Node for one series of a surface chart. It reads no attributes of its own and turns each of its
 * seven recognised child names into a fresh node kept in the matching field. A repeated name
 * replaces the earlier node, and an unknown name throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

public class SurfaceSeries extends ElementNode
{
	/**
	 * index and order are separate UnsignedIntValue nodes, filled from the idx and order children,
	 * and either stays null if its child is absent.
	 */
	public UnsignedIntValue index;

	public UnsignedIntValue order;

	public SerTx text;

	public ShapeProperties shapeProperties;

	public AxDataSource categories;

	public NumVal values;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_SurfaceSer
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("idx".equals(name))	//$NON-NLS-1$
		{
			this.index = new UnsignedIntValue();
			child = index;
		}
		else if ("order".equals(name))	//$NON-NLS-1$
		{
			this.order = new UnsignedIntValue();
			child = order;
		}
		else if ("tx".equals(name))	//$NON-NLS-1$
		{
			this.text = new SerTx();
			child = text;
		}
		else if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else if ("cat".equals(name))	//$NON-NLS-1$
		{
			this.categories = new AxDataSource();
			child = categories;
		}
		else if ("val".equals(name))	//$NON-NLS-1$
		{
			this.values = new NumVal();
			child = values;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = this.extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_SurfaceSer' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
