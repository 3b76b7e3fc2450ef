/*
 * Receives the content of a run as handlers parse it: text characters, symbols, breaks, tabs, note
 * reference marks and drawings. Calls arrive in document order as elements are met. The drawing
 * methods may throw XmlParseException.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;

public abstract interface RunListener
{
	public abstract void openPart(String a_style);

	public abstract void appendSymbol(String a_name, int a_value);

	public abstract void addSizedDrawing(String a_name, int a_first,
			int a_second, UnknownData a_data)
			throws XmlParseException;

	public abstract void insertDrawing(String a_name, int a_first,
			int a_second, boolean a_flag, int a_value,
			UnknownData a_data) throws XmlParseException;

	public abstract void addDrawing(String a_name,
			UnknownData a_data) throws XmlParseException;

	public abstract void addFootnoteReference(String a_name, boolean a_value);

	/**
	 * The text is the slice of a_ch starting at a_start that is a_length chars long.
	 * TextContentHandler forwards each chunk it gets as a separate call.
	 */
	public abstract void appendChars(char[] a_ch, int a_start,
			int a_length);

	public abstract void addEndnoteReference(String a_name, boolean a_value);

	public abstract void appendAnnotationRefMark();

	public abstract void appendPageBreak();

	public abstract void appendEndnoteRefMark();

	public abstract void appendFootnoteRefMark();

	public abstract void appendLineBreak();

	public abstract void appendTab();

	public abstract void appendColumnBreak();
}
