/*
 * Collects bytes in a growable list of boxed Byte values, appending primitives least significant
 * byte first, and save writes the whole list to the file at path. The position counter tracks how
 * many bytes the write methods have appended. writeIntAt patches bytes already in the list instead
 * of appending.
 */
package com.lanrobex.office.powerpoint.io.binary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ByteArrayWriter {
	private String path;
	public ArrayList data;
	public int position = 0;

	public ByteArrayWriter() {
		data = new ArrayList();
	}

	public ByteArrayWriter(byte[] b) {
		// The seeded bytes are not counted in position, which stays at 0 here.
		data = new ArrayList();
		for (int i = 0; i < b.length; i++) {
			data.add(b[i]);
		}
	}

	public void save() throws IOException {
		// path must be set with setPath first; save writes every byte in the list regardless of
		// position.
		File f = new File(path);

		FileOutputStream fis = new FileOutputStream(f);
		byte[] file = new byte[data.size()];

		for (int i = 0; i < data.size(); i++) {
			file[i] = (Byte) data.get(i);
		}

		fis.write(file);
		fis.close();
	}

	public ArrayList getData() {
		return data;
	}

	public void setData(ArrayList data) {
		this.data = data;
	}

	public void write(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			// Only the low 8 bits of each char are kept.
			data.add((byte) chars[i]);
		}
		position += chars.length;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		// Appends always go to the end of the list, so changing position does not move where the
		// next write lands.
		this.position = position;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void writeShort(short value) {
		data.add((byte) ((value >>> 0) & 0xFF));
		data.add((byte) ((value >>> 8) & 0xFF));
		position += 2;
	}

	public void writeInt(int value) {
		data.add((byte) ((value >>> 0) & 0xFF));
		data.add((byte) ((value >>> 8) & 0xFF));
		data.add((byte) ((value >>> 16) & 0xFF));
		data.add((byte) ((value >>> 24) & 0xFF));
		position += 4;
	}

	public void write(long value) {
		// The low int goes first, which gives an 8-byte little-endian encoding.
		writeInt((int) (value >> 0));
		writeInt((int) (value >> 32));
	}

	public void write(float value) {
		writeInt(Float.floatToIntBits(value));
	}

	public void write(byte value) {
		data.add(value);
		position += 1;
	}

	public void write(byte[] value) {
		for (int i = 0; i < value.length; i++) {
			data.add(value[i]);
		}
		position += value.length;
	}

	public void write(double value) {
		write(Double.doubleToLongBits(value));
	}

	public void writeBool(Boolean value) {
		byte val = (byte) ((value) ? 1 : 0);
		data.add(val);
		position += 1;
	}

	public void writeInts(int[] values) {
		byte[] bytes = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++) {
			data.add((byte) ((values[i] >>> 0) & 0xFF));
			data.add((byte) ((values[i] >>> 8) & 0xFF));
			data.add((byte) ((values[i] >>> 16) & 0xFF));
			data.add((byte) ((values[i] >>> 24) & 0xFF));
		}
		position += bytes.length;
	}

	public void writeShorts(short[] values) {
		byte[] bytes = new byte[values.length * 2];
		for (int i = 0; i < values.length; i++) {
			data.add((byte) ((values[i] >>> 0) & 0xFF));
			data.add((byte) ((values[i] >>> 8) & 0xFF));
		}
		position += bytes.length;
	}

	public void writeIntAt(int position, int value) {
		// Overwrites four existing bytes in place without changing position, so position + 3 must
		// already be inside the list or set throws IndexOutOfBoundsException.
		data.set(position, (byte) ((value >>> 0) & 0xFF));
		data.set(position + 1, (byte) ((value >>> 8) & 0xFF));
		data.set(position + 2, (byte) ((value >>> 16) & 0xFF));
		data.set(position + 3, (byte) ((value >>> 24) & 0xFF));
	}

	public void writeString(String name, String encoding) throws UnsupportedEncodingException {
		// An unknown encoding name throws before anything is appended.
		byte[] bytes = name.getBytes(encoding);
		for (byte b : bytes) {
			data.add(b);
		}
		position += bytes.length;
	}
}
