/*
 * Builds the node tree for a 3D surface chart element. The single-valued children wireframe,
 * bandFmts and extLst go into fields, while ser and axId children are appended to lists in the
 * order they appear. Unknown child names throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Surface3DChart extends ElementNode
{
	public BooleanValue wireframe;
	/**
	 * Holds only SurfaceSeries nodes, in document order.
	 */
	public List series = new ArrayList();
	public BandFormats bandFormats;
	/**
	 * Holds one UnsignedIntValue node per axId child, so two axId children give a list of size two
	 * in that order.
	 */
	public List axIds = new ArrayList();
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_Surface3DChart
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
			throw new RuntimeException("Element 'CT_Surface3DChart' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
