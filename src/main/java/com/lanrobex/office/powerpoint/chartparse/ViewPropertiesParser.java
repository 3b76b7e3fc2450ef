/*
 * Reads an XML part rooted at viewPr into a ViewPropertiesNode tree. handleElement checks and
 * creates the root on the first named element. For each nested element it asks the top node's
 * findChild for a child, lets that child read the proxied attributes, and pushes it. endElement
 * pops one level, and characters forwards text to ElementHandler nodes.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.ooxml.chartparse.presentation.ViewPropertiesNode;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

public class ViewPropertiesParser extends SaxElementHandler {

	public ViewPropertiesParser() {
		super();
		nodeStack = new Stack();
	}

	private String resolveName(String localName, String qname) {
		String tagName;
		if (localName == null || "".equals(localName)) {
			// If localName is null or empty, the part after the first colon of qName is used:
			// qName "p:viewPr" yields "viewPr".
			if (qname != null) {
				tagName = qname.substring(qname.indexOf(':') + 1);
			} else {
				tagName = "";
			}
		} else {
			tagName = localName;
		}
		return tagName;
	}

	@Override
	public void handleElement(String uri, String localName, String qName, Attributes attributes) {
		String tagName = resolveName(localName, qName);
		boolean tagless = "".equals(tagName);

		try {
			if (!tagless) {

				if (nodeStack.isEmpty()) {
					if (root != null) {
						throw new RuntimeException("What happen?");
					}
					// bootstrap
					if (!"viewPr".equals(tagName)) {
						throw new RuntimeException(localName);
					}
					root = new ViewPropertiesNode();
					nodeStack.push(root);
					root.readAttributes(attributes);
				} else {
					ElementNode parent = (ElementNode) nodeStack.peek();
					ElementNode child = parent.findChild(uri, tagName);
					child.readAttributes(attributes);
					nodeStack.push(child);
				}
			}
		} catch (RuntimeException e) {
			for (Iterator i = nodeStack.iterator(); i.hasNext();) {
				System.out.println(i.next());
			}
			throw e;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {

		// Each call may carry only part of an element's text, so the top node can receive several
		// chunks in order.
		Class<? extends ElementNode> clazz = ((ElementNode) nodeStack.peek()).getClass();
		if (ElementHandler.class.isAssignableFrom(clazz)) {
			String text = new String(ch, start, length);
			((ElementHandler) nodeStack.peek()).setText(text);
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String tagName = resolveName(localName, qName);
		boolean tagless = "".equals(tagName);
		if (!tagless) {
			nodeStack.pop();
		}

	}
}
