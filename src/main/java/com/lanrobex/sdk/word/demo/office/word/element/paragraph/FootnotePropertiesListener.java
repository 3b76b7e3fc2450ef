/*
 * Receives the numbering settings of one note properties element when that element ends.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.NoteProperties;

public interface FootnotePropertiesListener
{
	void onProperties(NoteProperties a_props);
}
