/*
 * Holds an InkML timestamp, and the element takes no children. readAttributes requires the xml:id
 * and reads an optional numeric time, a timestampRef, a date-time string parsed by DateTimeType,
 * and a numeric offset that defaults to zero.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class Timestamp extends ElementNode {

    public String timestampId;

    public BigInteger time;

    public String timestampRef;

    public Date timeString;

    public BigInteger timeOffset = BigInteger.ZERO;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'TimestampType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _timestampId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        // Without an xml:id attribute, new String throws NullPointerException, so the id is
        // required in practice.
        this.timestampId = new String(_timestampId);

        String _time = attributes.getValue("", "time");
        if (_time != null) {
            // Values pass through a long, so anything outside the long range, such as
            // "9223372036854775808", or a fraction such as "1.5", throws NumberFormatException.
            // The same holds for timeOffset below.
            this.time = BigInteger.valueOf(Long.parseLong(_time));
        }

        String _timestampRef = attributes.getValue("", "timestampRef");
        if (_timestampRef != null) {
            this.timestampRef = new String(_timestampRef);
        }

        String _timeString = attributes.getValue("", "timeString");
        if (_timeString != null) {
            this.timeString = DateTimeType.parseDateTime(_timeString);
        }

        String _timeOffset = attributes.getValue("", "timeOffset");
        if (_timeOffset != null) {
            this.timeOffset = BigInteger.valueOf(Long.parseLong(_timeOffset));
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}
