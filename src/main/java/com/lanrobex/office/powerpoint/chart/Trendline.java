/*
 * Node for a trendline element. It reads no attributes and maps twelve child names onto fields,
 * creating a new node of the matching type for each and returning it. Absent children leave their
 * fields null, a repeated name replaces the earlier node, and any other name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.StringType;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

public class Trendline extends ElementNode
{
	public StringType name;
	
	public ShapeProperties shapeProperties;
	
	public TrendlineType trendlineType;
	
	public TrendlineOrder order;
	
	public TrendlinePeriod period;
	
	/**
	 * forward, backward and intercept are all DoubleVal nodes, told apart only by their element
	 * names.
	 */
	public DoubleVal forward;
	
	public DoubleVal backward;
	
	public DoubleVal intercept;
	
	/**
	 * dispRSqr and dispEq are separate BooleanValue nodes, each from its own child element.
	 */
	public BooleanValue dispRSqr;
	
	public BooleanValue dispEq;
	
	public TrendlineLabel trendlineLabel;
	
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Trendline
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("name".equals(name))	//$NON-NLS-1$
		{
			// The assignment must go through this.name because the String parameter named name
			// hides the field.
			this.name = new StringType();
			child = this.name;
		}
		else if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else if ("trendlineType".equals(name))	//$NON-NLS-1$
		{
			this.trendlineType = new TrendlineType();
			child = trendlineType;
		}
		else if ("order".equals(name))	//$NON-NLS-1$
		{
			this.order = new TrendlineOrder();
			child = order;
		}
		else if ("period".equals(name))	//$NON-NLS-1$
		{
			this.period = new TrendlinePeriod();
			child = period;
		}
		else if ("forward".equals(name))	//$NON-NLS-1$
		{
			this.forward = new DoubleVal();
			child = forward;
		}
		else if ("backward".equals(name))	//$NON-NLS-1$
		{
			this.backward = new DoubleVal();
			child = backward;
		}
		else if ("intercept".equals(name))	//$NON-NLS-1$
		{
			this.intercept = new DoubleVal();
			child = intercept;
		}
		else if ("dispRSqr".equals(name))	//$NON-NLS-1$
		{
			this.dispRSqr = new BooleanValue();
			child = dispRSqr;
		}
		else if ("dispEq".equals(name))	//$NON-NLS-1$
		{
			this.dispEq = new BooleanValue();
			child = dispEq;
		}
		else if ("trendlineLbl".equals(name))	//$NON-NLS-1$
		{
			this.trendlineLabel = new TrendlineLabel();
			child = this.trendlineLabel;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = this.extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_Trendline' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
