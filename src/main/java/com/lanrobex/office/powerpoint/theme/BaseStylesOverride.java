/*
 * Parses a base-styles override with three optional parts: color, font and format schemes. Each
 * recognised local name gets a fresh object stored in its field and returned to the parser, and a
 * repeat replaces the earlier one. extLst is not accepted and, like any unknown name, raises a
 * RuntimeException. No attributes are read.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BaseStylesOverride extends ElementNode
{

    public BaseStylesOverride()
    {
    }

    @Override
    public void readAttributes(Attributes attributes)
    {
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // Matching uses only the local name, so the element's namespace plays no part in choosing
        // the branch.
        ElementNode elementnode;
        if ("clrScheme".equals(localName))
        {
            colorScheme = new ColorScheme();
            elementnode = colorScheme;
        } else if ("fontScheme".equals(localName))
        {
            fontScheme = new com.lanrobex.office.powerpoint.xml.chartparse.theme.ThemeFontScheme();
            elementnode = fontScheme;
        } else if ("fmtScheme".equals(localName))
        {
            formatScheme = new FormatScheme();
            elementnode = formatScheme;
        } else
        {
            throw new RuntimeException("Element 'CT_BaseStylesOverride' sholdn't have child element '" + localName + "'!");
        }
        return elementnode;
    }

    public ColorScheme colorScheme;
    public com.lanrobex.office.powerpoint.xml.chartparse.theme.ThemeFontScheme fontScheme;
    public FormatScheme formatScheme;
}
