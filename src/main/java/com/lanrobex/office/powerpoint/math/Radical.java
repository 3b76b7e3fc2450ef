/*
 * Builds a math radical node. findChild accepts its properties, a degree argument and a base
 * argument, builds the node for each, keeps it in a field and returns it for the caller to fill.
 * Unknown children abort reading with an exception.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Radical extends ElementNode {

    public RadicalProperties radicalProperties;
    public MathArg degree;
    public MathArg base;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("radPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            RadicalProperties radicalPro = new RadicalProperties();
            radicalProperties = radicalPro;
            node = radicalPro;
        } else if ("deg".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            degree = math;
            node = math;
        } else if ("e".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            base = math;
            node = math;
        } else {
            throw new RuntimeException("Element 'CT_Rad' sholdn't have child element '" + name + "'!");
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
