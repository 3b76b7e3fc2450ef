/*
 * Holds the attributes of an InkML active-area element, which takes no children. readAttributes
 * copies size and units as strings and parses height and width as decimals, leaving any absent
 * attribute null, while findChild and createChild throw for every child element.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public class ActiveArea extends ElementNode {

    public String size;

    public BigDecimal height;

    public BigDecimal width;

    public String units;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'ActiveAreaType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _size = attributes.getValue("", "size");
        if (_size != null) {
            this.size = new String(_size);
        }

        String _height = attributes.getValue("", "height");
        if (_height != null) {
            // The value is parsed through a double, so "2.50" is stored as 2.5, and a non-numeric
            // value throws NumberFormatException.
            this.height = BigDecimal.valueOf(Double.parseDouble(_height));
        }

        String _width = attributes.getValue("", "width");
        if (_width != null) {
            this.width = BigDecimal.valueOf(Double.parseDouble(_width));
        }

        String _units = attributes.getValue("", "units");
        if (_units != null) {
            this.units = new String(_units);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}
