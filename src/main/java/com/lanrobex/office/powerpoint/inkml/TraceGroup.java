/*
 * Represents an InkML traceGroup, which can nest. findChild appends traces, nested trace groups,
 * trace views and both kinds of annotation to five separate lists, each in document order, and
 * returns the new node for the caller to populate. readAttributes takes the xml:id plus contextRef
 * and brushRef strings, which stay unresolved. Because the lists are separate, the order in which
 * different kinds of child are mixed is not recorded.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TraceGroup extends ElementNode {

    public String traceGroupId;

    public String contextRef;

    public String brushRef;

    /**
     * All five lists start empty through instance initializers, so a group without children has
     * empty lists rather than null ones.
     */
    public List traces;
    {
        traces = new ArrayList();
    }

    public List traceGroups;
    {
        traceGroups = new ArrayList();
    }

    public List traceViews;
    {
        traceViews = new ArrayList();
    }

    public List annotations;
    {
        annotations = new ArrayList();
    }

    public List annotationXmls;
    {
        annotationXmls = new ArrayList();
    }

    @Override
    public ElementNode findChild(String space, String localName) {
        if ("trace".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            Trace create = new Trace();
            traces.add(create);
            return create;
        } else if ("traceGroup".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            // A nested group is a full TraceGroup, so groups can nest to any depth, and each level
            // collects its own children.
            TraceGroup create = new TraceGroup();
            traceGroups.add(create);
            return create;
        } else if ("traceView".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            TraceView create = new TraceView();
            traceViews.add(create);
            return create;
        } else if ("annotation".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            Annotation create = new Annotation();
            annotations.add(create);
            return create;
        } else if ("annotationXML".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            AnnotationXml create = new AnnotationXml();
            annotationXmls.add(create);
            return create;
        }
        // Any other child, or a known name outside the InkML namespace, throws a RuntimeException
        // that names the element.
        throw new RuntimeException("Element 'TraceGroupType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _traceGroupId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_traceGroupId != null) {
            this.traceGroupId = new String(_traceGroupId);
        }

        String _contextRef = attributes.getValue("", "contextRef");
        if (_contextRef != null) {
            this.contextRef = new String(_contextRef);
        }

        String _brushRef = attributes.getValue("", "brushRef");
        if (_brushRef != null) {
            this.brushRef = new String(_brushRef);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        // createChild supplies a null namespace, so matching relies on nullSafeEquals comparing
        // the InkML namespace with null.
        return findChild(null, localName);
    }

}
