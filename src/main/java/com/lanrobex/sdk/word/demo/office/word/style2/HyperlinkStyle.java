/*
 * Sets up the Hyperlink style with color 0xff0000ff at 108, which applyRunProperties uses unless
 * it is auto, and 1 at 106, the id getStyleLevel reads. Each buildProperties call makes a new set.
 */
package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

public class HyperlinkStyle extends ParagraphStyle {
	private static final long serialVersionUID = 1L;

	public HyperlinkStyle(int styleId) {
		setName("Hyperlink");
		setStyleIndex(styleId);
		setParagraphProps(buildProperties());
	}

	public static BorderProperties buildProperties() {
		BorderProperties props = new BorderProperties();
		props.put(108, new ColorValue(0xff0000ff));
		props.put(106, IntProperty.valueOf(1));
		return props;
	}
}
