/*
 * Reads an XML part whose root is Types into a tree headed by a ContentTypesNode. SAX start events
 * grow the tree one level at a time through findChild on the node on top of nodeStack. End events
 * pop back up, and character data goes only to nodes that implement ElementHandler.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.ooxml.chartparse.opc.ContentTypesNode;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

public class ContentTypesParser extends SaxElementHandler {

	public ContentTypesParser() {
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
					if (root != null) {
						throw new RuntimeException("What happen?");
					}
					// bootstrap
					if (!"Types".equals(tagName)) {
						throw new RuntimeException(localName);
					}
					root = new ContentTypesNode();
					nodeStack.push(root);
					root.readAttributes(attributes);
				} else {
					ElementNode parent = (ElementNode) nodeStack.peek();
					ElementNode child = parent.findChild(uri, tagName);
					// Attributes are read before the push and while startElement is still running,
					// because the proxy is cleared once handleElement returns.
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

		// peek needs a node to be open; SAX reports character data only inside elements, so once
		// the root is pushed the stack is not empty.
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
