/*
 * Handles a pgNumType element by converting its start attribute to an integer and handing it to
 * the PageNumTypeSink given at construction.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class PageNumTypeParser extends SizeElement {
	public PageNumTypeParser(PageNumTypeSink listener) {
		super("pgNumType");
		this.listener = listener;
	}

	protected PageNumTypeSink listener;

	@Override
	public void startElement(String uri, Attributes attrs, XmlStreamParser parser) throws XmlParseException {
		super.startElement(uri, attrs, parser);
		// Unlike the margin and size parsers, this looks the attribute up through the inherited
		// getAttribute helper; when it is absent the sink is not called.
		String val = getAttribute(attrs, "start", parser);
		if(val != null) {
			IntegerValue value = new IntegerValue();
			value.setText(val);
			listener.setStartPage((Integer) value.getValue());
		}
	}
}
