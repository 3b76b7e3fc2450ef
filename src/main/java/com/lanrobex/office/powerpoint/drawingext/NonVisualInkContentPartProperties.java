/*
 * Reads ink content-part properties: an isComment flag, optional locking settings and an extension
 * list. findChild creates ContentPartLocking for cpLocks and ExtensionList for extLst in the
 * tested namespace, stores each in its field and returns it to the parser. Other children throw.
 * createChild forwards with a null namespace.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chart.ExtensionList;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class NonVisualInkContentPartProperties extends ElementNode
{

    public NonVisualInkContentPartProperties()
    {
        // The default is true and is kept when isComment is absent, because readAttributes changes
        // it only for a present attribute.
        comment = true;
    }

    @Override
    public ElementNode findChild(String namespace, String localName)
    {
        ElementNode elementnode;
        if ("cpLocks".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
        {
            contentPartLocks = new ContentPartLocking();
            elementnode = contentPartLocks;
        } else
        if ("extLst".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", namespace))
        {
            extensionList = new ExtensionList();
            elementnode = extensionList;
        } else
        {
            throw new RuntimeException("Element 'CT_NonVisualInkContentPartProperties' sholdn't have child element '" + localName + "'!");
        }
        return elementnode;
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
        String s = attributes.getValue("", "isComment");
        if (s != null)
        {
            // isComment="0" or "false" turns the default off; "1" or "true" keeps it on.
            comment = Boolean.parseBoolean(s) || "1".equals(s);
        }
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }

    public ContentPartLocking contentPartLocks;
    public ExtensionList extensionList;
    public boolean comment;

}
