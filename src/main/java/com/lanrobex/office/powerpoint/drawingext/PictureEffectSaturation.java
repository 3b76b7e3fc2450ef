/*
 * Leaf picture-effect element with a single sat integer that starts at 100 and is replaced only
 * when the attribute is present. Any child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectSaturation extends ElementNode
{

    public PictureEffectSaturation()
    {
        saturation = 100;
    }

    @Override
    public ElementNode findChild(String namespace, String localName)
    {
        throw new RuntimeException("Element 'CT_PictureEffectSaturation' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
        String s = attributes.getValue("", "sat");
        // Example: sat="0" gives 0, an absent sat keeps 100, and "50%" throws a
        // NumberFormatException.
        if(s != null)
            saturation = Integer.parseInt(s);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }

    public int saturation;
}
