/*
 * Builds the legend node from its child elements: createChild makes a node for each known name,
 * stores it in a field or, for legendEntry, appends it to legendEntries, and returns it to be
 * filled. readAttributes reads nothing, so absent children leave their fields null, and any
 * unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for the chart legend: position, entries, layout and formatting.
 */
public class Legend extends ElementNode
{
	public LegendPos legendPos;

	/**
	 * One LegendEntry per legendEntry element, in document order; a legend with no entries gives
	 * an empty list.
	 */
	public List<LegendEntry> legendEntries = new ArrayList<LegendEntry>();

	public Layout layout;

	public BooleanValue overlay;

	public ShapeProperties shapeProperties;

	public TextProperties textProperties;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Legend
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// Every branch except legendEntry replaces its field, so a second legendPos or layout
		// element drops the first node.
		if ("legendPos".equals(name))	//$NON-NLS-1$
		{
			this.legendPos = new LegendPos();
			child = legendPos;
		}
		else if ("legendEntry".equals(name))	//$NON-NLS-1$
		{
			LegendEntry item = new LegendEntry();
			this.legendEntries.add(item);
			child = item;
		}
		else if ("layout".equals(name))	//$NON-NLS-1$
		{
			this.layout = new Layout();
			child = layout;
		}
		else if ("overlay".equals(name))	//$NON-NLS-1$
		{
			this.overlay = new BooleanValue();
			child = overlay;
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
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_Legend' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
