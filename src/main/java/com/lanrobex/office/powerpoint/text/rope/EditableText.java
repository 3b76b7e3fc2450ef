package com.lanrobex.office.powerpoint.text.rope;

import java.io.Serializable;

/**
 * The most basic interface of a string-like object.
 */
public interface EditableText extends LengthProvider, Serializable {
	/**
	 * The basic string operations that TextSlice relies on to work over any implementation.
	 */
	char charAt(int index);

	String substring(int index, int len);

	void getChars(int srcBegin, int srcEnd, char dst[], int dstBegin);

	void append(CharSequence buffer);

	void append(CharSequence text, int index);
}
