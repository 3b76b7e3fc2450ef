/*
 * Builds the node for a chart's chart element from its child elements: createChild takes a child's
 * local name, makes a matching node, stores it in a field and returns it so that node can read its
 * own attributes and children. readAttributes reads nothing, so all data lives in the child
 * fields, and each field stays null when its element is absent. Any name outside the thirteen it
 * knows throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * Node for the chart element of a chart space (CT_Chart): title, 3D view, walls, plot area and
 * legend.
 */
public class Chart extends ElementNode
{
	public Title title;

	public BooleanValue autoTitleDeleted;

	/**
	 * pivotFmts is stored as a GenericElement, with no chart-specific node type of its own.
	 */
	public GenericElement pivotFormats;

	public View3D view3D;

	/**
	 * floor, sideWall and backWall share the Surface node type; only the field chosen in
	 * createChild tells them apart.
	 */
	public Surface floor;

	public Surface sideWall;

	public Surface backWall;

	public PlotArea plotArea;

	public Legend legend;

	public BooleanValue plotVisOnly;

	public DispBlanksAs dispBlanksAs;

	public BooleanValue showDLblsOverMax;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Chart
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// Each branch replaces its field, so if an element is repeated only the node made for the
		// last occurrence stays reachable from here.
		if ("title".equals(name))	//$NON-NLS-1$
		{
			this.title = new Title();
			child = title;
		}
		else if ("autoTitleDeleted".equals(name))	//$NON-NLS-1$
		{
			this.autoTitleDeleted = new BooleanValue();
			child = autoTitleDeleted;
		}
		else if ("pivotFmts".equals(name))	//$NON-NLS-1$
		{
			this.pivotFormats = new GenericElement();
			child = pivotFormats;
		}
		else if ("view3D".equals(name))	//$NON-NLS-1$
		{
			this.view3D = new View3D();
			child = view3D;
		}
		else if ("floor".equals(name))	//$NON-NLS-1$
		{
			this.floor = new Surface();
			child = floor;
		}
		else if ("sideWall".equals(name))	//$NON-NLS-1$
		{
			this.sideWall = new Surface();
			child = sideWall;
		}
		else if ("backWall".equals(name))	//$NON-NLS-1$
		{
			this.backWall = new Surface();
			child = backWall;
		}
		else if ("plotArea".equals(name))	//$NON-NLS-1$
		{
			this.plotArea = new PlotArea();
			child = plotArea;
		}
		else if ("legend".equals(name))	//$NON-NLS-1$
		{
			this.legend = new Legend();
			child = legend;
		}
		else if ("plotVisOnly".equals(name))	//$NON-NLS-1$
		{
			this.plotVisOnly = new BooleanValue();
			child = plotVisOnly;
		}
		else if ("dispBlanksAs".equals(name))	//$NON-NLS-1$
		{
			this.dispBlanksAs = new DispBlanksAs();
			child = dispBlanksAs;
		}
		else if ("showDLblsOverMax".equals(name))	//$NON-NLS-1$
		{
			this.showDLblsOverMax = new BooleanValue();
			child = showDLblsOverMax;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_Chart' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
