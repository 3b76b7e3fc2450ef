/*
 * Holds the properties of a math paragraph, and its only accepted child is justification.
 * findChild creates a MathJustification, keeps it and returns it so its val attribute can be read.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MathParagraphProperties extends ElementNode {

    public MathJustification justification;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("jc".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathJustification mathJu = new MathJustification();
            justification = mathJu;
            node = mathJu;
        } else {
            // Any other child aborts reading with an unchecked exception.
            throw new RuntimeException("Element 'CT_OMathParaPr' sholdn't have child element '" + name + "'!");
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
