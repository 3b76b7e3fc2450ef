/*
 * Parses a pBdr element as a sequence of six edge elements: top, left, bottom, right, between and
 * bar. Each edge is wrapped in its own BorderElement, and all six report to the same
 * BorderListener with the same theme data.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;

public class ParagraphBorders extends SequenceHandler {

	public ParagraphBorders(BorderListener target, ThemeData theme) {
		super("pBdr");
		// When ParagraphProperties is the listener, applyBorder maps these six edge names to keys
		// 214 to 219.
		this.handlers = new ElementDef[] { new ColorAttribute("top", new BorderElement(target, theme)),
				new ColorAttribute("left", new BorderElement(target, theme)),
				new ColorAttribute("bottom", new BorderElement(target, theme)),
				new ColorAttribute("right", new BorderElement(target, theme)),
				new ColorAttribute("between", new BorderElement(target, theme)),
				new ColorAttribute("bar", new BorderElement(target, theme)) };
	}
}
