/*
 * Builds a math pre-script node made of a base with a subscript and a superscript. findChild
 * accepts the properties child and the three argument children, builds a node for each, keeps it
 * in its own field and returns it for the caller to fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PreScript extends ElementNode {

    public PreScriptProperties preProperties;
    public MathArg subscript;
    public MathArg superscript;
    public MathArg base;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("sPrePr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            PreScriptProperties preScript = new PreScriptProperties();
            preProperties = preScript;
            node = preScript;
        } else if ("sub".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            subscript = math;
            node = math;
        } else if ("sup".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            superscript = math;
            node = math;
        } else if ("e".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            base = math;
            node = math;
        } else {
            // Unknown children, or these names in another namespace, abort reading here.
            throw new RuntimeException("Element 'CT_SPre' sholdn't have child element '" + name + "'!");
        }
        return node;
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }
    
	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}
