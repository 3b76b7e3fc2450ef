/*
 * Collects band format entries in document order. Each bandFmt child becomes a new BandFormat
 * appended to the list, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BandFormats extends ElementNode
{
	/**
	 * This raw list holds only BandFormat nodes and stays empty when no bandFmt child appears.
	 */
	public List bandFormats = new ArrayList();
	
	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_BandFmts
	}

	@Override
	public ElementNode createChild(String name)
	{
		if ("bandFmt".equals(name))	//$NON-NLS-1$
		{
			BandFormat bandFormat = new BandFormat();
			this.bandFormats.add(bandFormat);
			return bandFormat;
		}
		else
			throw new RuntimeException("Element 'CT_BandFmts' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
