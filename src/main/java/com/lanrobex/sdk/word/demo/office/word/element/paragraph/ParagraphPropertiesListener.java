/*
 * Receives the result of a finished pPr: the property map, plus frame properties and a paragraph
 * format, either of which is null when that pPr did not set it.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;

public interface ParagraphPropertiesListener {

	void apply(DefaultProperty properties, BorderProperties frameProps, ParagraphFormat value);
}
