/*
 * Reads a manual break: findChild rejects every child with a RuntimeException, and readAttributes
 * keeps alnAt as a BigInteger.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Manual break (brk): the optional alnAt attribute, null when absent.
 */
public class MathBreak extends ElementNode {

    public BigInteger value;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        throw new RuntimeException("Element 'CT_ManualBreak' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String strValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt");
        if (strValue != null) {
            // The text is parsed as a long first, so "2" gives 2, while a non-numeric value or one
            // outside the long range throws NumberFormatException.
            value = BigInteger.valueOf(Long.parseLong(strValue));
        }
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}
