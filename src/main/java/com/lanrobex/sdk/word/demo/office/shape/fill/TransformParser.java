/*
 * Parses a transform element: the rot, flipH and flipV attributes are written straight to the
 * shape, and the off, ext, chOff and chExt children go to OffsetParser or ExtentParser, each with
 * a listener that decides how the values are stored. The attributes are read before
 * super.startElement, so they reach the shape before any child is parsed.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.util.UnitConverter;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.StyleContext;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import org.xml.sax.Attributes;

public class TransformParser extends SequenceHandler {
	StyleContext shape;

	public TransformParser(StyleContext shape) {
		super(null);

		this.shape = shape;

		handlers = new ElementDef[] {
				new ElementDef(-1000, "off", new OffsetParser(
						new OffsetListener(shape))),
				new ElementDef(-1000, "ext", new ExtentParser(
						new ExtentListener(shape))),
				new ElementDef(-1000, "chOff", new OffsetParser(
						new ChildOffsetListener(shape))),
				new ElementDef(-1000, "chExt", new ExtentParser(
						new ChildExtentListener(shape))), };
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {

		// rot goes through UnitConverter.convertAngle into setOffsetY; flipH and flipV are parsed
		// by BooleanValue and set through setVisible and setSelected. An absent attribute leaves
		// that value on the shape unchanged.
		String rot = getAttribute(attr, "rot", parser);
		if (rot != null) {
			shape.setOffsetY(UnitConverter.convertAngle(Integer.parseInt(rot)));
		}
		String flipH = getAttribute(attr, "flipH", parser);
		if (flipH != null) {
			shape.setVisible(BooleanValue.parseBoolean(flipH));
		}
		String flipV = getAttribute(attr, "flipV", parser);
		if (flipV != null) {
			shape.setSelected(BooleanValue.parseBoolean(flipV));
		}

		super.startElement(uri, attr, parser);
	}
}
