/*
 * Builds a tree of ElementNode objects from an XML part as SAX events arrive. The first named
 * element must be chartSpace and becomes a ChartSpace root. Each later element is found through
 * findChild on the node on top of nodeStack and then pushed, endElement pops it, and characters
 * passes text to the top node. The stack depth therefore mirrors element nesting, and getRoot
 * returns the finished tree.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.chart.ChartSpace;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

public class ChartSpaceParser extends SaxElementHandler {

	public ChartSpaceParser() {
		super();
		nodeStack = new Stack();
	}

	private String resolveName(String localName, String qname) {
		String tagName;
		if (localName == null || "".equals(localName)) {
			if (qname != null) {
				// Falls back to the qualified name minus its prefix: "c:chartSpace" gives
				// "chartSpace", and a name with no colon stays whole because indexOf returns -1.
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
	protected void handleElement(String uri, String localName, String qName, Attributes attributes) {
		String tagName = resolveName(localName, qName);
		boolean tagless = "".equals(tagName);

		try {
			if (!tagless) {

				if (nodeStack.isEmpty()) {
					// An empty stack with root already set means the root element has already
					// closed, so one instance can parse only one document.
					if (root != null) {
						throw new RuntimeException("What happen?");
					}
					// bootstrap
					if (!"chartSpace".equals(tagName)) {
						throw new RuntimeException(localName);
					}
					root = new ChartSpace();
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
			// Each chunk is passed on; the node joins them.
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
