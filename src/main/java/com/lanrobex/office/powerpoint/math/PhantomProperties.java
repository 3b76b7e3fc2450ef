/*
 * Collects the settings of a math phantom: five on/off switches and control properties. findChild
 * maps each child name to its own field, creates an OnOff or MathCtrlPr for it and returns it so
 * its attributes or children can be read next.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PhantomProperties extends ElementNode {

    /**
     * Each OnOff field stays null until its element is met. The switch setting itself lives in
     * that node's value string.
     */
    public OnOff show;
    public OnOff zeroWidth;
    public OnOff zeroAscent;
    public OnOff zeroDescent;
    public OnOff transparent;
    public MathCtrlPr controlProperties;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        // The five OnOff branches build the same node type and differ only in the field they fill,
        // so the field is the only record of which switch was set. For example, a zeroWid child
        // fills zeroWidth and leaves show null.
        if ("show".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            show = onOff;
            node = onOff;
        } else if ("zeroWid".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            zeroWidth = onOff;
            node = onOff;
        } else if ("zeroAsc".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            zeroAscent = onOff;
            node = onOff;
        } else if ("zeroDesc".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            zeroDescent = onOff;
            node = onOff;
        } else if ("transp".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            OnOff onOff = new OnOff();
            transparent = onOff;
            node = onOff;
        } else if ("ctrlPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathCtrlPr mathCtrlPr = new MathCtrlPr();
            controlProperties = mathCtrlPr;
            node = mathCtrlPr;
        } else {
            throw new RuntimeException("Element 'CT_PhantPr' sholdn't have child element '" + name + "'!");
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
