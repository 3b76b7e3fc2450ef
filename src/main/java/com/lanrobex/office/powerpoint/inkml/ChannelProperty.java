/*
 * Holds one channel property as a channel, a name, a numeric value and optional units. Every
 * attribute except units is read without a null check, and the node takes no children.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public class ChannelProperty extends ElementNode {

    public String channel;

    public String name;

    public BigDecimal value;

    public String units;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'channelPropertyType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _channel = attributes.getValue("", "channel");
        // A missing channel, name or value attribute makes new String or Double.parseDouble throw
        // NullPointerException.
        this.channel = new String(_channel);

        String _name = attributes.getValue("", "name");
        this.name = new String(_name);

        String _value = attributes.getValue("", "value");
        // The value passes through a double, so "0.250" is stored as 0.25.
        this.value = BigDecimal.valueOf(Double.parseDouble(_value));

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
