/*
 * Models an InkML context, which can name its parts in two ways. Reference attributes are read by
 * readAttributes into the Ref strings, and inline children are built by findChild into the canvas,
 * canvasTransform, traceFormat, inkSource, brush and timestamp fields. Both forms are stored side
 * by side and are not linked, and nothing here prefers one over the other. Each child is created
 * empty and returned so the caller can populate it.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class InkContext extends ElementNode {

    /**
     * Reference fields hold raw attribute strings, null when absent; nothing in this class
     * resolves them to elements.
     */
    public String contextId;

    public String contextRef;

    public String canvasRef;

    public String canvasTransformRef;

    public String traceFormatRef;

    public String inkSourceRef;

    public String brushRef;

    public String timestampRef;

    /**
     * Inline children, each null until the matching element appears. A repeated element overwrites
     * its field, so only the last instance is kept.
     */
    public InkCanvas canvas;

    public CanvasTransform canvasTransform;

    public TraceFormat traceFormat;

    public InkSource inkSource;

    public Brush brush;

    public Timestamp timestamp;

    @Override
    public ElementNode findChild(String space, String localName) {
        // Each branch needs the InkML namespace as well as the local name. Any other child,
        // including one of these names from another namespace, reaches the exception.
        if ("canvas".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            this.canvas = new InkCanvas();
            return this.canvas;
        } else if ("canvasTransform".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            this.canvasTransform = new CanvasTransform();
            return this.canvasTransform;
        } else if ("traceFormat".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            this.traceFormat = new TraceFormat();
            return this.traceFormat;
        } else if ("inkSource".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            this.inkSource = new InkSource();
            return this.inkSource;
        } else if ("brush".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            this.brush = new Brush();
            return this.brush;
        } else if ("timestamp".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            this.timestamp = new Timestamp();
            return this.timestamp;
        }
        throw new RuntimeException("Element 'ContextType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        // xml:id is read from the XML namespace, while the other attributes are unqualified and
        // read with an empty namespace URI.
        String _contextId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_contextId != null) {
            this.contextId = new String(_contextId);
        }

        String _contextRef = attributes.getValue("", "contextRef");
        if (_contextRef != null) {
            this.contextRef = new String(_contextRef);
        }

        String _canvasRef = attributes.getValue("", "canvasRef");
        if (_canvasRef != null) {
            this.canvasRef = new String(_canvasRef);
        }

        String _canvasTransformRef = attributes.getValue("", "canvasTransformRef");
        if (_canvasTransformRef != null) {
            this.canvasTransformRef = new String(_canvasTransformRef);
        }

        String _traceFormatRef = attributes.getValue("", "traceFormatRef");
        if (_traceFormatRef != null) {
            this.traceFormatRef = new String(_traceFormatRef);
        }

        String _inkSourceRef = attributes.getValue("", "inkSourceRef");
        if (_inkSourceRef != null) {
            this.inkSourceRef = new String(_inkSourceRef);
        }

        String _brushRef = attributes.getValue("", "brushRef");
        if (_brushRef != null) {
            this.brushRef = new String(_brushRef);
        }

        String _timestampRef = attributes.getValue("", "timestampRef");
        if (_timestampRef != null) {
            this.timestampRef = new String(_timestampRef);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        // Passing a null namespace makes every branch depend on how nullSafeEquals compares the
        // InkML namespace with null.
        return findChild(null, localName);
    }

}
