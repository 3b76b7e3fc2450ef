/*
 * Keeps an InkML traceView's xml:id, traceDataRef, from and to attributes as raw strings, each
 * null when absent. The element takes no children and throws on any.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TraceView extends ElementNode {

    public String traceViewId;

    public String traceDataRef;

    public String from;

    public String to;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'TraceViewType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        // The id comes from the XML namespace, while the other three attributes are unqualified
        // and read with an empty namespace URI.
        String _traceViewId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_traceViewId != null) {
            this.traceViewId = new String(_traceViewId);
        }

        String _traceDataRef = attributes.getValue("", "traceDataRef");
        if (_traceDataRef != null) {
            this.traceDataRef = new String(_traceDataRef);
        }

        // from and to are stored unparsed, with no check of their form or of their order.
        String _from = attributes.getValue("", "from");
        if (_from != null) {
            this.from = new String(_from);
        }

        String _to = attributes.getValue("", "to");
        if (_to != null) {
            this.to = new String(_to);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}
