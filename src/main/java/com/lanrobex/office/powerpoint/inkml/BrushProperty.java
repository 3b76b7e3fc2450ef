/*
 * Stores one brush property as name, value and units strings taken from attributes; the element
 * has no children.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BrushProperty extends ElementNode {

    public String name;

    public String value;

    public String units;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'BrushPropertyType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        // name and value have no null check, so a missing one makes the String constructor throw
        // NullPointerException, which makes both attributes required in practice.
        String _name = attributes.getValue("", "name");
        this.name = new String(_name);

        String _value = attributes.getValue("", "value");
        this.value = new String(_value);

        // Only units is optional; it stays null when absent.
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
