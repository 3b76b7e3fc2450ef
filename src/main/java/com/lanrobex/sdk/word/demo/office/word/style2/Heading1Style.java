/*
 * Sets up the heading 1 style with its numbering index equal to its style index, id 1207 set true,
 * and list properties 203 = 480 and 204 = 0. Its run values come from
 * Heading1CharStyle.buildProperties, so both styles hold equal but separate sets.
 */
package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;

public class Heading1Style extends CharacterStyle {
	private static final long serialVersionUID = 1L;

	public Heading1Style(int styleId) {
		setName("heading 1");
		setProperty(1207, BooleanValue.TRUE);
		setUiPriority(9);
		setStyleIndex(styleId);
		setNumberingIndex(styleId);

		setParagraphProps(Heading1CharStyle.buildProperties());

		DefaultProperty props = new DefaultProperty();
		props.put(203, IntProperty.valueOf(480));
		props.put(204, IntProperty.valueOf(0));
		setListProps(props);
	}
}
