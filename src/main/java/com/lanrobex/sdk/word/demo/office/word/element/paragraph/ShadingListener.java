/*
 * Receives the fill color, pattern color and pattern ordinal parsed from a shading element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

public interface ShadingListener
{
	public void setColor(ColorValue c);
	public void setFill(ColorValue c);
	public void setPattern(IntProperty pattern);
}
