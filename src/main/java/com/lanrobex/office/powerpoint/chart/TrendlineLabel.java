/*
 * Node for a trendline label element. It reads no attributes and accepts six child kinds: layout,
 * tx, numFmt, spPr, txPr and extLst. Each creates a fresh node kept in its field, a second
 * occurrence replaces the first, and any other name throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

public class TrendlineLabel extends ElementNode
{
	public Layout layout;

	/**
	 * Uses the same Text type as a title's tx child, so it holds a string reference or rich text.
	 */
	public Text text;

	public NumFmt numberFormat;

	public ShapeProperties shapeProperties;

	public TextProperties textProperties;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_TrendlineLbl
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;
		if ("layout".equals(name))	//$NON-NLS-1$
		{
			this.layout = new Layout();
			child = this.layout;
		}
		else if ("tx".equals(name))	//$NON-NLS-1$
		{
			this.text = new Text();
			child = this.text;
		}
		else if ("numFmt".equals(name))	//$NON-NLS-1$
		{
			this.numberFormat = new NumFmt();
			child = numberFormat;
		}
		else if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else if ("txPr".equals(name))	//$NON-NLS-1$
		{
			this.textProperties = new TextProperties();
			child = textProperties;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = this.extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_TrendlineLbl' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
