/*
 * Receives the alignment parsed from a jc element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

public interface JustificationListener {
	public void setAlignment(IntProperty alignment);
}
