/*
 * Leaf picture-effect element with trans and smoothness integers, which start at 0 and 5 and are
 * overwritten only for present attributes. Any child element raises a RuntimeException, whether it
 * arrives through findChild or createChild.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectPlasticWrap extends ElementNode
{

    public PictureEffectPlasticWrap()
    {
        transparency = 0;
        smoothness = 5;
    }

    @Override
    public ElementNode findChild(String namespace, String localName)
    {
        throw new RuntimeException("Element 'CT_PictureEffectPlasticWrap' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
        String s = attributes.getValue("", "trans");
        if(s != null)
            transparency = Integer.parseInt(s);
        String s1 = attributes.getValue("", "smoothness");
        // smoothness="8" gives 8; no range is enforced, and text that is not an integer throws a
        // NumberFormatException.
        if(s1 != null)
            smoothness = Integer.parseInt(s1);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }

    public int transparency;
    public int smoothness;
}
