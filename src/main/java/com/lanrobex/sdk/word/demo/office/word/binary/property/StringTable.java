/*
 * Reads a counted table of strings, with one-byte characters or, when the extended marker is
 * present, 16-bit characters, skipping a fixed block of extra bytes after each string. toBytes
 * writes the strings back, always in the extended 16-bit form.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Vector;

public class StringTable {
	private boolean unicode;
	private int extraDataSize;
	private Vector strings;

	/**
	 * The extended form is flagged by a 0xFFFF marker, followed by the count. Without the marker,
	 * the first value is itself the count.
	 */
	public StringTable(BlockCachedDataStream stream) throws FormatException {
		int size = stream.readUnsignedShort();
		if (size == 65535) {
			size = stream.readUnsignedShort();
			this.unicode = true;
		}

		// Extra bytes per string; their content is skipped, not kept.
		this.extraDataSize = stream.readUnsignedShort();

		this.strings = new Vector(size);

		for (int x = 0; x < size; x++) {

			if (this.unicode) {
				int len = stream.readUnsignedShort();
				char[] str = new char[len];

				for (int i = 0; i < len; i++)
					str[i] = stream.readChar();

				String string = new String(str);

				this.strings.add(string);

			} else {
				// Non-extended strings have a one-byte length and one byte per character, widened
				// to char.
				short len = stream.readUnsignedByte();
				char[] str = new char[len];
				for (int i = 0; i < len; i++)
					str[i] = ((char) stream.readUnsignedByte());
				this.strings.add(new String(str));
			}

			if (this.extraDataSize > 0)
				stream.seek(SeekOrigin.current,
						this.extraDataSize);
		}
	}

	private byte[] concat(byte[] left, byte[] right) {
		byte[] ret = new byte[left.length + right.length];
		System.arraycopy(left, 0, ret, 0, left.length);
		System.arraycopy(right, 0, ret, left.length, right.length);
		return ret;
	}

	public byte[] toBytes() throws UnsupportedEncodingException {
		byte[] toRet = new byte[0];

		short size = (short) this.strings.size();

		// The header is always the extended marker, then the count little-endian, then two zero
		// bytes where the extra-data size goes.
		byte[] dataBit = new byte[6];
		dataBit[0] = -1;
		dataBit[1] = -1;
		dataBit[2] = ((byte) (size & 0xFF));
		dataBit[3] = ((byte) ((size >> 8) & 0xFF));

		for (int x = 0; x < this.strings.size(); x++) {

			String str = (String) this.strings.get(x);
			short len = (short) str.length();
			byte[] length = new byte[2];
			length[0] = ((byte) (len & 0xFF));
			length[1] = ((byte) ((len >> 8) & 0xFF));
			// Each string is a 2-byte little-endian length in characters followed by its UTF-16LE
			// bytes; e.g. a table holding only "ab" gives FF FF 01 00 00 00 02 00 61 00 62 00.
			byte[] temp = str.getBytes("UTF-16LE");

			toRet = concat(concat(toRet, length), temp);
		}

		return concat(dataBit, toRet);
	}

	@Override
	public String toString() {
		return Arrays.toString(this.strings.toArray());
	}
}
