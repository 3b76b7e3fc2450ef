/*
 * Collects the label settings for one data point from its child elements: createChild maps each
 * name to a new node, stores it in one field and returns it for further reading. readAttributes
 * reads nothing, so every setting comes from a child, and an absent child leaves its field null.
 * The show flags are separate BooleanValue nodes, and the separator is read as a plain StringType
 * from the schema types package.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;
import com.lanrobex.office.powerpoint.xmlschema.types.StringType;

import org.xml.sax.Attributes;

/**
 * Node for the label of one data point; its index and either delete or the label settings.
 */
public class DLbl extends ElementNode
{
	/**
	 * Index of the data point this label belongs to, read from the idx element.
	 */
	public UnsignedIntValue index;

	/**
	 * Filled from the delete element; nothing here makes delete and the label settings exclusive,
	 * so both are kept if the input holds both.
	 */
	public BooleanValue delete;

	public Layout layout;

	public Text text;

	public NumFmt numFmt;

	public ShapeProperties shapeProperties;

	public TextProperties textProperties;

	public DLblPos dLblPos;

	public BooleanValue showLegendKey;

	public BooleanValue showVal;

	public BooleanValue showCatName;

	public BooleanValue showSerName;

	public BooleanValue showPercent;

	public BooleanValue showBubbleSize;

	/**
	 * The separator text comes from a separator element and has no node type of its own in this
	 * package.
	 */
	public StringType separator;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_DLbl
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// A repeated element overwrites its field, so only the node for its last occurrence is
		// kept; unknown names throw a RuntimeException.
		if ("idx".equals(name))	//$NON-NLS-1$
		{
			this.index = new UnsignedIntValue();
			child = index;
		}
		else if ("delete".equals(name))	//$NON-NLS-1$
		{
			this.delete = new BooleanValue();
			child = delete;
		}
		else if ("layout".equals(name))	//$NON-NLS-1$
		{
			this.layout = new Layout();
			child = layout;
		}
		else if ("tx".equals(name))	//$NON-NLS-1$
		{
			this.text = new Text();
			child = text;
		}
		else if ("numFmt".equals(name))	//$NON-NLS-1$
		{
			this.numFmt = new NumFmt();
			child = numFmt;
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
		else if ("dLblPos".equals(name))	//$NON-NLS-1$
		{
			this.dLblPos = new DLblPos();
			child = dLblPos;
		}
		else if ("showLegendKey".equals(name))	//$NON-NLS-1$
		{
			this.showLegendKey = new BooleanValue();
			child = showLegendKey;
		}
		else if ("showVal".equals(name))	//$NON-NLS-1$
		{
			this.showVal = new BooleanValue();
			child = showVal;
		}
		else if ("showCatName".equals(name))	//$NON-NLS-1$
		{
			this.showCatName = new BooleanValue();
			child = showCatName;
		}
		else if ("showSerName".equals(name))	//$NON-NLS-1$
		{
			this.showSerName = new BooleanValue();
			child = showSerName;
		}
		else if ("showPercent".equals(name))	//$NON-NLS-1$
		{
			this.showPercent = new BooleanValue();
			child = showPercent;
		}
		else if ("showBubbleSize".equals(name))	//$NON-NLS-1$
		{
			this.showBubbleSize = new BooleanValue();
			child = showBubbleSize;
		}
		else if ("separator".equals(name))	//$NON-NLS-1$
		{
			this.separator = new StringType();
			child = separator;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_DLbl' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
