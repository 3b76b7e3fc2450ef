/*
 * Leaf picture-effect element with trans and detail integers, which change only when their
 * attributes are present. Any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectPhotocopy extends ElementNode
{

    public PictureEffectPhotocopy()
    {
        // Unlike the other effect classes here, transparency starts at 30 rather than 0, so an
        // element without trans keeps 30, and detail keeps 3.
        transparency = 30;
        detail = 3;
    }

    @Override
    public ElementNode findChild(String namespace, String localName)
    {
        throw new RuntimeException("Element 'CT_PictureEffectPhotocopy' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
        String s = attributes.getValue("", "trans");
        if(s != null)
            transparency = Integer.parseInt(s);
        String s1 = attributes.getValue("", "detail");
        if(s1 != null)
            detail = Integer.parseInt(s1);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }

    public int transparency;
    public int detail;
}
