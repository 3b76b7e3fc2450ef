/*
 * Turns an XML part rooted at tblStyleLst into a ShapeList tree. SaxElementHandler.startElement
 * calls handleElement with proxied attributes. That method pushes the root, or a child found by
 * the parent's findChild; endElement pops, and characters passes text to the top node when it
 * implements ElementHandler. One instance parses one document.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.theme.ShapeList;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

public class TableStyleListParser extends SaxElementHandler {

	public TableStyleListParser() {
		super();
		nodeStack = new Stack();
	}

	private String resolveName(String localName, String qname) {
		String tagName;
		if (localName == null || "".equals(localName)) {
			// A parser that is not namespace-aware leaves localName empty, so the prefix is cut
			// from qName: "a:tblStyleLst" becomes "tblStyleLst".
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
					if (!"tblStyleLst".equals(tagName)) {
						throw new RuntimeException(localName);
					}
					root = new ShapeList();
					nodeStack.push(root);
					root.readAttributes(attributes);
				} else {
					ElementNode parent = (ElementNode) nodeStack.peek();
					ElementNode child = parent.findChild(uri, tagName);
					// Attributes must be read now, because the proxy stops forwarding them once
					// startElement returns.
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
