/*
 * Holds the attributes of a bookmark-range element read from WordprocessingML. These are a
 * required numeric id, an optional displacedByCustomXml string, and optional first and last column
 * numbers. readAttributes fills the public fields from SAX attributes in the main namespace.
 * createChild rejects every child element, so the node is always a leaf.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class BookmarkRange extends ElementNode {
    public BigInteger id;

    public String displacedByCustomXml;

    public BigInteger colFirst;

    public BigInteger colLast;

    @Override
    public void readAttributes(Attributes attributes) {
        // The id is required. A missing or non-numeric value makes Long.parseLong throw
        // NumberFormatException, and so does a value beyond the long range, even though the field
        // is a BigInteger.
        id = BigInteger.valueOf(Long
                .parseLong(attributes
                        .getValue(
                                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                                "id")));

        String tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "displacedByCustomXml");
        // Optional attributes leave their field null when absent, so callers must test for null
        // rather than expect a default.
        if (tmp != null) {
            tmp = new String(tmp);
            displacedByCustomXml = tmp;
        }

        tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "colFirst");
        if (tmp != null)
            colFirst = BigInteger.valueOf(Long.parseLong(tmp));

        tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "colLast");
        if (tmp != null)
            colLast = BigInteger.valueOf(Long.parseLong(tmp));
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_BookmarkRange' sholdn't have child element '"
                        + localName + "'!");
    }
}
