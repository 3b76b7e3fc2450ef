/*
 * Leaf element that reads one val attribute into the canvas flag; any child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class IsGvmlCanvas extends ElementNode
{

    public IsGvmlCanvas()
    {
    }

    @Override
    public ElementNode findChild(String namespace, String localName)
    {
        throw new RuntimeException("Element 'CT_IsGvmlCanvas' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
        // No null check is needed: Boolean.parseBoolean(null) and "1".equals(null) are both false,
        // so a missing val gives false, as "0" does, while "1" or "true" give true.
        String s = attributes.getValue("", "val");
        canvas = Boolean.parseBoolean(s) || "1".equals(s);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }

    public boolean canvas;
}
