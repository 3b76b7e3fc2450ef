/*
 * Builds the parsed form of a function application. findChild turns funcPr into the properties
 * node, fName into the function-name argument and 'e' into the applied argument, storing each in
 * its own field. Any other tag raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Function Apply Object
 */
public class Func extends ElementNode {

    public FuncPr funcPr;
    /**
     * Both the name and the argument are MathArg nodes; only the tag they came from tells them
     * apart.
     */
    public MathArg funcName;
    public MathArg argument;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("funcPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.funcPr = new FuncPr();
            child = this.funcPr;
        } else if ("fName".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.funcName = new MathArg();
            child = this.funcName;
        } else if ("e".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // A single field holds the argument, so a second 'e' tag replaces the first instead of
            // adding to a list as Delimiter does.
            this.argument = new MathArg();
            child = this.argument;
        } else {
            // The exception is raised for any tag other than funcPr, fName and e.
            throw new RuntimeException("Element 'CT_Func' sholdn't have child element '" + localName + "'!");            
        }
        return child;
    }

    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}
