/*
 * Reads a numbering revision: the same id, author and date as the other revision markers, plus an
 * optional original string. readAttributes fills the fields in that order. createChild rejects
 * every child, so the node carries data only through its attributes.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class TrackChangeNumbering extends ElementNode {
    public BigInteger id;

    public String author;

    public Date date;

    public String original;

    @Override
    public void readAttributes(Attributes attributes) {
        // The id throws NumberFormatException when it is missing, non-numeric or outside the long
        // range.
        id = BigInteger.valueOf(Long
                .parseLong(attributes
                        .getValue(
                                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                                "id")));

        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "author");
        // A missing author throws NullPointerException here, and the later date and original
        // attributes are then never read.
        tmp = new String(tmp);
        author = tmp;

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "date");
        if (tmp != null)
            date = DateTimeType.parseDateTime(tmp);

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "original");

        // original stays null when absent, and its text is kept as given.
        if (tmp != null) {
            tmp = new String(tmp);
            original = tmp;
        }
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_TrackChangeNumbering' sholdn't have child element '"
                        + localName + "'!");
    }
}
