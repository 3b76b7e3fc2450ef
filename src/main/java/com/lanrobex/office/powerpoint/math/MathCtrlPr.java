/*
 * Holds control properties that may carry run formatting from either DrawingML or
 * WordprocessingML, plus inserted and deleted revision marks. findChild chooses the node type by
 * both tag name and namespace, stores the new node in the matching field and returns it. Any tag
 * or namespace pair outside the four listed raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;
import com.lanrobex.office.powerpoint.h.b.wordtable.RevisionMark;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordRunProperties;

import org.xml.sax.Attributes;

/**
 * Control Properties
 */
public class MathCtrlPr extends ElementNode {

    /**
     * Filled only from an rPr tag in the DrawingML main namespace.
     */
    public DrawingRunProperties drawingRunPr; // http://schemas.openxmlformats.org/drawingml/2006/main/rPr
    /**
     * Filled only from an rPr tag in the WordprocessingML main namespace; it can exist alongside
     * drawingRunPr.
     */
    public WordRunProperties wordRunPr; // http://schemas.openxmlformats.org/wordprocessingml/2006/main/rPr
    /**
     * insertedRunPr and deletedRunPr share the RevisionMark type and are told apart by the ins and
     * del tag names.
     */
    public RevisionMark insertedRunPr; // http://schemas.openxmlformats.org/wordprocessingml/2006/main/ins
    public RevisionMark deletedRunPr; // http://schemas.openxmlformats.org/wordprocessingml/2006/main/del

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        // The first two branches share the local name rPr, so the namespace check is what routes
        // the tag; for example, rPr in the WordprocessingML namespace fails this test and reaches
        // the next branch.
        if ("rPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/drawingml/2006/main", nsUri)) {
            this.drawingRunPr = new DrawingRunProperties();
            child = this.drawingRunPr;
        } else if ("rPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nsUri)) {
            this.wordRunPr = new WordRunProperties();
            child = this.wordRunPr;
        } else if ("ins".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nsUri)) {
            this.insertedRunPr = new RevisionMark();
            child = this.insertedRunPr;
        } else if ("del".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nsUri)) {
            this.deletedRunPr = new RevisionMark();
            child = this.deletedRunPr;
        } else {
            // An rPr tag in any other namespace, including the math namespace, ends up here.
            throw new RuntimeException("Element 'CT_CtrlPr' sholdn't have child element '" + localName + "'!");            
        }
        return child;
    }

    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        // Forwards a null namespace, and each branch requires a specific namespace, so tags reach
        // a field only if nullSafeEquals treats null as equal to that namespace.
        return findChild(null, tagName);
    }
}
