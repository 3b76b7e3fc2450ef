/*
 * Represents an InkML canvas. It reads an optional xml:id and a traceFormatRef string, and may
 * hold an inline traceFormat child, so a format can be given either by reference or inline.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class InkCanvas extends ElementNode {

    public String canvasId;

    public String traceFormatRef;

    public TraceFormat traceFormat;

    @Override
    public ElementNode findChild(String space, String localName) {
        if ("traceFormat".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            // A repeated traceFormat child replaces the earlier one, so only the last is kept.
            this.traceFormat = new TraceFormat();
            return this.traceFormat;
        }
        throw new RuntimeException("Element 'CanvasType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _canvasId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_canvasId != null) {
            this.canvasId = new String(_canvasId);
        }

        // Stored as the raw string; it is not resolved to a TraceFormat here.
        String _traceFormatRef = attributes.getValue("", "traceFormatRef");
        if (_traceFormatRef != null) {
            this.traceFormatRef = new String(_traceFormatRef);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}
