package com.lanrobex.office.codec;

import com.lanrobex.sdk.view.poi.util.LittleEndianHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static little-endian read and write helpers that delegate to
 * LittleEndianHelper.
 * 
 */
public class LittleEndianUtil {

	/**
	 * Utility class.
	 */
	private LittleEndianUtil() {

	}

	/**
	 * Every method here forwards its arguments unchanged to the LittleEndianHelper method of the
	 * same name and adds no checks of its own.
	 */
	public static double readDouble(byte[] data) {
		return LittleEndianHelper.readDouble(data);
	}

	public static double readDouble(byte[] data, int offset) {
		return LittleEndianHelper.readDouble(data, offset);
	}

	public static int toUnsigned(byte b) {
		return LittleEndianHelper.toUnsigned(b);
	}

	public static int readUnsignedByte(InputStream in) throws IOException {
		return LittleEndianHelper.readUnsignedByte(in);
	}

	/**
	 * Value comes first and stream last, as in the other write methods except writeShort.
	 */
	public static void writeDouble(double v, OutputStream out)
			throws IOException {
		LittleEndianHelper.writeDouble(v, out);
	}

	public static void writeFloat(float v, OutputStream out) throws IOException {
		LittleEndianHelper.writeFloat(v, out);
	}

	public static void writeInt(int v, OutputStream out) throws IOException {
		LittleEndianHelper.writeInt(v, out);
	}

	public static void writeLong(long v, OutputStream out) throws IOException {
		LittleEndianHelper.writeLong(v, out);
	}

	/**
	 * Stream comes first and value second here, the reverse of writeInt, writeLong and the other
	 * stream writers.
	 */
	public static void writeShort(OutputStream out, short s) throws IOException {
		LittleEndianHelper.writeShort(out, s);
	}

	public static void putDouble(byte[] data, int offset, double value) {
		LittleEndianHelper.putDouble(data, offset, value);
	}

	public static void putFloat(byte[] data, int offset, float value) {
		LittleEndianHelper.putFloat(data, offset, value);
	}

	public static void putLong(byte[] data, int offset, long value) {
		LittleEndianHelper.putLong(data, offset, value);
	}

	public static void putShort(byte[] data, int offset, short value) {
		LittleEndianHelper.putShort(data, offset, value);
	}

	public static void putShorts(final byte[] buffer, final int i,
			final short[] values) {
		LittleEndianHelper.putShorts(buffer, i, values);
	}

	/**
	 * Deprecated, like the other Legacy variants, and takes no offset argument.
	 */
	@Deprecated
	public static void putLongLegacy(byte[] data, long value) {
		LittleEndianHelper.putLongLegacy(data, value);
	}

	@Deprecated
	public static void putShortLegacy(byte[] data, short value) {
		LittleEndianHelper.putShortLegacy(data, value);
	}

	public static byte[] subArray(byte[] data, int offset, int length) {
		return LittleEndianHelper.subArray(data, offset, length);
	}

    public static float readFloat(byte[] data) {
        return LittleEndianHelper.readFloat(data);
    }

    public static float readFloat(byte[] data, int offset) {
        return  LittleEndianHelper.readFloat(data, offset);
    }

    public static long readLong(InputStream in) throws IOException {
        return LittleEndianHelper.readLong(in);
    }

    public static void writeUnsignedShort(int c, OutputStream out)
			throws IOException {
        LittleEndianHelper.writeUnsignedShort(c, out);
    }

	/**
	 * Takes a long, which can hold the whole unsigned 32-bit range that an int cannot.
	 */
	public static void writeUnsignedInt(long l, OutputStream out)
			throws IOException {
        LittleEndianHelper.writeUnsignedInt(l, out);
    }

    public static void putUnsignedInt(final byte[] buffer, final int i,
			final long value) {
        LittleEndianHelper.putUnsignedInt(buffer, i, value);
    }

	/**
	 * Takes a short value, while writeUnsignedShort takes an int.
	 */
	public static void putUnsignedShort(final byte[] buffer, final int i,
			final short value) {
        LittleEndianHelper.putUnsignedShort(buffer, i, value);
    }

    public static short[] getShortArray(byte[] data, int offset, int totalShortCount) {
        return LittleEndianHelper.getShortArray(data, offset, totalShortCount);
    }

    public static short readShort(InputStream in) throws IOException {
        return LittleEndianHelper.readShort(in);
    }

    public static int readInt(byte[] data) {
        return LittleEndianHelper.readInt(data);
    }

    public static int readInt(byte[] data, int offset) {
        return LittleEndianHelper.readInt(data, offset);
    }

    public static void putInt(byte[] data, int offset, int value) {
        LittleEndianHelper.putInt(data, offset, value);
    }

    public static int readUnsignedShort(InputStream in) throws IOException {

        return LittleEndianHelper.readUnsignedShort(in);
    }

    /**
     * Result type is long, so every unsigned 32-bit value fits as a non-negative number.
     */
    public static long readUnsignedInt(byte[] data) {
        return LittleEndianHelper.readUnsignedInt(data);
    }

    public static long readUnsignedInt(byte[] data, int offset) {
        return LittleEndianHelper.readUnsignedInt(data, offset);
    }

    public static void putUnsignedByte(byte[] data, int offset, int value) {
        LittleEndianHelper.putUnsignedByte(data, offset, value);
    }

    /**
     * Declared to return short, while the InputStream overload returns int.
     */
    public static short readUnsignedShort(byte[] data) {
        return LittleEndianHelper.readUnsignedShort(data);
    }

    public static short readUnsignedShort(byte[] data, int offset) {
        return  LittleEndianHelper.readUnsignedShort(data, offset);
    }

    /**
     * Takes an int value, while putShort takes a short.
     */
    public static void putShortAt(byte[] data, int i, int value) {
        LittleEndianHelper.putShortAt(data, i, value);
    }

    public static short readShort(byte[] data) {
        return LittleEndianHelper.readShort(data);
    }

    public static short readShort(byte[] data, int offset) {
        return  LittleEndianHelper.readShort(data, offset);
    }

    public static long readLongAt(byte[] data) {
        return LittleEndianHelper.readLongAt(data);
    }

    public static long readLongAt(byte[] data, int offset) {
        return LittleEndianHelper.readLongAt(data, offset);
    }

    public static int readUnsignedByte(final byte[] data) {
        return LittleEndianHelper.readUnsignedByte(data);
    }

    /**
     * Deprecated; the index is passed through as given.
     */
    @Deprecated
    public static int readUnsignedByteLegacy(byte[] data, int byteIndex) {
		return LittleEndianHelper.readUnsignedByteLegacy(data, byteIndex);
    }

    public static int readInt2(byte[] data, int offset) {
        return LittleEndianHelper.readInt2(data, offset);
    }

    /**
     * Deprecated and takes no offset, like putLongLegacy and putShortLegacy.
     */
    @Deprecated
    public static void putIntLegacy(byte[] data, int value) {
        LittleEndianHelper.putIntLegacy(data, value);
    }
}
