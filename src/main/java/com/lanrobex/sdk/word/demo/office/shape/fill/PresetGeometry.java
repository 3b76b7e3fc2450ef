/*
 * Handles a preset geometry element: its prst name is turned into a type id through PresetShapes
 * and passed to setRotation, the gd guides inside avLst are collected by GeometryGuide callbacks
 * into two parallel lists, and when the element ends the names and formulas go to the shape
 * through setChildren.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.RequiredChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.shape.PresetShapes;
import com.lanrobex.sdk.word.demo.office.shape.StyleContext;

import java.util.Vector;

import org.xml.sax.Attributes;

public class PresetGeometry extends SequenceHandler implements GuideListener {
	StyleContext geometry;
	/**
	 * names and formulas are parallel lists: index i of each belongs to the same guide.
	 */
	Vector names = new Vector();
	Vector formulas = new Vector();

	public PresetGeometry(StyleContext geometry) {

		super(null);

		this.geometry = geometry;
		handlers = new ElementDef[] { new ElementDef(-1000, "avLst",
				new RequiredChildHandler("gd", new GeometryGuide(this))) };
	}

	@Override
	public void addGuide(String name, String fmla) {
		names.add(name);
		formulas.add(fmla);
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {

		// New lists for each element, so guides from an earlier preset are not passed again and
		// the lists already handed to the shape are not added to.
		names = new Vector();
		formulas = new Vector();

		// A missing prst passes null to PresetShapes.getType.
		String type = getAttribute(attr, "prst", parser);
		int id = PresetShapes.getType(type);
		geometry.setRotation(id);
		super.startElement(uri, attr, parser);
	}

	@Override
	protected void endElement(XmlStreamParser p) throws XmlParseException {
		geometry.setChildren(names, formulas);
		super.endElement(p);
	}
}
