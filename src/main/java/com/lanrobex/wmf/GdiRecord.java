package com.lanrobex.wmf;

import android.graphics.Color;

import com.lanrobex.metafile.io.DataReader;

import java.io.IOException;

/**
 * Base of the drawing records. One class serves the Windows and the enhanced form of a record;
 * the enhanced form stores its values in 32 bits instead of 16.
 */
public abstract class GdiRecord extends WmfRecord {
	protected final int kind;
	protected final boolean emf;

	protected GdiRecord(int funcId, int kind, boolean emf) {
		super(funcId);
		this.kind = kind;
		this.emf = emf;
	}

	protected int readValue(DataReader reader) throws IOException {
		// Enhanced records store 32-bit values, Windows records 16-bit ones.
		return emf ? reader.readInt() : reader.readShort();
	}

	/**
	 * Reads a COLORREF: red, green and blue bytes and a reserved byte.
	 */
	protected static int readColor(DataReader reader) throws IOException {
		int c = reader.readInt();
		// Red is the low byte and the top byte is dropped: 0x00FF8000 gives red 0, green 0x80,
		// blue 0xFF, fully opaque.
		return Color.rgb(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF);
	}
}
