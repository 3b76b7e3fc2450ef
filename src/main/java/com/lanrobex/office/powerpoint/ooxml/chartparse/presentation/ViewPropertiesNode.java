package com.lanrobex.office.powerpoint.ooxml.chartparse.presentation;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of the view properties part ("viewPr"): lastView, showComments (true unless set);
 * the view children are kept in others.
 */
public class ViewPropertiesNode extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String lastView;
	public boolean showComments = true;
	public List others = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		// lastView is overwritten on every call and becomes null when absent.
		lastView = attributes.getValue("lastView");
		String v = attributes.getValue("showComments");
		if (v != null) {
			showComments = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Every child, whatever its tag, is kept as a GenericElement in document order.
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}
