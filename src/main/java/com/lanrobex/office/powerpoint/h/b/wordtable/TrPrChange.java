/*
 * Reads a tracked change to a table row's properties. It holds a required id and author, an
 * optional date, and a single trPr child holding the row properties. The trPr child is parsed by
 * TrPrBase, and createChild keeps a reference to it in the trPr field while rejecting any other
 * child name.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class TrPrChange extends ElementNode {
    public BigInteger id;

    public String author;

    public Date date;

    public TrPrBase trPr;

    @Override
    public void readAttributes(Attributes attributes) {
        // A missing, non-numeric or out-of-long-range id throws NumberFormatException from
        // Long.parseLong.
        id = BigInteger.valueOf(Long
                .parseLong(attributes
                        .getValue(
                                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                                "id")));

        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "author");
        // author is required here: if the attribute is absent, new String(null) throws
        // NullPointerException and date is never read.
        tmp = new String(tmp);
        author = tmp;

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "date");
        // date is optional and stays null when absent; its text is parsed by
        // DateTimeType.parseDateTime.
        if (tmp != null)
            date = DateTimeType.parseDateTime(tmp);
    }

    @Override
    public ElementNode createChild(String localName) {
        ElementNode node = null;

        if ("trPr".equals(localName)) {
            node = new TrPrBase();
            // A repeated trPr replaces the earlier reference, so only the last one is kept.
            trPr = (TrPrBase) node;
        } else
            throw new RuntimeException(
                    "Element 'CT_TrPrChange' sholdn't have child element '"
                            + localName + "'!");

        return node;
    }
}
