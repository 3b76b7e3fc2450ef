/*
 * Sets up the Heading 1 Char style with bold true (105), a theme color on accent1 holding
 * 0xff365f91 (108), and size 28 (107), the ids applyRunProperties reads. buildProperties returns a
 * new set on each call and is shared with Heading1Style.
 */
package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ThemeColorValue;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

public class Heading1CharStyle extends ParagraphStyle {
	private static final long serialVersionUID = 1L;

	public Heading1CharStyle(int styleId) {
		setName("Heading 1 Char");
		setStyleIndex(styleId);
		setUnhideWhenUsed(true);
		setUiPriority(9);
		setParagraphProps(buildProperties());
	}

	public static BorderProperties buildProperties() {
		BorderProperties props = new BorderProperties();
		props.put(105, BooleanValue.TRUE);
		props.put(108, new ThemeColorValue(0xff365f91, "accent1", 0xbf, 0));
		props.put(107, IntProperty.valueOf(28));
		return props;
	}
}
