/*
 * Reads ten lock flags from attribute values into booleans, plus an optional extension list child.
 * Every flag starts false in the constructor and changes only when its attribute is present, so a
 * missing attribute leaves false. A present value counts as true when Boolean.parseBoolean accepts
 * it or it is exactly "1"; anything else, including "0", sets false. The only accepted child is
 * extLst in the namespace tested by findChild, and createChild forwards to it with a null
 * namespace.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chart.ExtensionList;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ContentPartLocking extends ElementNode
{

	public ContentPartLocking()
	{
		// These explicit defaults matter because readAttributes skips absent attributes rather
		// than resetting them.
		noGroup = false;
		noSelect = false;
		noRotation = false;
		noChangeAspect = false;
		noMove = false;
		noResize = false;
		noEditPoints = false;
		noAdjustHandles = false;
		noChangeArrowheads = false;
		noChangeShapeType = false;
	}

	@Override
	public ElementNode findChild(String namespace, String localName)
	{
		// A second extLst replaces the earlier list, so only the last one parsed is kept.
		if("extLst".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
		{
			extensionList = new ExtensionList();
			return extensionList;
		} else
		{
			throw new RuntimeException("Element 'CT_ContentPartLocking' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes)
	{
		// Example: noGrp="1" gives true, noGrp="TRUE" gives true, and noGrp="yes" gives false.
		String s = attributes.getValue("", "noGrp");
		if(s != null)
			noGroup = Boolean.parseBoolean(s) || "1".equals(s);
		String s1 = attributes.getValue("", "noSelect");
		if(s1 != null)
			noSelect = Boolean.parseBoolean(s1) || "1".equals(s1);
		String s2 = attributes.getValue("", "noRot");
		if(s2 != null)
			noRotation = Boolean.parseBoolean(s2) || "1".equals(s2);
		String s3 = attributes.getValue("", "noChangeAspect");
		if(s3 != null)
			noChangeAspect = Boolean.parseBoolean(s3) || "1".equals(s3);
		String s4 = attributes.getValue("", "noMove");
		if(s4 != null)
			noMove = Boolean.parseBoolean(s4) || "1".equals(s4);
		String s5 = attributes.getValue("", "noResize");
		if(s5 != null)
			noResize = Boolean.parseBoolean(s5) || "1".equals(s5);
		String s6 = attributes.getValue("", "noEditPoints");
		if(s6 != null)
			noEditPoints = Boolean.parseBoolean(s6) || "1".equals(s6);
		String s7 = attributes.getValue("", "noAdjustHandles");
		if(s7 != null)
			noAdjustHandles = Boolean.parseBoolean(s7) || "1".equals(s7);
		String s8 = attributes.getValue("", "noChangeArrowheads");
		if(s8 != null)
			noChangeArrowheads = Boolean.parseBoolean(s8) || "1".equals(s8);
		String s9 = attributes.getValue("", "noChangeShapeType");
		if(s9 != null)
			noChangeShapeType = Boolean.parseBoolean(s9) || "1".equals(s9);
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

	/**
	 * Filled from the noGrp attribute; the field name differs from the attribute name, as
	 * noRotation does from noRot.
	 */
	public boolean noGroup;
	public boolean noSelect;
	public boolean noRotation;
	public boolean noChangeAspect;
	public boolean noMove;
	public boolean noResize;
	public boolean noEditPoints;
	public boolean noAdjustHandles;
	public boolean noChangeArrowheads;
	public boolean noChangeShapeType;
	public ExtensionList extensionList;
}
