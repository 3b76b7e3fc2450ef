package com.lanrobex.metafile.io;

import java.io.IOException;

/**
 * Reads the values of metafile records in the file's byte order.
 */
public interface DataReader {

	/**
	 * Returns -1 at the end of the data.
	 */
	int readByte() throws IOException;

	int readChunk(byte[] array) throws IOException;

	void skip(int len) throws IOException;

	/**
	 * Signed: 0xFFFF reads as -1; mask with 0xFFFF for the unsigned value.
	 */
	short readShort() throws IOException;

	int readInt() throws IOException;

	byte[] readBytes(int len) throws IOException;

	/**
	 * Widens the extent of everything read so far to hold the point (x, y).
	 */
	void include(float x, float y);
}
