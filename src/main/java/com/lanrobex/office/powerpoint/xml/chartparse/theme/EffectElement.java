package com.lanrobex.office.powerpoint.xml.chartparse.theme;

import com.lanrobex.office.powerpoint.schema.ooxml.theme.LineProperties;

/**
 * A line style of a theme format scheme (an "ln" of "lnStyleLst").
 */
public class EffectElement extends LineProperties {
	/**
	 * Adds no fields or behaviour to LineProperties.
	 */
	private static final long serialVersionUID = 1L;
}
