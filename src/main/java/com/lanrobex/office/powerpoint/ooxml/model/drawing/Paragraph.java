/*
 * Collects a paragraph while it is parsed. createChild sorts each child tag either into the
 * ordered contents list (r, br, fld) or into a single field (pPr, AlternateContent, endParaRPr).
 * Entries in contents keep the order in which their tags arrive, so runs, breaks and fields stay
 * in reading order.
 */
package com.lanrobex.office.powerpoint.ooxml.model.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.text.RegularRun;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import com.lanrobex.office.powerpoint.xml.drawing.main.ParagraphProperties;
import com.lanrobex.office.powerpoint.math.FormulaContent;

/**
 * A paragraph ("p"): its properties, its runs, breaks and fields in document order, and the
 * properties of its end mark.
 */
public class Paragraph extends ElementNode {
	private static final long serialVersionUID = 1L;

	public ParagraphProperties properties;
	public List<Element> contents = new ArrayList<Element>();
	public DrawingRunProperties endProperties;
	public FormulaContent formulaContent;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		Element item = null;
		if ("r".equals(tagName)) {
			item = new RegularRun();
		} else if ("br".equals(tagName)) {
			item = new LineBreak();
		} else if ("fld".equals(tagName)) {
			item = new TextField();
		} else if ("pPr".equals(tagName)) {
			properties = new ParagraphProperties();
			return properties;
		} else if ("AlternateContent".equals(tagName)) {
			// An AlternateContent is held as formula content and is not added to contents, so its
			// place among the runs is not recorded; a second one replaces the first.
			formulaContent = new FormulaContent();
			return formulaContent;
		} else if ("endParaRPr".equals(tagName)) {
			endProperties = new DrawingRunProperties();
			return endProperties;
		} else {
			return new GenericElement();
		}
		// Only the three run-like branches reach here; every other branch returns early.
		contents.add(item);
		return item;
	}
}
