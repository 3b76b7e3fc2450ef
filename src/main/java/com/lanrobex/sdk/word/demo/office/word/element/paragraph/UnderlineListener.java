/*
 * Receives the underline style code and color read from a u element. Either may arrive alone or
 * not at all.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

public interface UnderlineListener
{
	void setStyle(IntProperty a_style);

	void setAltColor(ColorValue a_color);
}
