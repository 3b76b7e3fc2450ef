/*
 * Holds a shape's text body as it is parsed. createChild keeps the body-properties and list-style
 * children in fields and appends each paragraph child to a list, so paragraphs stay in document
 * order.
 */
package com.lanrobex.office.powerpoint.ooxml.model.text;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ListStyle;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The text of a shape ("txBody"): its body properties as read, its list style and its paragraphs.
 */
public class TextBody extends ElementNode {
	private static final long serialVersionUID = 1L;

	public BodyProperties bodyProperties;
	public ListStyle listStyle;
	/**
	 * Starts empty rather than null, so a body with no p children reads as zero paragraphs.
	 */
	public List<Paragraph> paragraphs = new ArrayList<Paragraph>();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated bodyPr or lstStyle replaces the earlier node, and unknown tags go to a
		// generic node that nothing keeps.
		if ("bodyPr".equals(tagName)) {
			bodyProperties = new BodyProperties();
			return bodyProperties;
		} else if ("lstStyle".equals(tagName)) {
			listStyle = new ListStyle();
			return listStyle;
		} else if ("p".equals(tagName)) {
			Paragraph paragraph = new Paragraph();
			paragraphs.add(paragraph);
			return paragraph;
		}
		return new GenericElement();
	}
}
