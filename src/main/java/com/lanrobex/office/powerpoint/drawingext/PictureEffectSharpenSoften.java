/*
 * Leaf picture-effect element with one amount integer that starts at 0 and is set only when the
 * attribute is present. Child elements throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffectSharpenSoften extends ElementNode
{

    public PictureEffectSharpenSoften()
    {
        amount = 0;
    }

    @Override
    public ElementNode findChild(String namespace, String localName)
    {
        throw new RuntimeException("Element 'CT_PictureEffectSharpenSoften' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
        String s = attributes.getValue("", "amount");
        // parseInt accepts signs, so amount="-25" is stored as -25 and amount="40" as 40; there is
        // no range check.
        if(s != null)
            amount = Integer.parseInt(s);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }

    public int amount;
}
