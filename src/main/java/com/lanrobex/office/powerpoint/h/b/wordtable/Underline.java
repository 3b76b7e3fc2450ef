/*
 * Reads the five optional attributes of an underline setting from the main WordprocessingML
 * namespace: val, color, themeColor, themeTint and themeShade. The three strings are stored as
 * given, while the tint and shade are stored as the bytes of their text. Any attribute not present
 * leaves its field null, and any child element is rejected.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Underline extends ElementNode {
    public String value;

    public String color;

    public String themeColor;

    /**
     * themeTint and themeShade hold the characters of the attribute encoded in the platform
     * default charset, not a parsed number. For example, two-character text becomes a two-element
     * array.
     */
    public byte[] themeTint;

    public byte[] themeShade;

    @Override
    public void readAttributes(Attributes attributes) {
        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "val");
        // None of the attributes is required, so an underline element with no attributes yields a
        // node with all five fields null.
        if (tmp != null) {
            tmp = new String(tmp);
            value = tmp;
        }

        tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "color");
        if (tmp != null) {
            tmp = new String(tmp);
            color = tmp;
        }

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "themeColor");
        if (tmp != null) {
            tmp = new String(tmp);
            themeColor = tmp;
        }

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "themeTint");
        if (tmp != null) {
            tmp = new String(tmp);
            themeTint = tmp.getBytes();
        }

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "themeShade");
        if (tmp != null) {
            tmp = new String(tmp);
            themeShade = tmp.getBytes();
        }
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_Underline' sholdn't have child element '"
                        + localName + "'!");
    }
}
