/*
 * Maps the children of a pie group to nodes. The single-valued tags (varyColors, dLbls,
 * firstSliceAng, extLst) fill one field each, every ser appends a new DoughnutSeries to series,
 * and each new node is returned to the caller. The element has no attributes.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for a pie chart group; series collect in a list in document order.
 */
public class PieChart extends ElementNode
{
	public BooleanValue varyColors;

	public List<DoughnutSeries> series = new ArrayList<DoughnutSeries>();

	public DLbls dataLabels;

	/**
	 * Stays null when no firstSliceAng tag is present; this node sets no default angle.
	 */
	public FirstSliceAngle firstSliceAngle;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_PieChart
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// A later tag of the same single-valued kind replaces the earlier node; an unexpected tag
		// throws a RuntimeException.
		if ("varyColors".equals(name))	//$NON-NLS-1$
		{
			this.varyColors = new BooleanValue();
			child = varyColors;
		}
		else if ("ser".equals(name))	//$NON-NLS-1$
		{
			DoughnutSeries item = new DoughnutSeries();
			this.series.add(item);
			child = item;
		}
		else if ("dLbls".equals(name))	//$NON-NLS-1$
		{
			this.dataLabels = new DLbls();
			child = dataLabels;
		}
		else if ("firstSliceAng".equals(name))	//$NON-NLS-1$
		{
			this.firstSliceAngle = new FirstSliceAngle();
			child = firstSliceAngle;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_PieChart' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
