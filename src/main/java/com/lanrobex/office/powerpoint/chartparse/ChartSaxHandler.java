/*
 * Builds the parsed node tree from SAX events, using a stack of open element nodes. When the stack
 * is empty, a start tag creates the SlideLayout root. Otherwise it asks the top node for a child,
 * reads the tag's attributes into it and pushes it. An end tag pops one node, and text goes to the
 * top node when that node is an ElementHandler.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.ooxml.chartparse.slide.SlideLayout;

import java.util.Stack;

import org.xml.sax.Attributes;

public class ChartSaxHandler extends SaxElementHandler {

	public ChartSaxHandler() {
		nodeStack = new Stack<>();
	}

	// Uses the qualified name without its prefix when no local name is given.
    private String findChild(final String localName, final String qName) {
	    String childName = localName;
		if (childName == null || "".equals(childName)) {
			if (qName != null) {
				// For the qName "c:ser" this gives "ser"; a qName without a colon makes indexOf
				// return -1, so the whole name is kept.
				childName = qName.substring(qName.indexOf(':') + 1);
			} else {
				childName = "";
			}
		}
		return childName;
	}

	@Override
	public void handleElement(String uri, String localName, String qName, Attributes attributes) {
		String elementName = findChild(localName, qName);
		// Nameless elements are skipped here and in endElement alike, which keeps pushes and pops
		// paired.
		if (!"".equals(elementName)) {
			try{
			if (nodeStack.isEmpty()) {
				// root node
				if (root != null) {
					throw new RuntimeException("What happen?");
				} else if (!"sldLayout".equals(elementName)) {
					throw new RuntimeException(localName);
				} else {
					root = new SlideLayout();
					nodeStack.push(root);
					root.readAttributes(attributes);
				}
			} else {
				ElementNode childNode = ((ElementNode) nodeStack.peek()).findChild(uri,elementName);
				childNode.readAttributes(attributes);
				nodeStack.push(childNode);
			}
			}
			catch(RuntimeException e){
				// print the open elements before rethrowing
				for(Object n:nodeStack){
					System.out.println(n);
				}
				throw e;
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (ElementHandler.class.isAssignableFrom(nodeStack.peek().getClass())) {
			// SAX may deliver one run of text over several calls, and each call passes only its
			// own chunk to setText.
			String content = new String(ch, start, length);
			((ElementHandler)nodeStack.peek()).setText(content);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String elementName = findChild(localName, qName);
		if (!"".equals(elementName)) {
			nodeStack.pop();
		}
	}
}
