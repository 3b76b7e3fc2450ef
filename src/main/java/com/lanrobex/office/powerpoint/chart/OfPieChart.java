/*
 * Builds the node for a pie-of-pie or bar-of-pie group by creating the matching node for each
 * child tag, storing it and returning it to the caller. Single-valued tags land in one field each,
 * while ser and serLines append to lists, so several of them keep their order. Unknown tags throw
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for a pie-of-pie or bar-of-pie chart group (ofPieChart); series collect in a list in
 * document order.
 */
public class OfPieChart extends ElementNode
{
	public OfPieType ofPieType;

	public BooleanValue varyColors;

	/**
	 * Each ser child becomes a DoughnutSeries node; the list is empty when no ser tag appears.
	 */
	public List<DoughnutSeries> series = new ArrayList<DoughnutSeries>();

	public DLbls dataLabels;

	public GapAmount gapWidth;

	public SplitType splitType;

	public DoubleVal splitPosition;

	public CustomSplit customSplit;

	public SecondPieSize secondPieSize;

	/**
	 * Each serLines child is kept as a generic node with no typed fields; the list is empty when
	 * none appears.
	 */
	public List<GenericElement> seriesLines = new ArrayList<GenericElement>();

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_OfPieChart
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// For single-valued tags, a repeat replaces the node in its field, so only the last
		// occurrence survives; fields of absent tags stay null.
		if ("ofPieType".equals(name))	//$NON-NLS-1$
		{
			this.ofPieType = new OfPieType();
			child = ofPieType;
		}
		else if ("varyColors".equals(name))	//$NON-NLS-1$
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
		else if ("gapWidth".equals(name))	//$NON-NLS-1$
		{
			this.gapWidth = new GapAmount();
			child = gapWidth;
		}
		else if ("splitType".equals(name))	//$NON-NLS-1$
		{
			this.splitType = new SplitType();
			child = splitType;
		}
		else if ("splitPos".equals(name))	//$NON-NLS-1$
		{
			this.splitPosition = new DoubleVal();
			child = splitPosition;
		}
		else if ("custSplit".equals(name))	//$NON-NLS-1$
		{
			this.customSplit = new CustomSplit();
			child = customSplit;
		}
		else if ("secondPieSize".equals(name))	//$NON-NLS-1$
		{
			this.secondPieSize = new SecondPieSize();
			child = secondPieSize;
		}
		else if ("serLines".equals(name))	//$NON-NLS-1$
		{
			GenericElement item = new GenericElement();
			this.seriesLines.add(item);
			child = item;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_OfPieChart' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
