/*
 * Builds an ElementNode tree from the SAX events of a relationships document, whose first element
 * must be Relationships and becomes a Relationships node in the inherited root. Each nested
 * element is created by findChild on the node atop nodeStack, reads its attributes and is pushed,
 * and its end tag pops it. Text is forwarded to the top node when that node is an ElementHandler.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;

import java.util.Stack;

import org.xml.sax.Attributes;

public class RelationshipsHandler extends SaxElementHandler {
	public RelationshipsHandler() {
		nodeStack = new Stack<ElementNode>();
	}

	/**
	 * Falls back to qName after its first colon when localName is empty; without a colon the whole
	 * qName is kept.
	 */
	private String localName(String localName, String qName) {
		if (localName == null || "".equals(localName)) {
			if (qName != null) {
				localName = qName.substring(qName.indexOf(':') + 1);
			} else {
				localName = "";
			}
		}
		return localName;
	}

	@Override
	public void handleElement(String namespaceURI, String localName,
			String qName, Attributes attributes) {
		String name = localName(localName, qName);
		boolean isEmpty = "".equals(name);

		try {
			if (isEmpty) {

			} else {
				if (nodeStack.isEmpty()) {

					// An empty stack with root already set means the root has closed and a new
					// top-level element arrived, which is refused.
					if (root != null) {
						throw new RuntimeException("What happen?");
					}
					if ("Relationships".equals(name)) {
						root = new Relationships();
					} else {
						throw new RuntimeException(localName);
					}
					nodeStack.push(root);
					root.readAttributes(attributes);
				} else {
					ElementNode cup = (ElementNode) nodeStack.peek();
					ElementNode newNode = cup.findChild(namespaceURI,
							name);

					newNode.readAttributes(attributes);
					nodeStack.push(newNode);
				}
			}
		} catch (RuntimeException exp) {
			// print current parse state.
			for (ElementNode n : (Stack<ElementNode>) nodeStack) {
				System.out.println(n);
			}
			throw exp;
		}
	}

	/**
	 * @see #handleElement(String, String, String, Attributes)
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		if (ElementHandler.class.isAssignableFrom(((ElementNode) nodeStack.peek()).getClass())) {
			String charactersAdd = new String(ch, start, length);
			((ElementHandler) nodeStack.peek()).setText(charactersAdd);
		}
	}

	/**
	 * @see #handleElement(String, String, String, Attributes)
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		String name = localName(localName, qName);

		// Pops only for names that handleElement accepted, so pushes and pops stay balanced.
		if (!"".equals(name)) {
			nodeStack.pop();
		}
	}

}
