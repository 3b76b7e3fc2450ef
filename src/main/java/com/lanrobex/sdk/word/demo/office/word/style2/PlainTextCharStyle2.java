/*
 * Sets up the Plain Text Char style with size 21 (107) and, at 100, the document's index for the
 * font named Courier New, which applyRunProperties turns back into a typeface through doc.getFont.
 * The index is looked up once, when the set is built, so doc must be non-null then.
 */
package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

public class PlainTextCharStyle2 extends ParagraphStyle {
	private static final long serialVersionUID = 1L;

	public PlainTextCharStyle2(int styleId, WordDocument doc) {
		setName("Plain Text Char");
		setStyleIndex(styleId);
		setUnhideWhenUsed(true);
		setUiPriority(99);
		setParagraphProps(buildProperties(doc));
	}

	public static BorderProperties buildProperties(WordDocument doc) {
		BorderProperties props = new BorderProperties();
		props.put(100, IntProperty.valueOf(doc.getFontIndex("Courier New")));
		props.put(107, IntProperty.valueOf(21));
		return props;
	}
}
