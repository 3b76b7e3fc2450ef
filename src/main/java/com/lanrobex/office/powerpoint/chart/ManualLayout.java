/*
 * Builds a manual layout node from its children: createChild stores each known child in its field
 * and returns it for reading. The five mode-like children (layoutTarget, xMode, yMode, wMode,
 * hMode) all become LayoutMode nodes and the four numbers x, y, w, h become DoubleVal nodes, so
 * only the field shows which is which. readAttributes reads nothing, and unknown names throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for a manual layout: the target and the modes and values of x, y, width and height.
 */
public class ManualLayout extends ElementNode
{
	public LayoutMode layoutTarget;

	public LayoutMode xMode;

	public LayoutMode yMode;

	public LayoutMode widthMode;

	public LayoutMode heightMode;

	/**
	 * Each of x, y, width and height stays null when its element is absent.
	 */
	public DoubleVal x;

	public DoubleVal y;

	public DoubleVal width;

	public DoubleVal height;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_ManualLayout
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("layoutTarget".equals(name))	//$NON-NLS-1$
		{
			this.layoutTarget = new LayoutMode();
			child = layoutTarget;
		}
		else if ("xMode".equals(name))	//$NON-NLS-1$
		{
			this.xMode = new LayoutMode();
			child = xMode;
		}
		else if ("yMode".equals(name))	//$NON-NLS-1$
		{
			this.yMode = new LayoutMode();
			child = yMode;
		}
		else if ("wMode".equals(name))	//$NON-NLS-1$
		{
			// Short element names map to longer fields: wMode and hMode fill widthMode and
			// heightMode, and w and h fill width and height.
			this.widthMode = new LayoutMode();
			child = widthMode;
		}
		else if ("hMode".equals(name))	//$NON-NLS-1$
		{
			this.heightMode = new LayoutMode();
			child = heightMode;
		}
		else if ("x".equals(name))	//$NON-NLS-1$
		{
			this.x = new DoubleVal();
			child = x;
		}
		else if ("y".equals(name))	//$NON-NLS-1$
		{
			this.y = new DoubleVal();
			child = y;
		}
		else if ("w".equals(name))	//$NON-NLS-1$
		{
			this.width = new DoubleVal();
			child = width;
		}
		else if ("h".equals(name))	//$NON-NLS-1$
		{
			this.height = new DoubleVal();
			child = height;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_ManualLayout' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
