/*
 * Builds a Theme tree from an XML part whose root is theme. Start events push one node per named
 * element, using findChild on the current top node for every element after the root. End events
 * pop, and text goes to the top node if it is an ElementHandler. The tree is read through getRoot,
 * and ThemePart pairs this parser with relationships.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.theme.Theme;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

public class ThemeParser extends SaxElementHandler {

	public ThemeParser() {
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
					if (!"theme".equals(tagName)) {
						// The message is the unexpected root's local name; it can be empty when
						// the name came from qName.
						throw new RuntimeException(localName);
					}
					root = new Theme();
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
			// The pop mirrors the push in handleElement for the same name, so nodes nest as the
			// elements do.
			nodeStack.pop();
		}

	}

}
