/*
 * Base type for parsed XML element nodes, which read their own attributes and create child nodes
 * by name; findChild drops the namespace and delegates to createChild.
 */
package com.lanrobex.office.powerpoint.chartparse;

import java.io.Serializable;

import org.xml.sax.Attributes;

public abstract class ElementNode implements Serializable {
	private static final long serialVersionUID = -5815789847334650283L;

	public ElementNode findChild(String ns, String name) {
		return createChild(name);
	}

	public abstract void readAttributes(Attributes attrs);

	public abstract ElementNode createChild(String name);

	/**
	 * Two nulls count as equal, while a null and a non-null string never do.
	 */
	protected boolean nullSafeEquals(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equals(s2);
	}
}
