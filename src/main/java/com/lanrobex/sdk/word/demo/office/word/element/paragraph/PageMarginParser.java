/*
 * Handles a pgMar element by reading its margin attributes as the element opens, converting each
 * present one to an integer and passing it to the matching PageMarginSink setter. The sink is
 * supplied at construction and receives only the margins that appear, in the fixed order top,
 * right, bottom, left, header, footer, gutter.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class PageMarginParser extends SizeElement {

	public PageMarginParser(PageMarginSink listener) {
		super("pgMar");
		this.listener = listener;
	}

	protected PageMarginSink listener;

	@Override
	public void startElement(String uri, Attributes attrs, XmlStreamParser parser) throws XmlParseException {
		super.startElement(uri, attrs, parser);
		// Attribute names are built from the prefix returned by the parser's namespace lookup, so
		// an attribute written with a different prefix is not found and its setter is skipped.
		String prefix = parser.findNamespaceByIndex(-1).getPrefix();
		// One IntegerValue is reused for all margins; each setText replaces the previous text
		// before the value is read.
		IntegerValue value = new IntegerValue();
		String temp = attrs.getValue(prefix + "top");
		if(temp != null) {
			value.setText(temp);
			listener.setTopMargin((Integer) value.getValue());
		}
		temp = attrs.getValue(prefix + "right");
		if(temp != null) {
			value.setText(temp);
			listener.setRightMargin((Integer) value.getValue());
		}
		temp = attrs.getValue(prefix + "bottom");
		if(temp != null) {
			value.setText(temp);
			listener.setBottomMargin((Integer) value.getValue());
		}
		temp = attrs.getValue(prefix + "left");
		if(temp != null) {
			value.setText(temp);
			listener.setLeftMargin((Integer) value.getValue());
		}
		temp = attrs.getValue(prefix + "header");
		if(temp != null) {
			value.setText(temp);
			listener.setHeaderMargin((Integer) value.getValue());
		}
		temp = attrs.getValue(prefix + "footer");
		if(temp != null) {
			value.setText(temp);
			listener.setFooterMargin((Integer) value.getValue());
		}
		temp = attrs.getValue(prefix + "gutter");
		if(temp != null) {
			value.setText(temp);
			listener.setGutterMargin((Integer) value.getValue());
		}
	}
}
