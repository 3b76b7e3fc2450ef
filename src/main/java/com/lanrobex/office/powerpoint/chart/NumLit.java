package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Number data: the format code, the point count and the points in document order. ptCount is
 * never checked against the number of points collected.
 */
public class NumLit extends ElementNode
{
	public XstringText formatCode;

	public UnsignedIntValue ptCount;

	public List<NumPoint> points = new ArrayList<NumPoint>();

	public ExtensionList extensionList;

	/**
	 * This element has no attributes; all its content comes from child elements.
	 */
	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_NumData
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// A repeated formatCode, ptCount or extLst tag replaces the earlier node, so only the last
		// one is kept.
		if ("formatCode".equals(name))	//$NON-NLS-1$
		{
			this.formatCode = new XstringText();
			child = formatCode;
		}
		else if ("ptCount".equals(name))	//$NON-NLS-1$
		{
			this.ptCount = new UnsignedIntValue();
			child = ptCount;
		}
		else if ("pt".equals(name))	//$NON-NLS-1$
		{
			// Points are appended as they arrive and are not keyed by idx, so gaps, duplicates and
			// out-of-order idx values are kept exactly as read.
			NumPoint item = new NumPoint();
			this.points.add(item);
			child = item;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_NumData' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
