/*
 * Represents one InkML trace, which takes no child elements. readAttributes fills its identity,
 * type, continuation, reference and timing fields, and setText gathers the element's character
 * content into text. TraceGroup's findChild creates these nodes and adds them to its traces list.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class Trace extends ElementNode implements ElementHandler {

    public String traceId;

    /**
     * type and continuation default to "penDown" and "begin", and these defaults are kept only
     * when the attribute is absent.
     */
    public String type = "penDown";

    public String continuation = "begin";

    public String priorRef;

    public String contextRef;

    public String brushRef;

    public BigInteger duration;

    /**
     * This is a primitive float, so an absent timeOffset reads as 0.0 rather than null, unlike
     * duration.
     */
    public float timeOffset;

    public String text;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'TraceType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void setText(String s) {
        // Joins successive chunks, so "10 0," then "11 2" give "10 0,11 2". No separator is added
        // and no point data is parsed here.
        this.text = (this.text != null ? this.text + s : s);
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _traceId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_traceId != null) {
            this.traceId = new String(_traceId);
        }

        String _type = attributes.getValue("", "type");
        if (_type != null) {
            this.type = new String(_type);
        }

        String _continuation = attributes.getValue("", "continuation");
        if (_continuation != null) {
            this.continuation = new String(_continuation);
        }

        String _priorRef = attributes.getValue("", "priorRef");
        if (_priorRef != null) {
            this.priorRef = new String(_priorRef);
        }

        String _contextRef = attributes.getValue("", "contextRef");
        if (_contextRef != null) {
            this.contextRef = new String(_contextRef);
        }

        String _brushRef = attributes.getValue("", "brushRef");
        if (_brushRef != null) {
            this.brushRef = new String(_brushRef);
        }

        String _duration = attributes.getValue("", "duration");
        if (_duration != null) {
            // The value is parsed as a long first, so a duration beyond the long range, or one
            // with a fraction, throws NumberFormatException.
            this.duration = BigInteger.valueOf(Long.parseLong(_duration));
        }

        String _timeOffset = attributes.getValue("", "timeOffset");
        if (_timeOffset != null) {
            this.timeOffset = Float.parseFloat(_timeOffset);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}
