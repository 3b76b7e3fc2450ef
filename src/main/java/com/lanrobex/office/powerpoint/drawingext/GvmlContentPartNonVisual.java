/*
 * Holds the non-visual part of a content part: general drawing properties and ink content-part
 * properties, each created by findChild when its child element appears in the tested namespace.
 * The element has no attributes, so readAttributes does nothing, and any other child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.theme.NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class GvmlContentPartNonVisual extends ElementNode
{

	public GvmlContentPartNonVisual()
	{
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		ElementNode elementnode;
		if("cNvPr".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
		{
			// A later cNvPr replaces this object, so only the last one read remains.
			drawingProps = new NonVisualDrawingProps();
			elementnode = drawingProps;
		} else
		if("cNvContentPartPr".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
		{
			contentPartProps = new NonVisualInkContentPartProperties();
			elementnode = contentPartProps;
		} else
		{
			throw new RuntimeException("Element 'CT_GvmlContentPartNonVisual' sholdn't have child element '" + localName + "'!");
		}
		return elementnode;
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public NonVisualDrawingProps drawingProps;
	public NonVisualInkContentPartProperties contentPartProps;
}
