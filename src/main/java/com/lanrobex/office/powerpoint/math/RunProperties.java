/*
 * Holds math run properties. findChild maps each of the six child names to its own field, creates
 * an OnOff, ScriptValue, StyleValue or MathBreak node for it and returns it for the caller to
 * fill. Every field holds at most one node, and a repeated child replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class RunProperties extends ElementNode {

    /**
     * literal, normal and alignment are OnOff switches whose setting is the val string of their
     * node. Each stays null while its element is absent.
     */
    public OnOff literal;
    public OnOff normal;
    public ScriptValue script;
    public StyleValue style;
    public MathBreak lineBreak;
    public OnOff alignment;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode child;
        if ("lit".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            literal = onOff;
            child = onOff;
        } else if ("nor".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            normal = onOff;
            child = onOff;
        } else if ("scr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            ScriptValue scriptVal = new ScriptValue();
            script = scriptVal;
            child = scriptVal;
        } else if ("sty".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            StyleValue style_ = new StyleValue();
            style = style_;
            child = style_;
        } else if ("brk".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathBreak mathBreak = new MathBreak();
            lineBreak = mathBreak;
            child = mathBreak;
        } else if ("aln".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            alignment = onOff;
            child = onOff;
        } else {
            // An unknown child, or any of these names outside the math namespace, aborts with an
            // unchecked exception.
            throw new RuntimeException("Element 'CT_RPR' sholdn't have child element '" + name + "'!");
        }
        return child;
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementNode createChild(String name) {
        return findChild(null, name);
    }
}
