/*
 * Builds an InkML brush node. readAttributes takes its xml:id and brushRef, and findChild grows
 * one of three lists as brushProperty, annotation and annotationXML children arrive. Each new
 * child is added to its list before it is returned, so the caller fills in that same object, and
 * document order is kept within each list.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Brush extends ElementNode {

    public String brushId;

    public String brushRef;

    /**
     * Like the two lists below, this list is created by an instance initializer, so it starts
     * empty rather than null when no such children appear.
     */
    public List brushProperties;
    {
        brushProperties = new ArrayList();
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
        // A match needs both the local name and the InkML namespace; a child with any other name
        // or namespace falls through to the exception.
        if ("brushProperty".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            BrushProperty create = new BrushProperty();
            brushProperties.add(create);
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
        throw new RuntimeException("Element 'BrushType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _brushId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_brushId != null) {
            this.brushId = new String(_brushId);
        }

        String _brushRef = attributes.getValue("", "brushRef");
        if (_brushRef != null) {
            this.brushRef = new String(_brushRef);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}
