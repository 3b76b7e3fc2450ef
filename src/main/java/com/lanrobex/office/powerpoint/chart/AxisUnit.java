/*
 * Parses the val attribute of a childless element into a double, so val="0.5" gives 0.5. A missing
 * or non-numeric val makes Double.parseDouble throw, and any child element is rejected with an
 * exception.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AxisUnit extends ElementNode
{
	public double value;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	"val"
		this.value = Double.parseDouble(attrs.getValue("", "val"));	//$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element 'CT_AxisUnit' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
