/*
 * Node for a value axis element. It reads no attributes and sends each of twenty-one recognised
 * child names to a new node of the matching type, which it stores in its field and returns. Absent
 * children leave their fields null, a repeated name keeps only the last node, and an unrecognised
 * name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

public class ValueAxis extends ElementNode
{
	/**
	 * axId and crossAxId are both UnsignedIntValue nodes, and crossAxId is filled from the crossAx
	 * child, whose name differs from the field's.
	 */
	public UnsignedIntValue axId;
	
	public Scaling scaling;
	
	public BooleanValue delete;

	public AxisPosition axPos;

	/**
	 * Major and minor gridlines share the GridLines type and differ only by the child name that
	 * created them.
	 */
	public GridLines majorGridlines;
	
	public GridLines minorGridlines;
	
	public Title title;
	
	public NumFmt numberFormat;
	
	/**
	 * Each TickMark keeps "cross" when its element has no val attribute, so majorTickMark and
	 * minorTickMark then read "cross".
	 */
	public TickMark majorTickMark;
	
	public TickMark minorTickMark;
	
	/**
	 * Holds "nextTo" when the tickLblPos element has no val.
	 */
	public TickLabelPosition tickLabelPosition;
	
	public ShapeProperties shapeProperties;
	
	public TextProperties textProperties;
	
	public UnsignedIntValue crossAxId;
	
	public Crosses crosses;
	
	/**
	 * crosses and crossesAt are stored independently, so both are set if both children appear.
	 */
	public DoubleVal crossesAt;
	
	public CrossBetween crossBetween;
	
	/**
	 * majorUnit and minorUnit parse val as a double, so val="0.25" gives 0.25, and they throw if
	 * val is missing.
	 */
	public AxisUnit majorUnit;
	
	public AxisUnit minorUnit;
	
	public DispUnits dispUnits;
	
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_ValAx
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// Each name goes to its own field, so the order of children inside the element does not
		// affect which fields get filled.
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
			this.numberFormat = new NumFmt();
			child = numberFormat;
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
			this.tickLabelPosition = new TickLabelPosition();
			child = tickLabelPosition;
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
			this.crossAxId = new UnsignedIntValue();
			child = crossAxId;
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
		else if ("crossBetween".equals(name))	//$NON-NLS-1$
		{
			this.crossBetween = new CrossBetween();
			child = crossBetween;
		}
		else if ("majorUnit".equals(name))	//$NON-NLS-1$
		{
			this.majorUnit = new AxisUnit();
			child = majorUnit;
		}
		else if ("minorUnit".equals(name))	//$NON-NLS-1$
		{
			this.minorUnit = new AxisUnit();
			child = minorUnit;
		}
		else if ("dispUnits".equals(name))	//$NON-NLS-1$
		{
			this.dispUnits = new DispUnits();
			child = dispUnits;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = this.extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_ValAx' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}

}
