/*
 * Reads a text field in a paragraph. readAttributes takes its id and type as given, and
 * createChild fills the run properties, paragraph properties and text from the rPr, pPr and t
 * children.
 */
package com.lanrobex.office.powerpoint.ooxml.model.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.text.TextValue;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;

import org.xml.sax.Attributes;
import com.lanrobex.office.powerpoint.xml.drawing.main.ParagraphProperties;

/**
 * A text field ("fld", such as a slide number or date): its id, type, run and paragraph
 * properties and its current text.
 */
public class TextField extends Element {
	private static final long serialVersionUID = 1L;

	public String id;
	public String type;
	public DrawingRunProperties runProperties;
	public ParagraphProperties paragraphProperties;
	public TextValue text;

	@Override
	public void readAttributes(Attributes attributes) {
		// Both stay null when absent; type is kept as raw text and is not checked against any
		// list.
		id = attributes.getValue("id");
		type = attributes.getValue("type");
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("rPr".equals(tagName)) {
			runProperties = new DrawingRunProperties();
			return runProperties;
		} else if ("pPr".equals(tagName)) {
			paragraphProperties = new ParagraphProperties();
			return paragraphProperties;
		} else if ("t".equals(tagName)) {
			// Holds the text stored in the file; nothing here recomputes the field's value.
			text = new TextValue();
			return text;
		}
		// Other children are parsed into GenericElements that this node does not store.
		return new GenericElement();
	}
}
