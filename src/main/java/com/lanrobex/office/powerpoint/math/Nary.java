/*
 * Parse node for a limUpp element: findChild builds the node for a limUppPr, e or lim child, keeps
 * it in naryPr, base or sub, and returns it for the parser to fill. Any other child name throws,
 * so unexpected content stops the parse.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Upper limit object (limUpp): its properties, its base (e) and the limit above it (lim).
 */
public class Nary extends ElementNode {

    public LimitPr naryPr;
    public MathArg base;
    public MathArg sub;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        // A repeated child replaces the earlier node in its field, so only the last of each kind
        // is kept.
        if ("limUppPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.naryPr = new LimitPr();
            child = this.naryPr;
        } else if ("e".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.base = new MathArg();
            child = this.base;
        } else if ("lim".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.sub = new MathArg();
            child = this.sub;
        } else {
            throw new RuntimeException("Element 'CT_LimUpp' sholdn't have child element '" + localName + "'!");
        }
        return child;
    }

    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        // Tag-name lookups reuse findChild with a null namespace URI.
        return findChild(null, tagName);
    }
}
