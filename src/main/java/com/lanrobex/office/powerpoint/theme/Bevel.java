/*
 * Reads bevel width, height and preset name, which start at 76200, 76200 and "circle"; each is
 * overwritten only when its attribute is present. Any child raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Bevel extends ElementNode
{

    public Bevel()
    {
        width = 76200L;
        height = 76200L;
        preset = "circle";
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
        // Lookups use the qualified name, not the namespace URI and local name the drawingext
        // classes use, so "w" matches only an unprefixed attribute; Long.parseLong throws on text
        // that is not an integer.
        String s = attributes.getValue("w");
        if(s != null)
            width = Long.parseLong(s);
        String s1 = attributes.getValue("h");
        if(s1 != null)
            height = Long.parseLong(s1);
        String s2 = attributes.getValue("prst");
        if(s2 != null)
            preset = new String(s2);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        throw new RuntimeException("Element 'CT_Bevel' sholdn't have child element '" + localName + "'!");
    }

    public long width;
    public long height;
    public String preset;
}
