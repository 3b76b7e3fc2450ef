/*
 * Receives the ParagraphFormat collected for a finished section, together with the parser that
 * read it.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

public interface SectionCallback
{
	public void applySectionProps(XmlStreamParser reader, ParagraphFormat props);
}
