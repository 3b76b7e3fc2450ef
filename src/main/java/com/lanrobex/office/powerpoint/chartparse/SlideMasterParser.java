/*
 * Builds a tree from an XML part rooted at sldMaster, whose root node is a ShapeStyleRecord. Each
 * later element is fetched from the node on top of nodeStack by findChild, using the namespace URI
 * and resolved name. It is filled with its attributes and pushed, and endElement pops it, so the
 * top is always the innermost open element.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.ooxml.chartparse.presentation.ShapeStyleRecord;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

public class SlideMasterParser extends SaxElementHandler {

	public SlideMasterParser() {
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
					if (!"sldMaster".equals(tagName)) {
						throw new RuntimeException(localName);
					}
					root = new ShapeStyleRecord();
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
			// The dump of open nodes shows where in the tree the failure happened before the
			// exception continues to the parser.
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
			// Pops exactly when handleElement pushed, since both skip names that resolve to empty.
			nodeStack.pop();
		}

	}
}
