/*
 * Parses a line element (registered as ln by ShapeProperties) into a StyleProps and hands it to
 * the owner when the element ends. startElement creates a new StyleProps and reads the width, a
 * prstDash child sets its dash style, and the noFill, solidFill, gradFill and pattFill handlers
 * report through this class as their StyleHost, whose applyStyle copies the fill result into the
 * line. getRoot forwards to the owner so the fill handlers can resolve theme colors.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.FillColorHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.GradFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeLeftHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeRightHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleProps;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

import org.xml.sax.Attributes;

public class LineParser extends SequenceHandler implements StyleHost {
	LayoutHost owner;
	/**
	 * Rebuilt in each startElement; start, applyStyle and endElement all use it, so they depend on
	 * startElement having run first for the current element.
	 */
	StyleProps lineProps;

	public LineParser(LayoutHost owner) {
		super(-1000, null);

		this.owner = owner;
		handlers = new ElementDef[] {
				new ElementDef(-1000, "noFill", new ShadeLeftHandler(
						this)),
				new ElementDef(-1000, "solidFill",
						new FillColorHandler(this)),
				new ElementDef(-1000, "gradFill",
						new GradFillHandler(this)),
				new ElementDef(-1000, "pattFill",
						new ShadeRightHandler(this)) };
	}

	@Override
	public void start(XmlStreamParser parser, String uri, Attributes attr)
			throws XmlParseException {
		// prstDash is not in the handlers list, so it is caught here by local name before the
		// child is passed on to super.start.
		String name = getLocalName(uri, parser);

		if (name.compareTo("prstDash") == 0) {
			parseDash(parser, attr);
		}

		super.start(parser, uri, attr);
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		lineProps = new StyleProps();
		String width = getAttribute(attr, "w", parser);
		// Without a w attribute, width keeps whatever default StyleProps has.
		if (width != null) {
			lineProps.width = Integer.parseInt(width);
		}
		super.startElement(uri, attr, parser);
	}

	/**
	 * Maps a preset dash name to an integer code in dashStyle; dashDot and sysDashDot both give 3,
	 * and an unknown or missing val leaves dashStyle as it was.
	 */
	private void parseDash(XmlStreamParser parser, Attributes attr) {
		String val = getAttribute(attr, "val", parser);
		if (val != null) {
			if (val.equals("solid"))
				lineProps.dashStyle = 0;
			if (val.equals("dot"))
				lineProps.dashStyle = 2;
			if (val.equals("dash"))
				lineProps.dashStyle = 6;
			if (val.equals("lgDash"))
				lineProps.dashStyle = 7;
			if (val.equals("dashDot"))
				lineProps.dashStyle = 3;
			if (val.equals("lgDashDot"))
				lineProps.dashStyle = 9;
			if (val.equals("sysDash"))
				lineProps.dashStyle = 1;
			if (val.equals("sysDot"))
				lineProps.dashStyle = 5;
			if (val.equals("sysDashDot"))
				lineProps.dashStyle = 3;
			if (val.equals("sysDashDotDot"))
				lineProps.dashStyle = 4;
		}
	}

	@Override
	public void applyStyle(StyleState style) {
		// fillType starts at 1 and becomes 0 only when the style's fillType is -1.
		lineProps.fillType = 1;
		if (style.fillType == -1)
			lineProps.fillType = 0;
		if (style.fillType == 0)
			lineProps.color = style.lineColor;

		// Later checks override earlier ones: a non-null lineColor replaces the color, and the
		// first entry of fillLayers, cast to OfficeColor, wins over both when the list is
		// non-empty.
		if (style.lineColor != null)
			lineProps.color = style.lineColor;

		if (style.fillLayers != null && style.fillLayers.size() > 0)
			lineProps.color = (OfficeColor) style.fillLayers.elementAt(0);
	}

	@Override
	protected void endElement(XmlStreamParser p) throws XmlParseException {
		// The finished properties go to the owner before the handler's own end processing.
		owner.applyLineProps(lineProps);
		super.endElement(p);
	}

	@Override
	public ThemeData getRoot() {
		return owner.getRoot();
	}
}
