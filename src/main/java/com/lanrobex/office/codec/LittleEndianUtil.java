/*
 * Reads and writes little-endian primitives in byte arrays and on streams, mostly by passing each
 * call straight to POI's LittleEndian. Every method is static and keeps no state, so calls can
 * come in any order, and the forms without an offset work from index 0. Several names lead to the
 * same call, such as readInt(data, offset), readInt2 and getInt, and putInt accepts its arguments
 * in either order. Only readUnsignedByte(InputStream), the byte-assembling getInt and getShort,
 * and the short casts in readUnsignedShort add logic of their own.
 */
package com.lanrobex.office.codec;

import org.apache.poi.util.LittleEndian;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static little-endian read and write helpers that delegate to
 * POI's LittleEndian.
 * 
 */
public class LittleEndianUtil {

	/**
	 * Utility class.
	 */
	private LittleEndianUtil() {

	}

	public static double readDouble(byte[] data) {
		return LittleEndian.getDouble(data);
	}

	public static double readDouble(byte[] data, int offset) {
		return LittleEndian.getDouble(data, offset);
	}

	/**
	 * Maps a signed byte to 0..255, so byte -1 (0xFF) becomes 255 and byte 5 stays 5.
	 */
	public static int toUnsigned(byte b) {
		return LittleEndian.ubyteToInt(b);
	}

	/**
	 * InputStream.read returns -1 at end of stream; turning that into EOFException means callers
	 * always get a value in 0..255 and never mistake the end of data for a byte.
	 */
	public static int readUnsignedByte(InputStream in) throws IOException {
		int ch = in.read();
		if (ch < 0) {
			throw new EOFException();
		}
		return ch;
	}

	public static void writeDouble(double v, OutputStream out)
			throws IOException {
		LittleEndian.putDouble(v, out);
	}

	public static void writeFloat(float v, OutputStream out) throws IOException {
		LittleEndian.putFloat(v, out);
	}

	public static void writeInt(int v, OutputStream out) throws IOException {
		LittleEndian.putInt(v, out);
	}

	public static void writeLong(long v, OutputStream out) throws IOException {
		LittleEndian.putLong(v, out);
	}

	/**
	 * Takes the stream first and the value second, the reverse of writeInt, writeLong and the
	 * other stream writers here.
	 */
	public static void writeShort(OutputStream out, short s) throws IOException {
		LittleEndian.putShort(out, s);
	}

	public static void putDouble(byte[] data, int offset, double value) {
		LittleEndian.putDouble(data, offset, value);
	}

	public static void putFloat(byte[] data, int offset, float value) {
		LittleEndian.putFloat(data, offset, value);
	}

	public static void putLong(byte[] data, int offset, long value) {
		LittleEndian.putLong(data, offset, value);
	}

	public static void putShort(byte[] data, int offset, short value) {
		LittleEndian.putShort(data, offset, value);
	}

	public static void putShorts(final byte[] buffer, final int i,
			final short[] values) {
		LittleEndian.putShortArray(buffer, i, values);
	}

	/**
	 * Always writes the eight bytes at offset 0, the same as putLong(data, 0, value).
	 */
	@Deprecated
	public static void putLongLegacy(byte[] data, long value) {
		LittleEndian.putLong(data, 0, value);
	}

	/**
	 * Writes the two bytes at the start of data, since there is no offset argument.
	 */
	@Deprecated
	public static void putShortLegacy(byte[] data, short value) {
		LittleEndian.putShort(data, value);
	}

	/**
	 * Returns the length bytes of data that begin at offset as an array of their own.
	 */
	public static byte[] subArray(byte[] data, int offset, int length) {
		return LittleEndian.getByteArray(data, offset, length);
	}

    public static float readFloat(byte[] data) {
        return LittleEndian.getFloat(data);
    }

    public static float readFloat(byte[] data, int offset) {
        return  LittleEndian.getFloat(data, offset);
    }

    public static long readLong(InputStream in) throws IOException {
        return LittleEndian.readLong(in);
    }

    public static void writeUnsignedShort(int c, OutputStream out)
			throws IOException {
        LittleEndian.putUShort(c, out);
    }

	public static void writeUnsignedInt(long l, OutputStream out)
			throws IOException {
        LittleEndian.putUInt(l, out);
    }

    public static void putUnsignedInt(final byte[] buffer, final int i,
			final long value) {
        LittleEndian.putUInt(buffer, i, value);
    }

