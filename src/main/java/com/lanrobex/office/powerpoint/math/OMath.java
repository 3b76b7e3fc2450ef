/*
 * Parse node for oMath: MathArg.createMathObject turns each child name into a math object node,
 * which is appended to elements in document order and returned for the parser to fill. A name for
 * which it returns null throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Parse node for an oMath element: the math objects it holds, in document order.
 */
public class OMath extends ElementNode {

    public List elements = new ArrayList();

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node = MathArg.createMathObject(name);
        if (node == null) {
            throw new RuntimeException("Element 'CT_OMath' sholdn't have child element '" + name + "'!");
        }
        elements.add(node);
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
