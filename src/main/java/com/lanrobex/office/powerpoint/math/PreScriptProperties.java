/*
 * Holds the properties of a math pre-script, and its only accepted child is control properties.
 * findChild creates the MathCtrlPr, keeps it in controlProperties and returns it for the caller to
 * fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PreScriptProperties extends ElementNode {

    public MathCtrlPr controlProperties;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("ctrlPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathCtrlPr ctrlProperties = new MathCtrlPr();
            controlProperties = ctrlProperties;
            node = ctrlProperties;
        } else {
            // Any other child aborts reading with an unchecked exception.
            throw new RuntimeException("Element 'CT_SPrePr' sholdn't have child element '" + name + "'!");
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
