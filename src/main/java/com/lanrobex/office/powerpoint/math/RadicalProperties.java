/*
 * Holds the properties of a math radical: a switch for hiding the degree, plus control properties.
 * findChild creates the matching OnOff or MathCtrlPr, keeps it in its field and returns it for the
 * caller to fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class RadicalProperties extends ElementNode {

    public OnOff degreeHidden;
    public MathCtrlPr controlProperties;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("degHide".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            // degreeHidden stays null when no degHide child appears. When one is present, its
            // setting is the val string read by that OnOff node.
            degreeHidden = onOff;
            node = onOff;
        } else if ("ctrlPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathCtrlPr mathCtrl = new MathCtrlPr();
            controlProperties = mathCtrl;
            node = mathCtrl;
        } else {
            throw new RuntimeException("Element 'CT_RadPr' sholdn't have child element '" + name + "'!");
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
