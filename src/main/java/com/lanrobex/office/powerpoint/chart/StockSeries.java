/*
 * Builds the node for one line series by mapping each child tag to a new node, storing it and
 * returning it to the caller. Most tags fill one field each, and a repeat replaces the earlier
 * node; dPt and trendline append to lists in document order. Unknown tags throw a
 * RuntimeException, and the element has no attributes.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for one line series, as line and stock charts hold them.
 */
public class StockSeries extends ElementNode
{
	public UnsignedIntValue index;

	public UnsignedIntValue order;

	public SerTx text;

	public ShapeProperties shapeProperties;

	/**
	 * Null when no marker tag is present.
	 */
	public Marker marker;

	public List<DataPoint> dataPoints = new ArrayList<DataPoint>();

	public DLbls dataLabels;

	public List<Trendline> trendlines = new ArrayList<Trendline>();

	/**
	 * A single field, so when several errBars tags appear only the last is kept, unlike the list
	 * in the area series node.
	 */
	public ErrBars errorBars;

	public AxDataSource categories;

	/**
	 * val becomes a NumVal: its numRef carries the formula with a NumLit cache, while its numLit
	 * carries literal numbers.
	 */
	public NumVal values;

	/**
	 * Null when no smooth tag is present; this node sets no default.
	 */
	public BooleanValue smooth;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_LineSer
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// Tags are matched by exact, case-sensitive name through String.equals.
		if ("idx".equals(name))	//$NON-NLS-1$
		{
			this.index = new UnsignedIntValue();
			child = index;
		}
		else if ("order".equals(name))	//$NON-NLS-1$
		{
			this.order = new UnsignedIntValue();
			child = order;
		}
		else if ("tx".equals(name))	//$NON-NLS-1$
		{
			this.text = new SerTx();
			child = text;
		}
		else if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else if ("marker".equals(name))	//$NON-NLS-1$
		{
			this.marker = new Marker();
			child = marker;
		}
		else if ("dPt".equals(name))	//$NON-NLS-1$
		{
			DataPoint item = new DataPoint();
			this.dataPoints.add(item);
			child = item;
		}
		else if ("dLbls".equals(name))	//$NON-NLS-1$
		{
			this.dataLabels = new DLbls();
			child = dataLabels;
		}
		else if ("trendline".equals(name))	//$NON-NLS-1$
		{
			Trendline item = new Trendline();
			this.trendlines.add(item);
			child = item;
		}
		else if ("errBars".equals(name))	//$NON-NLS-1$
		{
			this.errorBars = new ErrBars();
			child = errorBars;
		}
		else if ("cat".equals(name))	//$NON-NLS-1$
		{
			this.categories = new AxDataSource();
			child = categories;
		}
		else if ("val".equals(name))	//$NON-NLS-1$
		{
			this.values = new NumVal();
			child = values;
		}
		else if ("smooth".equals(name))	//$NON-NLS-1$
		{
			this.smooth = new BooleanValue();
			child = smooth;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_LineSer' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
