/*
 * Builds one content-part element from its attributes and up to three kinds of child: non-visual
 * properties, a 2D transform and an extension list. findChild creates a fresh child object for
 * each recognised local name in the tested namespace, stores it in the matching field and returns
 * it so the parser can fill it. A repeated child replaces the earlier one. readAttributes keeps
 * bwMode only when it is present.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chart.ExtensionList;
import com.lanrobex.office.powerpoint.theme.Transform2D;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class GvmlContentPart extends ElementNode
{

	public GvmlContentPart()
	{
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		ElementNode elementnode;
		// Unknown names, and known names in any other namespace, fall through to the
		// RuntimeException.
		if("nvContentPartPr".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
		{
			nonVisualProps = new GvmlContentPartNonVisual();
			elementnode = nonVisualProps;
		} else
		if("xfrm".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
		{
			transform = new Transform2D();
			elementnode = transform;
		} else
		if("extLst".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
		{
			extensionList = new ExtensionList();
			elementnode = extensionList;
		} else
		{
			throw new RuntimeException("Element 'CT_GvmlContentPart' sholdn't have child element '" + localName + "'!");
		}
		return elementnode;
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		String s = attributes.getValue("", "bwMode");
		if(s != null)
			blackWhiteMode = new String(s);
		// r:id is required, so it is read without a null check
		String s1 = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		// When r:id is absent, getValue returns null and new String(null) throws a
		// NullPointerException.
		relationshipId = new String(s1);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	public String blackWhiteMode;
	public String relationshipId;
	public GvmlContentPartNonVisual nonVisualProps;
	public Transform2D transform;
	public ExtensionList extensionList;
}
