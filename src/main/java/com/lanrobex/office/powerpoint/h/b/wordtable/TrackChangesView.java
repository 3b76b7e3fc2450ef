/*
 * Reads five optional settings of a revision view as raw strings: markup, comments, insDel,
 * formatting and inkAnnotations. Each is looked up in the main WordprocessingML namespace and
 * copied only when present, so any absent one stays null. No value is checked or converted, and
 * createChild rejects all children.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TrackChangesView extends ElementNode {
    /**
     * No conversion is done on these fields, so a value such as "0" or "false" is stored as that
     * exact text.
     */
    public String markup;

    public String comments;

    public String insDel;

    public String formatting;

    public String inkAnnotations;

    @Override
    public void readAttributes(Attributes attributes) {
        // Because every attribute is optional, an element with no attributes produces a node whose
        // five fields are all null, without any exception.
        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "markup");

        if (tmp != null) {
            tmp = new String(tmp);
            markup = tmp;
        }

        tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "comments");

        if (tmp != null) {
            tmp = new String(tmp);
            comments = tmp;
        }

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "insDel");

        if (tmp != null) {
            tmp = new String(tmp);
            insDel = tmp;
        }

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "formatting");

        if (tmp != null) {
            tmp = new String(tmp);
            formatting = tmp;
        }

        tmp = attributes
                .getValue(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "inkAnnotations");

        if (tmp != null) {
            tmp = new String(tmp);
            inkAnnotations = tmp;
        }
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_TrackChangesView' sholdn't have child element '"
                        + localName + "'!");
    }
}
