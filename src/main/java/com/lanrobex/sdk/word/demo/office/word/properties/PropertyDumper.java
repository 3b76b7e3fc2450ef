/*
 * Builds a plain-text report of every property layer that applies at one position of a
 * LayoutModel. dump() calls dumpAll, which writes span properties and their style chain, run
 * defaults, paragraph properties, list, abstract list and list level data, the paragraph style
 * chain, the getTableDefaults set, section properties, and cell, row and table properties for each
 * table nesting level. The append helpers recurse through base styles via getStyleIndex until
 * getStyleAt returns null, writing a base marker between levels.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;
import com.lanrobex.sdk.word.demo.office.word.style.TableBorderSet;

/**
 * Dump all properties for the specified character
 */

public class PropertyDumper {

	/**
	 * Recreated by each dumpAll call, so repeated dumps do not accumulate text.
	 */
	StringBuilder output;
	int position;
	LayoutModel document;

	public PropertyDumper(LayoutModel document, int position) {
		this.document = document;
		this.position = position;
	}

	/**
	 * Accepts only CharacterStyle instances; prints getListProps and follows the base chain only
	 * when those are present, then prints getParagraphProps of the same style after any base
	 * output.
	 */
	private void appendParagraphStyle(StyleBase ps) {
		StyleSheet styleSheet = document.getProperties().getStyleSheet();
		if(!(ps instanceof CharacterStyle)){
			output.append("<not ParagraphStyle instance>\n");
		}else{
			CharacterStyle sci = (CharacterStyle)ps;
			StyleProperties sp = sci.getListProps();
			if (sp == null) {
				output.append("<null properties>\n");
			} else {
				output.append(sp.toString());
				ps = styleSheet.getStyleAt(ps.getStyleIndex());
				if (ps != null) {
					output.append("-- base --\n");
					appendParagraphStyle(ps);
				}
			}
			sp = sci.getParagraphProps();
			if (sp != null) {
				output.append("-- span properties--\n");
				output.append(sp.toString());
			}
		}
	}

	/**
	 * Prints nothing for a null set; otherwise the name followed by each non-null border object
	 * under its own heading.
	 */
	private void appendFormatGroup(String name, TableBorderSet border){
		if(null != border){
			output.append(name);
			if(null != border.getRightBorder()){
				output.append("---> Span props ---\n");
				output.append(border.getRightBorder());
			}
			if(null != border.getBottomBorder()){
				output.append("---> Paragraph props ---\n");
				output.append(border.getBottomBorder());
			}
			if(null != border.getTopBorder()){
				output.append("---> Cell props ---\n");
				output.append(border.getTopBorder());
			}
			if(null != border.getLeftBorder()){
				output.append("---> Row props ---\n");
				output.append(border.getLeftBorder());
			}
			if(null != border.getInsideBorder()){
				output.append("---> Table props ---\n");
				output.append(border.getInsideBorder());
			}
		}
	}

	private void dumpAll() {
		output = new StringBuilder();

		LayoutModel document = this.document;
		WordDocument doc = document.getProperties();
		StyleProperties sp;

		{
			int styleId;

			// report span properties
			output.append("--- Span Properties ---\n");
			sp = document.getRangeAt(position, PropertyKind.spanProperties);
			output.append(sp.toString());
			// Property 0 is the span style index; -1 means none, so the style sheet's
			// getParagraphStyle() is reported as the default.
			styleId = sp.getInt(0, -1);
			if (styleId == -1) {
				output.append("\n--- Default Span Style Properties ---\n");
				this.appendSpanStyle(doc
						.getStyleSheet().getParagraphStyle());
			} else {
				output.append("\n--- Span Style Properties ---\n");
				this.appendSpanStyle(doc
						.getStyleSheet()
						.getStyleAt(styleId));
			}

			//default span property
			output.append("\n--- Default Span Properties ---\n");
			sp = doc.getStyleSheet().getRunDefaults();
			if (sp == null) {
				output.append("<null properties>\n");
			} else {
				output.append(sp.toString());
			}
		}

		{
			int styleId;

			// report paragraph properties
			output.append("\n--- Paragraph Properties ---\n");
			StyleProperties paragraphProps = sp = document.getRangeAt(position,
					PropertyKind.paragraphProperties);
			output.append(sp.toString());

			// list id
			styleId = sp.getInt(209, -1);
			// Property 209 is the list id; property 800 of that list's properties leads to the
			// abstract list, and the level (210, default 0) is resolved through a fresh
			// ParagraphPropertyResolver given a null cursor.
			if (styleId != -1) {
				sp = doc.getListProperties(styleId);
				output.append("\n--- List Properties ---\n");
				output.append(sp.toString());
				int abId = sp.getInt(800,
						-1);
				if (abId == -1) {
					output.append("\n--- No Abstract List ---\n");
				} else {
					sp = doc.getListProperties(abId);
					output.append("\n--- Abstract List Properties ---\n");
					output.append(sp.toString());
				}
				// list level
				abId = paragraphProps.getInt(210, 0);
				ParagraphPropertyResolver lp = new ParagraphPropertyResolver();
				lp.init(doc, styleId, abId, null);
				sp = lp.getParagraphProps();
				output.append("\n--- List Level Properties ---\n");
				output.append(sp.toString());
			}

			// Reads from paragraphProps because sp has been reused for the list data above.
			styleId = paragraphProps.getInt(0, -1);
			if (styleId == -1) {
				output.append("\n--- Default Paragraph Style Properties ---\n");
				this.appendParagraphStyle(doc
						.getStyleSheet().getCharacterStyle());
			} else {
				output.append("\n--- Paragraph Style Properties ---\n");
				this.appendParagraphStyle(doc
						.getStyleSheet()
						.getStyleAt(styleId));
			}

			//default paragraph property
			output.append("\n--- Default Paragraph Properties ---\n");
			sp = doc.getStyleSheet().getTableDefaults();
			if (sp == null) {
				output.append("<null properties>\n");
			} else {
				output.append(sp.toString());
			}
		}

		this.output.append("\n--- Section Properties ---\n");
		sp = this.document.getRangeAt(this.position, PropertyKind.sectionProperties);
		this.output.append(sp.toString());

		{
			StyleProperties ta;
			int levelCount;

			// nextBoundary gives the nesting depth; levels are reported from the innermost down to
			// 1, and a depth of 0 skips this section. Property 0 of each level's table properties
			// names its table style.
			levelCount = document.nextBoundary(position);
			while (levelCount > 0) {
				// table properties
				output.append("\n--- Table Level " + levelCount + " ---\n");

				output.append("\n--- Cell properties ---\n");
				ta = document.getRangeBetween(position, levelCount, PropertyKind.cellProperties);
				output.append(ta.toString());

				output.append("\n--- Row properties ---\n");
				ta = document.getRangeBetween(position, levelCount, PropertyKind.tableRowProperties);
				output.append(ta.toString());

				output.append("\n--- Table properties ---\n");
				ta = document.getRangeBetween(position, levelCount, PropertyKind.tableProperties);
				output.append(ta.toString());
				output.append("\n");

				IntProperty ti = (IntProperty) ta.getProperty(0);
				if (ti != null) {
					output.append("\n--- Table Style Properties ---\n");
					this.appendTableStyle(doc
							.getStyleSheet().getStyleAt(ti.getValue()));
				}
				levelCount -= 1;
			}
		}
	}

