/*
 * Records a null event's onset time and object id from attributes; children are rejected.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class NullEventRecord extends ElementNode {
	/** Animation Onset Time. */
	public String time;
	/** Trigger Onset Point. */
	public long objectId;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_NullEventRecord' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "time");
		// Same required-attribute rule as the other event records: a missing time throws
		// NullPointerException, and a missing or non-numeric objId throws NumberFormatException.
		time = new String(st);
		objectId = Long.parseLong(attrs.getValue("", "objId"));
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
