/*
 * Parses the base styles of a theme into four optional parts: color scheme, font scheme, format
 * scheme and extension list. createChild picks the part by local name alone, with no namespace
 * test, creates a fresh object, stores it in its field and returns it so the parser fills it. A
 * repeated child replaces the earlier one, and any other name throws a RuntimeException. No
 * attributes are read.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chart.ExtensionList;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BaseStyles
    extends ElementNode
{

    public BaseStyles()
    {
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
    }

    @Override
    public ElementNode createChild(String localName)
    {
        ElementNode elementnode;
        if("clrScheme".equals(localName))
        {
            colorScheme = new ColorScheme();
            elementnode = colorScheme;
        } else
        if("fontScheme".equals(localName))
        {
            // The font scheme type comes from another package and is named here in full.
            fontScheme = new com.lanrobex.office.powerpoint.xml.chartparse.theme.ThemeFontScheme();
            elementnode = fontScheme;
        } else
        if("fmtScheme".equals(localName))
        {
            formatScheme = new FormatScheme();
            elementnode = formatScheme;
        } else
        if("extLst".equals(localName))
        {
            extensionList = new ExtensionList();
            elementnode = extensionList;
        } else
        {
            throw new RuntimeException("Element 'CT_BaseStyles' sholdn't have child element '" + localName + "'!");
        }
        return elementnode;
    }

    public ColorScheme colorScheme;
    public com.lanrobex.office.powerpoint.xml.chartparse.theme.ThemeFontScheme fontScheme;
    public FormatScheme formatScheme;
    public ExtensionList extensionList;
}
