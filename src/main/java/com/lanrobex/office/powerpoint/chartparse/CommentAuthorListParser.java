/*
 * Turns an XML part whose root is cmAuthorLst into a tree headed by a CommentAuthorListNode,
 * driven by SAX callbacks. Each deeper element is obtained from the node on top of nodeStack via
 * findChild, reads its attributes and is pushed. The matching endElement pops it again. Text
 * reaches the top node only when that node implements ElementHandler.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.ooxml.chartparse.presentation.CommentAuthorListNode;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

public class CommentAuthorListParser extends SaxElementHandler {

	public CommentAuthorListParser() {
		super();
		// The base constructor leaves nodeStack unset, so it must be created here before any
		// callback runs.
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
					if (!"cmAuthorLst".equals(tagName)) {
						throw new RuntimeException(localName);
					}
					root = new CommentAuthorListNode();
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
			// On any failure the open nodes are printed from the bottom up, root first, and the
			// same exception is then rethrown to the SAX parser.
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
