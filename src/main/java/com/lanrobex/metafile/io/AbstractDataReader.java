/*
 * Builds 16- and 32-bit reads on the subclass's readByte, little-endian unless littleEndian is
 * cleared, and keeps a running bounding box of the points passed to include.
 */
package com.lanrobex.metafile.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the multi-byte reads on readByte and gathers the extent of the points records include
 * (it starts at the origin).
 */
public abstract class AbstractDataReader implements DataReader {
	protected InputStream stream;
	protected boolean littleEndian = true;
	/**
	 * minX through maxY start at zero and include only widens them, so the extent contains the
	 * origin unless these fields are set directly.
	 */
	public float minX;
	public float minY;
	public float maxX;
	public float maxY;

	public InputStream getStream() {
		return stream;
	}

	/**
	 * Turns readByte's -1 into an EOFException, so a multi-byte read never returns a partial
	 * value.
	 */
	private int readRequired() throws IOException {
		int b = readByte();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	@Override
	public short readShort() throws IOException {
		int b1 = readRequired();
		int b2 = readRequired();
		return (short) (littleEndian ? (b2 << 8) | b1 : (b1 << 8) | b2);
	}

	@Override
	public int readInt() throws IOException {
		int low = readShort() & 0xFFFF;
		int high = readShort() & 0xFFFF;
		// Each half is already assembled in the chosen order; for example, the bytes 01 02 03 04
		// read little-endian give 0x04030201.
		return littleEndian ? (high << 16) | low : (low << 16) | high;
	}

	@Override
	public byte[] readBytes(int len) throws IOException {
		byte[] bytes = new byte[len];
		for (int i = 0; i < len; i++) {
			bytes[i] = (byte) readRequired();
		}
		return bytes;
	}

	@Override
	public void include(float x, float y) {
		minX = Math.min(minX, x);
		minY = Math.min(minY, y);
		maxX = Math.max(maxX, x);
		maxY = Math.max(maxY, y);
	}
}
