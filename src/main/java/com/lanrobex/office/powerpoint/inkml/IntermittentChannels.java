/*
 * Collects channel children into a list in document order. readAttributes reads nothing, and any
 * other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node of an IntermittentChannelsType element; accepts only channel children.
 **/
public class IntermittentChannels extends ElementNode {
	public List channels = new ArrayList();

	@Override public ElementNode findChild(String ns, String name) {
		// Returns the new Channel at once so the parser can fill it, and repeated channel elements
		// are each appended.
		if (("channel").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			Channel result = new Channel();
			this.channels.add(result);
			return result;
		}

		throw new RuntimeException("Element 'IntermittentChannelsType' sholdn't have child element '"
				+ name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String name) {
		// A null namespace matches only if nullSafeEquals allows it.
		return findChild(null, name);
	}

}
