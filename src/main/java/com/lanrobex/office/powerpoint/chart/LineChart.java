/*
 * Builds one line chart group from its children: createChild makes a node for each known name and
 * returns it to be filled, keeping single settings in fields and appending ser and axId nodes to
 * lists. Series are read as StockSeries nodes. readAttributes reads nothing, and unknown names
 * throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for a line chart group; series and axis ids repeat and collect in lists in document order.
 */
public class LineChart extends ElementNode
{
	public Grouping grouping;

	public BooleanValue varyColors;

	public List<StockSeries> series = new ArrayList<StockSeries>();

	public DLbls dataLabels;

	/**
	 * dropLines and hiLowLines share the GridLines type, which holds only shape properties.
	 */
	public GridLines dropLines;

	public GridLines hiLowLines;

	public UpDownBars upDownBars;

	public BooleanValue marker;

	public BooleanValue smooth;

	/**
	 * Axis ids in document order; a group with two axId elements gives a list of two whose order
	 * matches the file.
	 */
	public List<UnsignedIntValue> axisIds = new ArrayList<UnsignedIntValue>();

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_LineChart
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// Apart from ser and axId, a repeated name replaces the node held in its field.
		if ("grouping".equals(name))	//$NON-NLS-1$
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
			// Each ser appends a fresh StockSeries, so the series list keeps every series in
			// order.
			StockSeries item = new StockSeries();
			this.series.add(item);
			child = item;
		}
		else if ("dLbls".equals(name))	//$NON-NLS-1$
		{
			this.dataLabels = new DLbls();
			child = dataLabels;
		}
		else if ("dropLines".equals(name))	//$NON-NLS-1$
		{
			this.dropLines = new GridLines();
			child = dropLines;
		}
		else if ("hiLowLines".equals(name))	//$NON-NLS-1$
		{
			this.hiLowLines = new GridLines();
			child = hiLowLines;
		}
		else if ("upDownBars".equals(name))	//$NON-NLS-1$
		{
			this.upDownBars = new UpDownBars();
			child = upDownBars;
		}
		else if ("marker".equals(name))	//$NON-NLS-1$
		{
			this.marker = new BooleanValue();
			child = marker;
		}
		else if ("smooth".equals(name))	//$NON-NLS-1$
		{
			this.smooth = new BooleanValue();
			child = smooth;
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
			throw new RuntimeException("Element 'CT_LineChart' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
