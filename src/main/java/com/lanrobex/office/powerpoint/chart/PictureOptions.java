/*
 * Maps each child of a picture-options element to a fresh node that is stored in its field and
 * returned to the caller. Three tags become BooleanValue flags, the picture format is kept as a
 * generic node and the stack unit as a DoubleVal. There are no attributes to read.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * Node for how a picture fill is applied to bars and walls.
 */
public class PictureOptions extends ElementNode
{
	public BooleanValue applyToFront;

	public BooleanValue applyToSides;

	public BooleanValue applyToEnd;

	public GenericElement pictureFormat;

	public DoubleVal pictureStackUnit;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_PictureOptions
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// A repeated tag replaces the earlier node, absent tags leave their field null, and any
		// other tag throws a RuntimeException.
		if ("applyToFront".equals(name))	//$NON-NLS-1$
		{
			this.applyToFront = new BooleanValue();
			child = applyToFront;
		}
		else if ("applyToSides".equals(name))	//$NON-NLS-1$
		{
			this.applyToSides = new BooleanValue();
			child = applyToSides;
		}
		else if ("applyToEnd".equals(name))	//$NON-NLS-1$
		{
			this.applyToEnd = new BooleanValue();
			child = applyToEnd;
		}
		else if ("pictureFormat".equals(name))	//$NON-NLS-1$
		{
			this.pictureFormat = new GenericElement();
			child = pictureFormat;
		}
		else if ("pictureStackUnit".equals(name))	//$NON-NLS-1$
		{
			this.pictureStackUnit = new DoubleVal();
			child = pictureStackUnit;
		}
		else
			throw new RuntimeException("Element 'CT_PictureOptions' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