	public static void putUnsignedShort(final byte[] buffer, final int i,
			final short value) {
        // The short is widened to int before writing and only its low 16 bits are stored, so
        // (short) -1 is written as FF FF.
        LittleEndian.putUShort(buffer, i, value);
    }

    public static short[] getShortArray(byte[] data, int offset, int totalShortCount) {
        return LittleEndian.getShortArray(data, offset, totalShortCount);
    }

    public static short readShort(InputStream in) throws IOException {
        return LittleEndian.readShort(in);
    }

    public static int readInt(byte[] data) {
        return LittleEndian.getInt(data);
    }

    public static int readInt(byte[] data, int offset) {
        return LittleEndian.getInt(data, offset);
    }

    public static void putInt(byte[] data, int offset, int value) {
        LittleEndian.putInt(data, offset, value);
    }

    public static int readUnsignedShort(InputStream in) throws IOException {

        return LittleEndian.readUShort(in);
    }

    public static long readUnsignedInt(byte[] data) {
        return LittleEndian.getUInt(data);
    }

    public static long readUnsignedInt(byte[] data, int offset) {
        return LittleEndian.getUInt(data, offset);
    }

    public static void putUnsignedByte(byte[] data, int offset, int value) {
        LittleEndian.putByte(data, offset, value);
    }

    /**
     * The unsigned value from POI is cast back to short, so bytes FF FF read as 65535 and come
     * back as -1; callers that need 0..65535 must apply value & 0xFFFF or use getUShort.
     */
    public static short readUnsignedShort(byte[] data) {
        return (short) LittleEndian.getUShort(data);
    }

    public static short readUnsignedShort(byte[] data, int offset) {
        return  (short) LittleEndian.getUShort(data, offset);
    }

    /**
     * Stores the low 16 bits of value at index i, so 65535 and -1 both give FF FF.
     */
    public static void putShortAt(byte[] data, int i, int value) {
        LittleEndian.putUShort(data, i, value);
    }

    public static short readShort(byte[] data) {
        return LittleEndian.getShort(data);
    }

    public static short readShort(byte[] data, int offset) {
        return  LittleEndian.getShort(data, offset);
    }

    public static long readLongAt(byte[] data) {
        return LittleEndian.getLong(data);
    }

    public static long readLongAt(byte[] data, int offset) {
        return LittleEndian.getLong(data, offset);
    }

    public static int readUnsignedByte(final byte[] data) {
        return LittleEndian.getUByte(data);
    }

    @Deprecated
    public static int readUnsignedByteLegacy(byte[] data, int byteIndex) {
		return LittleEndian.getUnsignedByte(data, byteIndex);
    }

    /**
     * Gives the same result as readInt(data, offset) and getInt(data, offset).
     */
    public static int readInt2(byte[] data, int offset) {
        return LittleEndian.getInt(data, offset);
    }

    @Deprecated
    public static void putIntLegacy(byte[] data, int value) {
        LittleEndian.putInt(data, value);
    }

    public static int getInt(byte[] data, int offset) {
        return LittleEndian.getInt(data, offset);
    }

    public static short getShort(byte[] data, int offset) {
        return LittleEndian.getShort(data, offset);
    }

    public static int getUShort(byte[] data, int offset) {
        return LittleEndian.getUShort(data, offset);
    }

    public static long getUInt(byte[] data, int offset) {
        return LittleEndian.getUInt(data, offset);
    }

    /**
     * Masking each byte with 0xFF stops sign extension before the shifts; bytes 01 02 00 00 give
     * 0x0201 = 513, and a top byte of 0x80 or more makes the result negative.
     */
    public static int getInt(byte b0, byte b1, byte b2, byte b3) {
        return (b0 & 0xFF) | ((b1 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 24);
    }

    /**
     * b0 is the low byte, so 34 12 gives 0x1234 = 4660, and the cast to short turns 00 80 into
     * -32768.
     */
    public static short getShort(byte b0, byte b1) {
        return (short) ((b0 & 0xFF) | ((b1 & 0xFF) << 8));
    }

    /**
     * Takes the value first; it stores the same four bytes as putInt(data, offset, value).
     */
    public static void putInt(int value, byte[] data, int offset) {
        LittleEndian.putInt(data, offset, value);
    }

    /**
     * The cast keeps only the low 16 bits, so 70000 is stored as 70000 - 65536 = 4464.
     */
    public static void putShort(int value, byte[] data, int offset) {
        LittleEndian.putShort(data, offset, (short) value);
    }
}
