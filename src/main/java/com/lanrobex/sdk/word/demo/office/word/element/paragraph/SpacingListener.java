/*
 * Receives spacing before, spacing after, line height and line rule values from a spacing element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

public interface SpacingListener
{
	void setSpacingAfter(IntProperty value);
	void setSpacingBefore(IntProperty value);
	
	void setLineRule(IntProperty v);
	void setLine(IntProperty v);
}
