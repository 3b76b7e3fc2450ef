/*
 * Handles a pgSz element, sending its width and height as integers and its orientation as a
 * boolean to the PageSizeSink passed at construction; a missing attribute produces no call.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class PageSizeParser extends SizeElement {

	public PageSizeParser(PageSizeSink listener) {
		super("pgSz");
		this.listener = listener;
	}

	protected PageSizeSink listener;

	@Override
	public void startElement(String uri, Attributes attrs, XmlStreamParser parser) throws XmlParseException {
		super.startElement(uri, attrs, parser);
		String prefix = parser.findNamespaceByIndex(-1).getPrefix();
		IntegerValue value = new IntegerValue();
		String temp = attrs.getValue(prefix + "w");
		if(temp != null) {
			value.setText(temp);
			listener.setWidth((Integer) value.getValue());
		}
		temp = attrs.getValue(prefix + "h");
		if(temp != null) {
			value.setText(temp);
			listener.setHeight((Integer) value.getValue());
		}
		// Orientation matches only the exact, case-sensitive strings landscape and portrait; any
		// other value, such as Landscape, leaves the sink's orientation untouched.
		temp = attrs.getValue(prefix + "orient");
		if(temp != null) {
			if(temp.compareTo("landscape") == 0)
				listener.setLandscape(true);
			else if(temp.compareTo("portrait") == 0)
				listener.setLandscape(false);
		}
	}
}
