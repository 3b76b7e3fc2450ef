/*
 * Builds a marker node from its children: symbol becomes a MarkerStyle, size a MarkerSize and spPr
 * a ShapeProperties, each stored in its field and returned by createChild for reading.
 * readAttributes reads nothing; absent children leave null fields, repeated ones keep the last,
 * and unknown names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

/**
 * Node for a series or data point marker: its symbol, size and shape properties.
 */
public class Marker extends ElementNode
{
	/**
	 * Null when no symbol element appears; the MarkerStyle default applies only once that element
	 * exists.
	 */
	public MarkerStyle symbol;

	public MarkerSize size;

	public ShapeProperties shapeProperties;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Marker
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("symbol".equals(name))	//$NON-NLS-1$
		{
			this.symbol = new MarkerStyle();
			child = symbol;
		}
		else if ("size".equals(name))	//$NON-NLS-1$
		{
			this.size = new MarkerSize();
			child = size;
		}
		else if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_Marker' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
