/*
 * Generic node that keeps what an element carries: its attributes keyed by QualifiedName, its
 * joined text, and its child nodes in creation order.
 */
package com.lanrobex.office.powerpoint.chartparse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class GenericElement extends ElementNode implements ElementHandler {
	public List children = new ArrayList();
	public String text;
	public Map attributes = new HashMap();

	public GenericElement() {
		super();

		System.out.println();
	}

	@Override
	public void setText(String text) {
		// Chunks "ab" then "cd" give "abcd"; before any chunk arrives the field is null.
		this.text = this.text == null ? text : this.text + text;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			this.attributes.put(new QualifiedName(attributes.getURI(i), attributes.getLocalName(i)), attributes.getValue(i));
		}
	}

	@Override
	public ElementNode createChild(String name) {
		GenericElement child = new GenericElement();
		children.add(child);
		return child;
	}
}
