/*
 * Reads the attributes shared by revision markers: a numeric id, an author and an optional date,
 * stored in public fields. The element is a leaf, so createChild throws for any child name.
 * TxbxContent uses this type for the start markers of custom XML insert, delete and move ranges.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class TrackChange extends ElementNode {
    public BigInteger id;

    public String author;

    public Date date;

    @Override
    public void readAttributes(Attributes attributes) {
        // id must be present and fit in a long, or Long.parseLong throws NumberFormatException.
        id = BigInteger.valueOf(Long
                .parseLong(attributes
                        .getValue(
                                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                                "id")));

        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "author");
        // A missing author throws NullPointerException from the String copy constructor, so it is
        // required as well.
        tmp = new String(tmp);
        author = tmp;

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "date");
        // Only date may be absent; the field then stays null.
        if (tmp != null)
            date = DateTimeType.parseDateTime(tmp);
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_TrackChange' sholdn't have child element '"
                        + localName + "'!");
    }
}
