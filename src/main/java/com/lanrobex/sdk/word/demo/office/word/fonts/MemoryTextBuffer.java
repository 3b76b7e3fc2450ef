/*
 * Keeps the characters in a StringBuffer and passes each CharSource call straight to it.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.CharSource;

public class MemoryTextBuffer implements CharSource {

	StringBuffer buf;

	private static final long serialVersionUID = -4206392273808299614L;

	public MemoryTextBuffer() {
		buf = new StringBuffer();
	}

	@Override
	public char charAt(int index) {
		return buf.charAt(index);
	}

	@Override
	public int length() {
		return buf.length();
	}

	@Override
	public String substring(int start, int len) {
		// substring takes a start and a length, so start + len gives the StringBuffer end index.
		return buf.substring(start, start + len);
	}

	@Override
	public void getChars(int srcBegin, int srcEnd, char[] dst, int dstOffset) {
		buf.getChars(srcBegin, srcEnd, dst, dstOffset);
	}

	@Override
	public void append(CharSequence cs) {
		buf.append(cs);
	}

	@Override
	public void appendAt(CharSequence cs, int start) {
		// Appends cs from index start up to its end.
		buf.append(cs, start, cs.length());
	}

}
