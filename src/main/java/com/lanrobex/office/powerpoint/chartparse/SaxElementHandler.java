/*
 * Base class for the part parsers. Its final startElement hands subclasses a proxy in place of the
 * parser's attributes. It also holds the node stack and root that subclasses share; subclasses
 * must create nodeStack, which is null here.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.powerpoint.extract.AttributesProxy;

import java.lang.reflect.Proxy;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class SaxElementHandler extends DefaultHandler {
	private AttributesProxy proxyHandler = new AttributesProxy();
	private Attributes attributesProxy;

	public SaxElementHandler() {
		this.attributesProxy = (Attributes) Proxy.newProxyInstance(Attributes.class.getClassLoader(), new Class[] { Attributes.class },
				proxyHandler);
	}

	protected Stack nodeStack;
	protected ElementNode root;

	public ElementNode getRoot() {
		return root;
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		// the proxy forwards to the parser's attributes only while this callback runs
		try {
			proxyHandler.setAttributes(attributes);
			handleElement(uri, localName, qName, attributesProxy);
		} finally {
			// Cleared in finally, so even a failing handleElement detaches attributes that SAX may
			// reuse after the callback.
			proxyHandler.setAttributes(null);
		}
	}

	protected abstract void handleElement(String uri, String localName, String qName, Attributes attributesProxy);

}
