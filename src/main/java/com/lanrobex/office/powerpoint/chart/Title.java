/*
 * Node for a title element. Each of its six recognised children (tx, layout, overlay, spPr, txPr,
 * extLst) creates a new node that is stored in the field for that kind and returned. No attributes
 * are read, a repeated child replaces the earlier node, and unknown children throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

public class Title extends ElementNode
{
	/**
	 * Text node for the title's tx child, which can carry a string reference or rich text.
	 */
	public Text text;
	
	public Layout layout;
	
	public BooleanValue overlay;
	
	public ShapeProperties shapeProperties;
	
	public TextProperties textProperties;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Title
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("tx".equals(name))	//$NON-NLS-1$
		{
			this.text = new Text();
			child = text;
		}
		else if ("layout".equals(name))	//$NON-NLS-1$
		{
			this.layout = new Layout();
			child = layout;
		}
		else if ("overlay".equals(name))	//$NON-NLS-1$
		{
			this.overlay = new BooleanValue();
			child = overlay;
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
			throw new RuntimeException("Element 'CT_Title' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
