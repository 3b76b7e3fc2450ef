/*
 * Leaf element that turns its val attribute into the obscured flag, which is false by default. Any
 * child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ShadowObscured extends ElementNode
{

    public ShadowObscured()
    {
        obscured = false;
    }

    @Override
    public ElementNode findChild(String namespace, String localName)
    {
        throw new RuntimeException("Element 'CT_ShadowObscured' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
        String s = attributes.getValue("", "val");
        // "1" or "true" in any case gives true; "0" or other text gives false; an absent val keeps
        // false.
        if(s != null)
            obscured = Boolean.parseBoolean(s) || "1".equals(s);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }

    public boolean obscured;
}
