/*
 * Editable text contract that reports its length and supports replacing, inserting, extracting by
 * offset and end, and appending.
 */
package com.lanrobex.office.powerpoint.text.rope;

import com.lanrobex.office.powerpoint.edit.TextBuffer;

import java.io.Serializable;

public interface TextEditor extends LengthProvider, Serializable {
	TextBuffer replace(int offset, int len, TextBuffer data);
	
	TextBuffer insert(int offset, CharSequence text, TextBuffer data);

	CharSequence subSequence(int offset, int end);
	
	void append(CharSequence text);
}
