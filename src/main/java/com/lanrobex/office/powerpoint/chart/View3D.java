/*
 * Node for a 3D view element. It reads no attributes and turns each of seven child names (rotX,
 * hPercent, rotY, depthPercent, rAngAx, perspective, extLst) into a new node kept in a field.
 * Missing children leave null fields, a repeat replaces the earlier node, and other names throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class View3D extends ElementNode
{
	/**
	 * rotationX and rotationY come from the rotX and rotY children and use separate RotX and RotY
	 * types.
	 */
	public RotX rotationX;

	public HPercent hPercent;

	public RotY rotationY;

	public DepthPercent depthPercent;

	/**
	 * Filled from the rAngAx child, whose name differs from the field's.
	 */
	public BooleanValue rightAngleAxes;

	public Perspective perspective;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_View3D
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("rotX".equals(name))	//$NON-NLS-1$
		{
			this.rotationX = new RotX();
			child = rotationX;
		}
		else if ("hPercent".equals(name))	//$NON-NLS-1$
		{
			this.hPercent = new HPercent();
			child = hPercent;
		}
		else if ("rotY".equals(name))	//$NON-NLS-1$
		{
			this.rotationY = new RotY();
			child = rotationY;
		}
		else if ("depthPercent".equals(name))	//$NON-NLS-1$
		{
			this.depthPercent = new DepthPercent();
			child = depthPercent;
		}
		else if ("rAngAx".equals(name))	//$NON-NLS-1$
		{
			this.rightAngleAxes = new BooleanValue();
			child = rightAngleAxes;
		}
		else if ("perspective".equals(name))	//$NON-NLS-1$
		{
			this.perspective = new Perspective();
			child = perspective;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = this.extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_View3D' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
