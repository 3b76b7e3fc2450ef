/*
 * Reads a revision marker that bounds a range: id, author, an optional date and an optional
 * displacedByCustomXml string. The attributes are taken from the main WordprocessingML namespace.
 * An attribute with no namespace or another namespace is not found and counts as absent.
 * createChild throws for every child name.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class TrackChangeRange extends ElementNode {
    public BigInteger id;

    public String author;

    public Date date;

    public String displacedByCustomXml;

    @Override
    public void readAttributes(Attributes attributes) {
        // id and author are both required: a missing id throws NumberFormatException, and a
        // missing author throws NullPointerException at the copy below.
        id = BigInteger.valueOf(Long
                .parseLong(attributes
                        .getValue(
                                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                                "id")));

        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "author");
        tmp = new String(tmp);
        author = tmp;

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "date");
        // date and displacedByCustomXml are optional and stay null when not given.
        if (tmp != null)
            date = DateTimeType.parseDateTime(tmp);

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "displacedByCustomXml");

        if (tmp != null) {
            tmp = new String(tmp);
            displacedByCustomXml = tmp;
        }
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_TrackChangeRange' sholdn't have child element '"
                        + localName + "'!");
    }
}
