/*
 * Reads primitive values out of a byte array, either at an explicit offset through the intAt,
 * shortAt, longAt, floatAt and doubleAt helpers, or in sequence through the read methods. The read
 * methods all go through readBytes and advance the shared position cursor. Multi-byte values are
 * assembled least significant byte first. The array can be filled from a file or passed in, and
 * readFromPackage fetches a CompoundFile entry and returns its bytes rather than storing them.
 */
package com.lanrobex.office.powerpoint.io.binary;

import com.lanrobex.office.powerpoint.compoundfile.CompoundFile;
import com.lanrobex.office.powerpoint.io.metadata.DocumentPart;
import com.lanrobex.office.powerpoint.io.stream.RandomAccessInput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class ByteArrayReader {
	public byte[] data;
	public int position = 0;

	/**
	 * Reads in a whole file from disk into an array.
	 */
	public ByteArrayReader(String sFilePath) throws IOException {

		File fIn = new File(sFilePath);
		int iSize = (int) fIn.length();
		FileInputStream fis = new FileInputStream(fIn);
		data = new byte[iSize];
		fis.read(data);
		fis.close();
	}

	public static boolean hasFlag(int flags, int flag) {
		// True only when every bit of flag is set in flags: flags 0b0110 gives true with flag
		// 0b0010 and false with flag 0b0011, and a flag of 0 always gives true.
		return (flags & flag) == flag;
	}

	/**
	 * Builds a byte array for reading in existing data, or resuing an existing
	 * array.
	 */
	public ByteArrayReader(byte[] data) {
		this.data = data;
	}

	public ByteArrayReader() {

	}

	public byte[] readFromPackage(CompoundFile InOPCPackage, String path) {
		byte[] data;
		try {
			DocumentPart part = InOPCPackage.getEntry(path);
			RandomAccessInput stream = part.getStream();

			int length = part.getSize();
			data = new byte[length];
			stream.read(data);
		} catch (Exception e) {
			data = new byte[0];
		}

		return data;
	}

	public byte[] readBytes(int length) {
		byte[] ret = new byte[length];
		// Throws ArrayIndexOutOfBoundsException if fewer than length bytes remain, and position
		// stays unchanged because it is advanced only after the copy.
		System.arraycopy(data, position, ret, 0, length);
		position += length;
		return ret;
	}

	public double doubleAt(byte[] data, int offset) {
		return Double.longBitsToDouble(longAt(data, offset));
	}

	public float floatAt(byte[] data, int offset) {
		return Float.intBitsToFloat(intAt(data, offset));
	}

	public static int intAt(byte[] data, int offset) {
		int ll = data[offset++] & 0xFF;
		int lh = data[offset++] & 0xFF;
		int hl = data[offset++] & 0xFF;
		int hh = data[offset++] & 0xFF;
		// The bytes 0x01 0x02 0x00 0x00 give 0x0201, which is 513.
		return ll << 0 | lh << 8 | hl << 16 | hh << 24;
	}

	public long longAt(byte[] data, int offset) {
		long result = 0;
		// Walks from the highest-addressed byte down, shifting the collected bytes left each step,
		// so data[offset] ends up in the lowest 8 bits.
		for (int i = 7 + offset; i >= offset; i--) {
			result <<= 8;
			result |= (data[i] & 0xFF);
		}
		return result;
	}

	public static short shortAt(byte[] data, int offset) {
		int ll = data[offset++] & 0xFF;
		int lh = data[offset++] & 0xFF;
		return (short) (ll << 0 | lh << 8);
	}

	public boolean readBool() {
		byte[] bytes = readBytes(1);
		return (bytes[0] == 0) ? false : true;
	}

	public char[] readChars(int length) {
		byte[] bytes = readBytes(length);
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) bytes[i];
		}
		return chars;
	}

	public int combineInt(byte ll, byte lh, byte hl, byte hh) {
		return (((ll & 0xFF) << 0) + ((lh & 0xFF) << 8) + ((hl & 0xFF) << 16) + ((hh & 0xFF) << 24));
	}

	public short combineShort(byte ll, byte lh) {
		return (short) (((ll & 0xFF) << 0) + ((lh & 0xFF) << 8));
	}

	public int readInt() {
		byte[] bytes = readBytes(4);
		// Each shifted byte is masked to its own 8 bits, so sign extension from a negative byte
		// cannot spill into higher positions.
		return bytes[0] & 0xFF | (bytes[1] << 8) & 0xFF00 | (bytes[2] << 16) & 0xFF0000 | (bytes[3] << 24) & 0xFF000000;
	}

	public long readLong() {
		byte[] bytes = readBytes(8);
		return ((long) (bytes[7] & 0xFF) << 56) + ((long) (bytes[6] & 0xFF) << 48) + ((long) (bytes[5] & 0xFF) << 40) + ((long) (bytes[4] & 0xFF) << 32) + ((long) (bytes[3] & 0xFF) << 24) + ((bytes[2] & 0xFF) << 16) + ((bytes[1] & 0xFF) << 8) + ((bytes[0] & 0xFF) << 0);
	}

	public byte[] intToBytes(int x) {
		byte[] bytes = new byte[4];
		bytes[0] = (byte) ((x >>> 0) & 0xFF);
		bytes[1] = (byte) ((x >>> 8) & 0xFF);
		bytes[2] = (byte) ((x >>> 16) & 0xFF);
		bytes[3] = (byte) ((x >>> 24) & 0xFF);
		return bytes;
	}

	public int[] readInts(int n) {
		byte[] bytes = readBytes(n * 4);
		int[] ints = new int[n];
		for (int i = 0; i < n * 4; i += 4) {
			ints[i / 4] = combineInt(bytes[i + 0], bytes[i + 1], bytes[i + 2], bytes[i + 3]);
		}
		return ints;
	}

	public short readShort() {
		byte[] bytes = readBytes(2);
		int ret = bytes[0] & 0xFF | (bytes[1] << 8) & 0xFF00;
		return (short) ret;
	}

	public short[] readShorts(int n) {
		byte[] bytes = readBytes(n * 2);
		short[] shorts = new short[n];
		for (int i = 0; i < n * 2; i += 2) {
			shorts[i / 2] = combineShort(bytes[i + 0], bytes[i + 1]);
		}
		return shorts;
	}

	public byte readByte() {
		return readBytes(1)[0];
	}

	public float readFloat() {
		return Float.intBitsToFloat(readInt());
	}

	public double readDouble() {
		return Double.longBitsToDouble(readLong());
	}

	public String readString(String sizeUnicode) {
		// Only the length of the argument matters: that many bytes are read and decoded as
		// ISO-8859-1, one char per byte.
		byte[] bytes = readBytes(sizeUnicode.length());
		return new String(bytes, Charset.forName("ISO-8859-1"));
	}

}
