package com.lanrobex.office.powerpoint.io.codec;

import com.lanrobex.office.powerpoint.compoundfile.CompoundFile;
import com.lanrobex.office.powerpoint.io.metadata.DocumentPart;
import com.lanrobex.office.powerpoint.io.stream.RandomAccessInput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * <code>ByteReader</code> is a supporting class allowing code to read data from
 * byte array in the same way as it reads data from input stream.
 * 
 */
public class ByteReader {

	/**
	 * Exposed directly, so callers may swap the array or move position between reads. Every read
	 * method advances position by the bytes it consumed.
	 */
	public byte[] data;

	public int position = 0;

	/**
	 * Checks whether all bits of the mask are set in the value.
	 * 
	 * @param value
	 *            value to test.
	 * @param bitMask
	 *            bits to check.
	 * @return true if all bits of the mask are set, false otherwise
	 */
	public static boolean hasFlag(int value, int bitMask) {
		// Requires every bit of the mask, not just any. For example, hasFlag(0x06, 0x0C) is false
		// because bit 0x08 is clear, and a zero mask always returns true.
		return (value & bitMask) == bitMask;
	}

	/**
	 * Creates new instance without data.
	 */
	public ByteReader() {
	}

	/**
	 * Creates new instance over the byte array.
	 * 
	 * @param data
	 *            byte array.
	 */
	public ByteReader(byte[] data) {
		this.data = data;
	}

	public ByteReader(String filename) throws IOException {
		File f = new File(filename);
		// The cast truncates lengths above Integer.MAX_VALUE. A single read call is not guaranteed
		// to fill the array, so bytes past a short read remain zero.
		int size = (int) f.length();
		FileInputStream fis = new FileInputStream(f);
		this.data = new byte[size];
		fis.read(this.data);
		fis.close();
	}