	/**
	 * Accepts only ParagraphStyle instances and follows the base chain only while
	 * getParagraphProps is present.
	 */
	private void appendSpanStyle(StyleBase ps) {
		StyleSheet styleSheet = document.getProperties().getStyleSheet();
		if(!(ps instanceof ParagraphStyle)){
			output.append("<not SpanStyle instance>\n");
		}else{
			StyleProperties sp = ((ParagraphStyle)ps).getParagraphProps();
			if (sp == null) {
				output.append("<null properties>\n");
			} else {
				output.append(sp.toString());
				ps = styleSheet.getStyleAt(ps.getStyleIndex());
				if (ps != null) {
					output.append("-- base --\n");
					appendSpanStyle(ps);
				}
			}
		}
	}

	/**
	 * Prints fourteen groups, ten from named getters and border sets 0 to 3, then repeats for the
	 * base style.
	 */
	private void appendTableStyle(StyleBase ts) {
		if(!(ts instanceof TableStyle)){
			output.append("<not TableStyle instance>\n");
		}else{
			TableStyle tsi = (TableStyle) ts;
			appendFormatGroup("\n--- Table Format ---\n", tsi.getBorderFallback());
			appendFormatGroup("\n--- Whole Table Format ---\n", tsi.getCornerBorders());
			appendFormatGroup("\n--- FirstRow Format ---\n", tsi.getLastRowBorders());
			appendFormatGroup("\n--- LastRow Format ---\n", tsi.getLastColumnBorders());
			appendFormatGroup("\n--- FirstColumn Format ---\n", tsi.getFirstRowBorders());
			appendFormatGroup("\n--- LastColumn Format ---\n", tsi.getFirstColumnBorders());
			appendFormatGroup("\n--- OddColumnBanding Format ---\n", tsi.getEvenRowBorders());
			appendFormatGroup("\n--- EvenColumnBanding Format ---\n", tsi.getWholeTableBorders());
			appendFormatGroup("\n--- OddRowBanding Format ---\n", tsi.getEvenBandBorders());
			appendFormatGroup("\n--- EvenRowBanding Format ---\n", tsi.getBandOneBorders());
			appendFormatGroup("\n--- CellFormat NE Format ---\n", tsi.getBorderSet(0));
			appendFormatGroup("\n--- CellFormat NW Format ---\n", tsi.getBorderSet(1));
			appendFormatGroup("\n--- CellFormat SE Format ---\n", tsi.getBorderSet(2));
			appendFormatGroup("\n--- CellFormat NSW Format ---\n", tsi.getBorderSet(3));

			ts = document.getProperties().getStyleSheet().getStyleAt(ts.getStyleIndex());
			if (ts != null) {
				output.append("-- base --\n");
				appendTableStyle(ts);
			}
		}
	}

	/**
	 * Each call regenerates the whole report from the current document state.
	 */
	public String dump() {
			dumpAll();
			return output.toString();
	}
}
