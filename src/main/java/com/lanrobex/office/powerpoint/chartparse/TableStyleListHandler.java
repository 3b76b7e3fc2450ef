/*
 * Parses an XML part into a ShapeList tree through SAX callbacks. The first named element must be
 * tblStyleLst and becomes the root. Later elements are resolved through the current top node's
 * findChild and pushed, end tags pop, and text chunks reach the top node if it is an
 * ElementHandler. getRoot returns the tree once parsing ends.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.theme.ShapeList;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

public class TableStyleListHandler extends SaxElementHandler {

	public TableStyleListHandler() {
		super();
		nodeStack = new Stack();
	}

	private String resolveName(String localName, String qname) {
		String tagName;
		if (localName == null || "".equals(localName)) {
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
					// A second root is refused: with the stack empty and root set, the previous
					// document has already finished.
					if (root != null) {
						throw new RuntimeException("What happen?");
					}
					// bootstrap
					if (!"tblStyleLst".equals(tagName)) {
						throw new RuntimeException(localName);
					}
					root = new ShapeList();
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

		// Text inside a node that does not implement ElementHandler is dropped without error.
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
