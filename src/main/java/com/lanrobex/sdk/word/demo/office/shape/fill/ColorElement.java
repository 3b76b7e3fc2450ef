/*
 * Reads a color element that wraps one color child and turns it into an RGB value. startElement
 * records the element's local name as the key and clears the holder. start picks a parser from the
 * child's local name and hands the value to a ColorTransform, which applies tint, shade and alpha.
 * endElement reports the result to the sink under the recorded key. Unknown tags and null results
 * skip the child, and nothing is reported.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.util.HexUtils;
import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class ColorElement extends ElementHandler {
	IntHolder colorHolder;
	protected ColorSink sink;
	protected String colorKey;

	public ColorElement(ColorSink sink) {
		this.sink = sink;
	}

	/**
	 * Throws when any of hue, sat or lum is missing. A value that is not numeric makes the Double
	 * constructor throw NumberFormatException.
	 */
	private OfficeColor parseHsl(XmlStreamParser s, Attributes atts)
			throws XmlParseException {
		String strH = atts.getValue("hue");
		String strS = atts.getValue("sat");
		String strL = atts.getValue("lum");
		if ((strH == null) || (strS == null) || (strL == null)) {
			throw new XmlParseException();
		}
		Double H = new Double(strH);
		Double S = new Double(strS);
		Double L = new Double(strL);
		return fromHsl(H / 2.16E7D, S / 2.16E7D, L / 2.16E7D);
	}

	private OfficeColor parsePreset(XmlStreamParser s, Attributes atts) {

		return new OfficeColor(0, 0, 0);
	}

	private OfficeColor parseScrgb(XmlStreamParser s, Attributes atts)
			throws XmlParseException {
		String strR = atts.getValue("r");
		String strG = atts.getValue("g");
		String strB = atts.getValue("b");
		if ((strR == null) || (strG == null) || (strB == null)) {
			throw new XmlParseException();
		}
		// Components are given in 1/1000 percent; scale to 0..255.
		Integer R = Integer.valueOf(new Integer(strR).intValue() * 255 / 100000);
		// Multiplying before dividing keeps precision: 100000 gives 255, and 50000 gives 127
		// because integer division truncates.
		Integer G = Integer.valueOf(new Integer(strG).intValue() * 255 / 100000);
		Integer B = Integer.valueOf(new Integer(strB).intValue() * 255 / 100000);
		return new OfficeColor(R.intValue(), G.intValue(), B.intValue());
	}

	/**
	 * With no val attribute, or no color for that key in the sink, the result is null and the
	 * child is skipped.
	 */
	private OfficeColor parseScheme(XmlStreamParser s, Attributes atts) {
		String key = atts.getValue("val");
		return key != null ? this.sink.getColor(key) : null;
	}

	/**
	 * A missing val attribute is a parse error, unlike sysClr, which reads only lastClr.
	 */
	private OfficeColor parseSrgb(XmlStreamParser s, Attributes atts)
			throws XmlParseException {
		String key = atts.getValue("val");
		if (key == null) {
			throw new XmlParseException();
		}
		return fromHex(key);
	}

	private OfficeColor parseSys(XmlStreamParser s, Attributes atts) {
		String lastClr = atts.getValue("lastClr");
		return fromHex(lastClr);
	}

	public OfficeColor fromHsl(double H, double S, double L) {
		return new OfficeColor(0, 0, 0);
	}

	public OfficeColor fromHex(String hexval) {

		return new OfficeColor(HexUtils.parseHexValue(hexval));
	}

	@Override
	public NamespaceEntry resolveNamespace(XmlStreamParser s) {
		return s.findNamespaceByIndex(-1000);
	}

	@Override
	public void start(XmlStreamParser s, String name, Attributes atts)
			throws XmlParseException {
		// The tags are distinct strings, so at most one parser runs.
		String tag = getLocalName(name, s);
		OfficeColor color = null;
		if (tag.compareTo("scrgbClr") == 0)
			color = parseScrgb(s, atts);
		if (tag.compareTo("srgbClr") == 0)
			color = parseSrgb(s, atts);
		if (tag.compareTo("hslClr") == 0)
			color = parseHsl(s, atts);
		if (tag.compareTo("sysClr") == 0)
			color = parseSys(s, atts);
		if (tag.compareTo("schemeClr") == 0)
			color = parseScheme(s, atts);
		if (tag.compareTo("prstClr") == 0)
			color = parsePreset(s, atts);
		if (color != null) {
			// A new holder replaces any earlier one, so when several children resolve, the last
			// one is reported.
			this.colorHolder = new IntHolder();
			this.colorHolder.value = color.getRgb();
			startChild(new ColorTransform(this.colorHolder), s, name, atts);
		} else {
			s.skipSubtree();
		}
	}

	@Override
	public void startElement(String str, Attributes atts, XmlStreamParser s)
			throws XmlParseException {
		super.startElement(str, atts, s);
		this.colorKey = getLocalName(str, s);
		this.colorHolder = null;
	}

	public OfficeColor systemColor(String key) {

		return new OfficeColor(0, 0, 0);
	}

	@Override
	protected void endElement(XmlStreamParser s) throws XmlParseException {
		// A holder is only set when a child resolved to a color, so empty or unresolved elements
		// report nothing.
		if (this.colorHolder != null)
			this.sink.putColor(this.colorKey, new OfficeColor(this.colorHolder.value,
					true));
		super.endElement(s);
	}

}
