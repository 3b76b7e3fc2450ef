/*
 * Builds a math paragraph node. findChild creates either its single properties node or one OMath
 * node per math child, and returns the new node for the caller to fill. Properties go into one
 * field while the math children collect in a list, so several equations can sit in one paragraph.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class MathParagraph extends ElementNode {

    public MathParagraphProperties properties;
    /**
     * Raw list of OMath nodes, kept in the order findChild is called for them.
     */
    public List maths = new ArrayList();

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("oMathParaPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathParagraphProperties mathPro = new MathParagraphProperties();
            properties = mathPro;
            node = mathPro;
        } else if ("oMath".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OMath math = new OMath();
            maths.add(math);
            node = math;
        } else {
            throw new RuntimeException("Element 'CT_OMathPara' sholdn't have child element '" + name + "'!");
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
