/*
 * Builds the node of a 3D bar chart group while its XML is read. createChild makes a node for each
 * known child element name, stores it on this object and returns it. Any other name stops the read
 * with a RuntimeException. A single-valued element that repeats replaces its field, so only the
 * last one is kept; ser and axId append instead.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for a 3D bar chart group; series and axis ids repeat and collect in lists in document order.
 */
public class Bar3DChart extends ElementNode
{
	public BarDir barDirection;

	public Grouping grouping;

	public BooleanValue varyColors;

	/**
	 * One entry per ser element, in the order read; the list starts empty and is never null.
	 */
	public List<BarSeries> series = new ArrayList<BarSeries>();

	public DLbls dataLabels;

	public GapAmount gapWidth;

	public GapAmount gapDepth;

	public Shape shape;

	/**
	 * Axis ids in document order; they hold the values that the axes' own axId elements carry,
	 * such as CategoryAxis.axId.
	 */
	public List<UnsignedIntValue> axisIds = new ArrayList<UnsignedIntValue>();

	public ExtensionList extensionList;

	/**
	 * No attribute is read here; all content comes from child elements.
	 */
	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Bar3DChart
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("barDir".equals(name))	//$NON-NLS-1$
		{
			this.barDirection = new BarDir();
			child = barDirection;
		}
		else if ("grouping".equals(name))	//$NON-NLS-1$
		{
			this.grouping = new Grouping();
			child = grouping;
		}
		else if ("varyColors".equals(name))	//$NON-NLS-1$
		{
			this.varyColors = new BooleanValue();
			child = varyColors;
		}
		else if ("ser".equals(name))	//$NON-NLS-1$
		{
			// Each ser gets a new node, so every series keeps its own data.
			BarSeries item = new BarSeries();
			this.series.add(item);
			child = item;
		}
		else if ("dLbls".equals(name))	//$NON-NLS-1$
		{
			this.dataLabels = new DLbls();
			child = dataLabels;
		}
		else if ("gapWidth".equals(name))	//$NON-NLS-1$
		{
			this.gapWidth = new GapAmount();
			child = gapWidth;
		}
		else if ("gapDepth".equals(name))	//$NON-NLS-1$
		{
			this.gapDepth = new GapAmount();
			child = gapDepth;
		}
		else if ("shape".equals(name))	//$NON-NLS-1$
		{
			this.shape = new Shape();
			child = shape;
		}
		else if ("axId".equals(name))	//$NON-NLS-1$
		{
			UnsignedIntValue item = new UnsignedIntValue();
			this.axisIds.add(item);
			child = item;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_Bar3DChart' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
