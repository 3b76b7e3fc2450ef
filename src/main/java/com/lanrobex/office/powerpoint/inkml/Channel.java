/*
 * Describes one InkML channel. readAttributes fills the identity, type, default, range,
 * orientation, reference and units fields, and keeps the field defaults where attributes are
 * absent. findChild accepts a single mapping child. TraceFormat's findChild creates these nodes
 * and adds them to its channel list.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public class Channel extends ElementNode {

    public String channelId;

    public String name;

    /**
     * The defaults "decimal", "0" and "+ve" survive only when the matching attribute is missing;
     * an empty attribute value replaces them with an empty string.
     */
    public String type = "decimal";

    public String defaultValue = "0";

    public BigDecimal min;

    public BigDecimal max;

    public String orientation = "+ve";

    public String respectTo;

    public String units;

    public Mapping mapping;

    @Override
    public ElementNode findChild(String space, String localName) {
        if ("mapping".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            // A second mapping child replaces the first rather than adding to it, so only the last
            // one is kept.
            this.mapping = new Mapping();
            return this.mapping;
        }
        throw new RuntimeException("Element 'ChannelType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _channelId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_channelId != null) {
            this.channelId = new String(_channelId);
        }

        String _name = attributes.getValue("", "name");
        // There is no null check, so a channel without a name attribute makes new String throw
        // NullPointerException.
        this.name = new String(_name);

        String _type = attributes.getValue("", "type");
        if (_type != null) {
            this.type = new String(_type);
        }

        String _defaultValue = attributes.getValue("", "default");
        if (_defaultValue != null) {
            this.defaultValue = new String(_defaultValue);
        }

        String _min = attributes.getValue("", "min");
        if (_min != null) {
            // min and max are parsed through a double, so "-1.50" becomes -1.5, and an unparseable
            // value throws NumberFormatException.
            this.min = BigDecimal.valueOf(Double.parseDouble(_min));
        }

        String _max = attributes.getValue("", "max");
        if (_max != null) {
            this.max = BigDecimal.valueOf(Double.parseDouble(_max));
        }

        String _orientation = attributes.getValue("", "orientation");
        if (_orientation != null) {
            this.orientation = new String(_orientation);
        }

        String _respectTo = attributes.getValue("", "respectTo");
        if (_respectTo != null) {
            this.respectTo = new String(_respectTo);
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
