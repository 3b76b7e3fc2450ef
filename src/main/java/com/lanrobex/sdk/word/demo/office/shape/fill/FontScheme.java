/*
 * Parses a theme font scheme and stores the typeface of its majorFont and minorFont children in
 * the ThemeData. Both children share one RunPropertiesHandler, which is given this object as its
 * RunPropertiesTarget, so each child's ColorDef arrives through addRunProps.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.style.paragraph.ColorDef;
import com.lanrobex.sdk.word.demo.office.style.paragraph.RunPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.style.paragraph.RunPropertiesTarget;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

public class FontScheme extends SequenceHandler implements RunPropertiesTarget {
	ThemeData scheme;
	/**
	 * Tells the addRunProps calls apart: the first is taken as the major font and every later one
	 * as the minor font, which relies on majorFont coming first; it is never reset.
	 */
	boolean first = true;

	public FontScheme(ThemeData scheme) {
		super("fontScheme");
		this.scheme = scheme;

		RunPropertiesHandler style = new RunPropertiesHandler(this);
		handlers = new ElementDef[] {
				new GraphicElement("majorFont", style, true),
				new GraphicElement("minorFont", style, true) };
	}

	@Override
	public void addRunProps(ColorDef property) {
		if (first) {
			scheme.setMajorFont(property.typeface);
			first = false;
		} else {
			scheme.setMinorFont(property.typeface);
		}
	}

	@Override
	public ColorDef createRunProps() {
		return new ColorDef();
	}

	@Override
	public ThemeData getRoot() {
		return scheme;
	}
}
