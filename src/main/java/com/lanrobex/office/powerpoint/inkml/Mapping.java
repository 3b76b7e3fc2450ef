/*
 * Builds a mapping node. readAttributes fills the optional id, type and mappingRef, and findChild
 * creates child nodes. bind and nested mapping children accumulate in lists, while table, affine
 * and math are single fields that a repeated child overwrites. math must be in the MathML
 * namespace and every other child in the InkML namespace; anything else throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node of the InkML mapping element; mappings may nest, and a MathML math child is kept as a
 * generic element.
 **/
public class Mapping extends ElementNode {
	public String elementId; //attr name = "id"
	public String mappingRef;

	public Table table;

	public Affine affine;

	public GenericElement math;

	public List binds = new ArrayList();

	public List mappings = new ArrayList();

	/**
	 * Keeps "unknown" unless a type attribute is present.
	 */
	public String type = "unknown";

	@Override public ElementNode findChild(String ns, String name) {
		ElementNode result;

		if (("bind").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new Bind();
			this.binds.add(result);
		} else if (("table").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			// The chained assignment stores the new node in the field and also returns it for the
			// parser to fill.
			result = table = new Table();
		} else if (("affine").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = affine = new Affine();
		} else if (("math").equals(name)
				&& nullSafeEquals("http://www.w3.org/1998/Math/MathML", ns)) {
			result = math = new GenericElement();
		} else if (("mapping").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			// This recurses: a nested mapping is a full Mapping with its own children and
			// attributes.
			result = new Mapping();
			this.mappings.add(result);
		} else {
			throw new RuntimeException("Element 'MappingType' sholdn't have child element '" + name
					+ "'!");
		}

		return result;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String tmpvar = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (tmpvar != null)
			this.elementId = new String(tmpvar);
		tmpvar = attributes.getValue("", "type");
		if (tmpvar != null)
			this.type = new String(tmpvar);
		tmpvar = attributes.getValue("", "mappingRef");
		if (tmpvar != null)
			this.mappingRef = new String(tmpvar);
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}
