/*
 * Maps the children of a surface chart element onto fields. wireframe, bandFmts and extLst each
 * keep one node, and a later duplicate replaces the earlier one. Every ser and axId child adds a
 * new entry to its list, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class SurfaceChart extends ElementNode
{
	public BooleanValue wireframe;
	/**
	 * Filled only with SurfaceSeries nodes, in the order the ser children arrive.
	 */
	public List series = new ArrayList();
	public BandFormats bandFormats;
	/**
	 * Each entry is an UnsignedIntValue whose value comes from that axId element's val attribute.
	 */
	public List axIds = new ArrayList();
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_SurfaceChart
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("wireframe".equals(name))	//$NON-NLS-1$
		{
			this.wireframe = new BooleanValue();
			child = wireframe;
		}
		else if ("ser".equals(name))	//$NON-NLS-1$
		{
			child = new SurfaceSeries();
			this.series.add(child);
		}
		else if ("bandFmts".equals(name))	//$NON-NLS-1$
		{
			this.bandFormats = new BandFormats();
			child = bandFormats;
		}
		else if ("axId".equals(name))	//$NON-NLS-1$
		{
			child = new UnsignedIntValue();
			this.axIds.add(child);
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = this.extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_SurfaceChart' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
