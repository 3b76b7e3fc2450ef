/*
 * EditableText kept in a single StringBuffer; every operation forwards to that buffer.
 */
package com.lanrobex.office.powerpoint.text.rope;

public class StringBufferText implements EditableText {

	private static final long serialVersionUID = -8107169115261145593L;
	
	StringBuffer buffer = new StringBuffer();

	@Override
	public char charAt(int index) {
		return buffer.charAt(index);
	}

	@Override
	public int length() {
		return buffer.length();
	}

	@Override
	public String substring(int index, int len) {
		// len counts characters, so substring(2, 3) returns buffer positions 2 to 4.
		return buffer.substring(index, index + len);
	}

	@Override
	public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		buffer.getChars(srcBegin, srcEnd, dst, dstBegin);	
	}

	@Override
	public void append(CharSequence buffer) {
		this.buffer.append(buffer);
	}

	@Override
	public void append(CharSequence text, int amount) {
		// amount is a start position: appending "hello" with 2 adds "llo".
		buffer.append(text, amount, text.length());
	}

}
