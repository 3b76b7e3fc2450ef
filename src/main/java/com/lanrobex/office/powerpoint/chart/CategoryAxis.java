/*
 * Builds the node of a category axis while its XML is read. createChild makes a node for each
 * known child name, stores it in a field and returns it. Because every branch assigns a field, a
 * repeated element keeps only its last node. Any other name throws a RuntimeException. The class
 * reads no attributes and checks no element order, and it does not check which children are
 * present together.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

/**
 * Node for a category axis; every child replaces its field, so a repeated element keeps only
 * its last occurrence.
 */
public class CategoryAxis extends ElementNode
{
	/**
	 * This axis's own id, the value a chart group's axisIds list refers to.
	 */
	public UnsignedIntValue axId;

	public Scaling scaling;

	/**
	 * A delete element without val reads as true, since BooleanValue defaults to true.
	 */
	public BooleanValue delete;

	public AxisPosition axPos;

	public GridLines majorGridlines;

	public GridLines minorGridlines;

	public Title title;

	public NumFmt numFmt;

	public TickMark majorTickMark;

	public TickMark minorTickMark;

	public TickLabelPosition tickLblPos;

	public ShapeProperties shapeProperties;

	public TextProperties textProperties;

	/**
	 * Id of the axis this one crosses, matched against that axis's axId.
	 */
	public UnsignedIntValue crossAx;

	/**
	 * crosses and crossesAt are both kept if both appear; nothing here picks one.
	 */
	public Crosses crosses;

	public DoubleVal crossesAt;

	public BooleanValue auto;

	public LabelAlignment lblAlgn;

	public LabelOffset lblOffset;

	/**
	 * Skip nodes for tick labels and tick marks are separate fields, so each spacing is read on
	 * its own.
	 */
	public Skip tickLblSkip;

	public Skip tickMarkSkip;

	public BooleanValue noMultiLvlLbl;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_CatAx
	}

	/**
	 * Chooses the node by exact, case-sensitive name; each child type is a different node class
	 * even where two names share one, such as majorTickMark and minorTickMark both using TickMark.
	 */
	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("axId".equals(name))	//$NON-NLS-1$
		{
			this.axId = new UnsignedIntValue();
			child = axId;
		}
		else if ("scaling".equals(name))	//$NON-NLS-1$
		{
			this.scaling = new Scaling();
			child = scaling;
		}
		else if ("delete".equals(name))	//$NON-NLS-1$
		{
			this.delete = new BooleanValue();
			child = delete;
		}
		else if ("axPos".equals(name))	//$NON-NLS-1$
		{
			this.axPos = new AxisPosition();
			child = axPos;
		}
		else if ("majorGridlines".equals(name))	//$NON-NLS-1$
		{
			this.majorGridlines = new GridLines();
			child = majorGridlines;
		}
		else if ("minorGridlines".equals(name))	//$NON-NLS-1$
		{
			this.minorGridlines = new GridLines();
			child = minorGridlines;
		}
		else if ("title".equals(name))	//$NON-NLS-1$
		{
			this.title = new Title();
			child = title;
		}
		else if ("numFmt".equals(name))	//$NON-NLS-1$
		{
			this.numFmt = new NumFmt();
			child = numFmt;
		}
		else if ("majorTickMark".equals(name))	//$NON-NLS-1$
		{
			this.majorTickMark = new TickMark();
			child = majorTickMark;
		}
		else if ("minorTickMark".equals(name))	//$NON-NLS-1$
		{
			this.minorTickMark = new TickMark();
			child = minorTickMark;
		}
		else if ("tickLblPos".equals(name))	//$NON-NLS-1$
		{
			this.tickLblPos = new TickLabelPosition();
			child = tickLblPos;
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
		else if ("crossAx".equals(name))	//$NON-NLS-1$
		{
			this.crossAx = new UnsignedIntValue();
			child = crossAx;
		}
		else if ("crosses".equals(name))	//$NON-NLS-1$
		{
			this.crosses = new Crosses();
			child = crosses;
		}
		else if ("crossesAt".equals(name))	//$NON-NLS-1$
		{
			this.crossesAt = new DoubleVal();
			child = crossesAt;
		}
		else if ("auto".equals(name))	//$NON-NLS-1$
		{
			this.auto = new BooleanValue();
			child = auto;
		}
		else if ("lblAlgn".equals(name))	//$NON-NLS-1$
		{
			this.lblAlgn = new LabelAlignment();
			child = lblAlgn;
		}
		else if ("lblOffset".equals(name))	//$NON-NLS-1$
		{
			this.lblOffset = new LabelOffset();
			child = lblOffset;
		}
		else if ("tickLblSkip".equals(name))	//$NON-NLS-1$
		{
			this.tickLblSkip = new Skip();
			child = tickLblSkip;
		}
		else if ("tickMarkSkip".equals(name))	//$NON-NLS-1$
		{
			this.tickMarkSkip = new Skip();
			child = tickMarkSkip;
		}
		else if ("noMultiLvlLbl".equals(name))	//$NON-NLS-1$
		{
			this.noMultiLvlLbl = new BooleanValue();
			child = noMultiLvlLbl;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_CatAx' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
