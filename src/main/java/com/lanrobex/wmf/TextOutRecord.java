/*
 * Parses either the 16-bit record form or the enhanced form into a string, a reference point and
 * optional per-character advances. execute then hands all three to the target as one TextRecord.
 * The plain form decodes windows-1252 bytes. The enhanced form decodes UTF-16LE from offsets in
 * the raw data, and keeps an empty string when the data is too short or its offsets do not fit.
 */
package com.lanrobex.wmf;

import android.graphics.Point;

import com.lanrobex.metafile.io.DataReader;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.metafile.spec.objects.text.TextRecord;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Draws a run of text at a reference point with the selected font and the text colour.
 */
public class TextOutRecord extends GdiRecord {
	public static final int TEXT_OUT = 0;
	public static final int EXT_TEXT_OUT = 1;
	private static final int ETO_OPAQUE = 0x0002;
	private static final int ETO_CLIPPED = 0x0004;
	private String text;
	private int x;
	private int y;
	private int[] charWidths;

	public TextOutRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	@Override
	public void parse(DataReader reader, int dataSize) throws IOException {
		if (emf) {
			parseEnhanced(reader.readBytes(dataSize));
		} else if (kind == TEXT_OUT) {
			int count = reader.readShort();
			text = readText(reader, count);
			y = reader.readShort();
			x = reader.readShort();
		} else {
			y = reader.readShort();
			x = reader.readShort();
			int count = reader.readShort();
			int options = reader.readShort();
			// Counts the parameter bytes used so far: four shorts, plus 8 more when either option
			// flag calls for the skipped bytes.
			int read = 8;
			if ((options & (ETO_OPAQUE | ETO_CLIPPED)) != 0) {
				reader.skip(8);
				read += 8;
			}
			text = readText(reader, count);
			// The text counts with its padding. For example, count 5 with an option flag gives
			// read = 8 + 8 + 6 = 22, and the widths are read only if dataSize - 22 >= 10.
			read += count + (count & 1);
			if (dataSize - read >= count * 2) {
				charWidths = new int[count];
				for (int i = 0; i < count; i++) {
					charWidths[i] = reader.readShort();
				}
			}
		}
		reader.include(x, y);
	}

	/**
	 * Single-byte text padded to an even length.
	 */
	private static String readText(DataReader reader, int count) throws IOException {
		byte[] bytes = reader.readBytes(count);
		// An odd count leaves a pad byte, which must be consumed so the fields after the text
		// start at the right place.
		if ((count & 1) != 0) {
			reader.readByte();
		}
		return new String(bytes, Charset.forName("windows-1252"));
	}

	/**
	 * The enhanced record gives the UTF-16 text and the advances by offsets from the record start,
	 * 8 bytes before the data.
	 */
	private void parseEnhanced(byte[] data) {
		text = "";
		// 68 bytes are needed so that the widths offset at 64 can be read as a whole int.
		if (data.length < 68) {
			return;
		}
		x = LittleEndianUtil.readInt(data, 28);
		y = LittleEndianUtil.readInt(data, 32);
		int count = LittleEndianUtil.readInt(data, 36);
		int textOffset = LittleEndianUtil.readInt(data, 40) - 8;
		int widthsOffset = LittleEndianUtil.readInt(data, 64) - 8;
		if (count < 0 || textOffset < 0 || textOffset + count * 2 > data.length) {
			return;
		}
		text = new String(data, textOffset, count * 2, Charset.forName("UTF-16LE"));
		// Advances are 32-bit here but 16-bit in the plain form, and they are kept only when all
		// of them fit inside the data.
		if (widthsOffset > 0 && widthsOffset + count * 4 <= data.length) {
			charWidths = new int[count];
			for (int i = 0; i < count; i++) {
				charWidths[i] = LittleEndianUtil.readInt(data, widthsOffset + i * 4);
			}
		}
	}

	@Override
	public void execute(RenderTarget target) {
		target.drawText(new TextRecord(text, new Point(x, y), charWidths), 0, 0f, 1f);
	}
}