	/**
	 * Combines 4 bytes into integer value.
	 * 
	 * @param b0
	 *            least significant byte.
	 * @param b1
	 * @param b2
	 * @param b3
	 *            most significant byte.
	 * @return integer constructed from specified bytes.
	 */
	public int combineBytes(byte b0, byte b1, byte b2, byte b3) {
        // Masking with 0xFF stops sign extension of negative bytes. For example, bytes 0x01 0x00
        // 0x00 0x80 give 0x80000001.
        return (b0 & 0xFF) << 0 | ((b1 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 24);
	}

	/**
	 * Combines two bytes into short value.
	 * 
	 * @param b0
	 *            least significant byte.
	 * @param b1
	 *            most significant byte.
	 * @return short constructed from specified bytes.
	 */
	public short combineShort(byte b0, byte b1) {
        // The high byte lands in the sign bit of the short. For example, 0xFF 0xFF gives -1.
        return (short) ((b0 & 0xFF) << 0 | ((b1 & 0xFF) << 8));
	}

	/**
	 * Converts integer value into array of 4 bytes.
	 * 
	 * @param value
	 *            integer value.
	 * @return byte array sorted in LSB-&gt;MSB order
	 */
	public byte[] intToBytes(int value) {

		byte b0 = (byte) (value >>> 0);
		byte b1 = (byte) (value >>> 8);
		byte b2 = (byte) (value >>> 16);
		byte b3 = (byte) (value >>> 24);

		// The masks do not change the values here; b0 through b3 are already the low byte of each
		// shift.
		return new byte[] { (byte) (b0 & 0xFF), (byte) (b1 & 0xFF),
				(byte) (b2 & 0xFF), (byte) (b3 & 0xFF) };
	}

	/**
	 * Reads {@link CompoundFile} document part as an array of bytes.
	 * 
	 * @param file
	 *            compound file.
	 * @param name
	 *            document part name.
	 * @return byte array representing the document part, empty on failure.
	 */
	public byte[] readPartBytes(CompoundFile file, String name) {
        // Any failure, including a missing part or a null stream, yields an empty array rather
        // than an exception. Callers cannot tell an empty part from an error.
        byte[] bytes;
        try {
            DocumentPart streamPart = file.getPart(name);
            RandomAccessInput streamSrc = streamPart.getStream();
            bytes = new byte[streamPart.getSize()];
            streamSrc.read(bytes);
        } catch (Exception e) {
            bytes = new byte[0];
        }

		return bytes;
	}

	/**
	 * Reads short value from byte array.
	 * 
	 * @return short value.
	 */
	public short readShort() {
		// Throws ArrayIndexOutOfBoundsException when fewer than two bytes remain, and in that case
		// position is not advanced.
		byte[] bytes = new byte[2];
		System.arraycopy(data, position, bytes, 0, 2);
		position = position + 2;

        int value = (bytes[1] & 0xFF) << 8;
        value = value | (bytes[0] & 0xFF);

		return (short) value;
	}

	/**
	 * Reads little-endian short value at the given position.
	 * 
	 * @param data
	 *            source.
	 * @param position
	 *            array pointer.
	 * @return short value.
	 */
	public static short readShortAt(byte[] data, int position) {

        short value = (short) ((data[position] & 0xFF) << 0);
        // Adding the two masked halves is the same as OR-ing them, because their bits do not
        // overlap.
        value = (short) (value + (short) ((data[1 + position] & 0xFF) << 8));

		return value;
	}

	/**
	 * Reads the given number of little-endian short values.
	 * 
	 * @param size
	 *            number of short values to be returned.
	 * @return array of short values.
	 */
	public short[] readShorts(int size) {
		// Bytes are little-endian pairs. For example, size 2 over 01 00 FF FF gives {1, -1} and
		// advances position by 4.
		byte[] bytes = new byte[2 * size];
		System.arraycopy(data, position, bytes, 0, 2 * size);
		position = position + 2 * size;

		short[] shorts = new short[size];

		for (int i = 0; i < size * 2; i += 2) {
			short value = combineShort(bytes[i], bytes[i + 1]);
			shorts[i / 2] = value;
		}

		return shorts;
	}

	/**
	 * Reads integer value from byte array.
	 * 
	 * @return integer value.
	 */
	public int readInt() {
		byte[] bytes = new byte[4];
		System.arraycopy(data, position, bytes, 0, 4);
		position = position + 4;

        int value = bytes[0] & 0xFF;

        // The mask after each shift removes the sign-extended bits of negative bytes.
        value = value | (bytes[1] << 8 & 0xFF00);
        value = value | (bytes[2] << 16 & 0xFF0000);
        value = value | (bytes[3] << 24 & 0xFF000000);

		return value;
	}

	/**
	 * Reads little-endian integer value at the given position.
	 * 
	 * @param data
	 *            source.
	 * @param position
	 *            array pointer.
	 * @return integer value.
	 */
	public static int readIntAt(byte[] data, int position) {

        int value = data[position] & 0xFF;
        value = value + ((data[1 + position] & 0xFF) << 8);

        value = value + ((data[2 + position] & 0xFF) << 16);

        value = value + ((data[3 + position] & 0xFF) << 24);
		return value;
	}

	/**
	 * Reads the given number of little-endian integer values.
	 * 
	 * @param size
	 *            number of integer values to be returned.
	 * @return array of integer values.
	 */
	public int[] readInts(int size) {
		byte[] bytes = new byte[4 * size];
		System.arraycopy(data, position, bytes, 0, 4 * size);
		position = position + (4 * size);

		int[] ints = new int[size];

		for (int i = 0; i < size * 4; i += 4) {
			int value = combineBytes(bytes[i], bytes[i + 1], bytes[i + 2],
					bytes[i + 3]);
			ints[i / 4] = value;
		}
		return ints;

	}

	/**
	 * Reads long value from byte array.
	 * 
	 * @return long value.
	 */
	public long readLong() {
		byte[] bytes = new byte[8];
		System.arraycopy(data, position, bytes, 0, 8);
		position = position + 8;

		// The top byte is not masked, so its sign extension supplies the sign of the result. The
		// lower bytes are masked, so adding the parts equals OR-ing them.
		long b7 = ((long) bytes[7]) << 56;
		long b6 = ((long) (bytes[6] & 0xFF)) << 48;
		long b5 = ((long) (bytes[5] & 0xFF)) << 40;
		long b4 = ((long) (bytes[4] & 0xFF)) << 32;
		long b3 = ((long) (bytes[3] & 0xFF)) << 24;
		long b2 = ((long) (bytes[2] & 0xFF)) << 16;
		// Only bytes[1] and bytes[0] are shifted as int; the values fit, so widening to long is
		// exact.
		long b1 = (bytes[1] & 0xFF) << 8;
		long b0 = (bytes[0] & 0xFF) << 0;

		return b7 + b6 + b5 + b4 + b3 + b2 + b1 + b0;
	}

	/**
	 * Reads little-endian long value at the given position.
	 * 
	 * @param data
	 *            source.
	 * @param position
	 *            array pointer.
	 * @return long value.
	 */
	public long readLongAt(byte[] data, int position) {
		long value = 0;
		// Walks from the highest byte down to the lowest, so the byte at position ends up as the
		// least significant.
		for (int i = position + 7; i >= position; i--) {
			value = (value << 8) | (data[i] & 0xff);
		}

		return value;
	}

	/**
	 * Reads float value from byte array.
	 * 
	 * @return float value.
	 */
	public float readFloat() {
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * Reads four little-endian bytes at the given position and returns them
	 * reinterpreted as float.
	 * 
	 * @param data
	 *            source.
	 * @param position
	 *            array pointer.
	 * @return float value.
	 */
	public float readFloatAt(byte[] data, int position) {
		// Reinterprets the four bytes as the bit pattern of a float.
		return Float.intBitsToFloat(readIntAt(data, position));
	}

	/**
	 * Reads double value from byte array.
	 * 
	 * @return double value.
	 */
	public double readDouble() {
		return Double.longBitsToDouble(readLong());
	}

	/**
	 * Reads double value at the given position.
	 * 
	 * @param data
	 *            source.
	 * @param position
	 *            array pointer.
	 * @return double value.
	 */
	public double readDoubleAt(byte[] data, int position) {
		return Double.longBitsToDouble(readLongAt(data, position));
	}

	/**
	 * Reads byte value from byte array.
	 * 
	 * @return byte value.
	 */
	public byte readByte() {
		byte[] bytes = new byte[1];
		System.arraycopy(data, position, bytes, 0, 1);
		position = position + 1;
		return bytes[0];
	}

	/**
	 * Reads boolean value from byte array.
	 * 
	 * @return boolean value.
	 */
	public boolean readBoolean() {
		byte[] bytes = new byte[1];
		System.arraycopy(data, position, bytes, 0, 1);
		position = position + 1;
		return bytes[0] != 0;
	}

	/**
	 * Reads as many bytes as the given string has characters.
	 * 
	 * @return the read bytes decoded as text, one character per byte.
	 */
	public String readString(String str) {
		byte[] bytes = new byte[str.length()];
		System.arraycopy(data, position, bytes, 0, str.length());
		position = position + str.length();
		// The content of str is unused; only its length matters.
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(data, position, bytes, 0, length);
        position = position + length;
        return bytes;
    }

    public char[] readChars(int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(data, position, bytes, 0, length);
        position = position + length;
        char[] chars = new char[length];
        for(int i=0;i<length;i++) {
            // Each byte is widened with sign extension, so bytes of 0x80 and above become chars in
            // the range 0xFF80 to 0xFFFF.
            chars[i] = (char) bytes[i];
        }
        return chars;
    }

}
