/*
 * Callback that receives the numbering-format code parsed by NumFmtElement.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

public interface NumFmtListener
{
	void setNumFmt(IntProperty property);
}
