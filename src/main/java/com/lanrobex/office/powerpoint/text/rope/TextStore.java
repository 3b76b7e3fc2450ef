package com.lanrobex.office.powerpoint.text.rope;

import java.io.Serializable;

/**
 * The characters behind a TextTree's pieces; text is only ever appended to it, so pieces stay
 * valid as the tree is edited.
 */
public class TextStore implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private boolean writeOnly;
	private StringBufferText buffer = new StringBufferText();

	public TextStore(String name, boolean writeOnly) {
		this.name = name;
		this.writeOnly = writeOnly;
	}

	/**
	 * The buffer new text for inserts is appended to.
	 */
	public StringBufferText buffer() {
		// buffer() and appendBuffer() return the same buffer, so inserted and appended text end up
		// interleaved in one store.
		return buffer;
	}

	/**
	 * The buffer text appended at the end of the tree goes to.
	 */
	public StringBufferText appendBuffer() {
		return buffer;
	}

	/**
	 * Trims the buffer to its content, so a serialized store carries no spare room.
	 */
	public void release() {
		// Only spare capacity goes. The characters stay where they are, so existing pieces still
		// point at the right text.
		buffer.buffer.trimToSize();
	}

}
