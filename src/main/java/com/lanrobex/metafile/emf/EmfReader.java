/*
 * Parses the records of a metafile whose record sizes are counted in 16-bit words. readHeader is
 * called first: it takes the bounds from the placeable header, when there is one, and skips the
 * rest of the standard header. Each later readRecord call reads a record's word count and
 * function, builds the matching record object with createRecord, lets it parse its parameters, and
 * then skips any bytes it left unread. setNoPlaceableHeader must be called before readHeader,
 * since the flag decides whether the placeable fields are read at all. Every record is built with
 * false as its last argument, where WmfReader passes true.
 */
package com.lanrobex.metafile.emf;

import android.graphics.Rect;

import com.lanrobex.wmf.BitmapRecord;
import com.lanrobex.wmf.BoxRecord;
import com.lanrobex.wmf.EndRecord;
import com.lanrobex.wmf.Header;
import com.lanrobex.wmf.LineRecord;
import com.lanrobex.wmf.MappingRecord;
import com.lanrobex.wmf.MetaRecord;
import com.lanrobex.wmf.ObjectRecord;
import com.lanrobex.wmf.PolyRecord;
import com.lanrobex.wmf.RecordHeader;
import com.lanrobex.wmf.StateRecord;
import com.lanrobex.wmf.TextOutRecord;
import com.lanrobex.wmf.WmfInputStreamReader;
import com.lanrobex.wmf.WmfRecord;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the records of a Windows metafile; MetafileDecoder sends these here by their signature,
 * after reading its first four bytes. With noPlaceableHeader set the file has no placeable header, so those
 * bytes were the start of the standard header; otherwise they were the placeable key.
 */
public class EmfReader extends WmfInputStreamReader {
	/**
	 * False by default, so readHeader expects a placeable header unless setNoPlaceableHeader(true)
	 * was called before it.
	 */
	private boolean noPlaceableHeader;

	public EmfReader(InputStream input) {
		super(input);
	}

	public void setNoPlaceableHeader(boolean noPlaceableHeader) {
		this.noPlaceableHeader = noPlaceableHeader;
	}

	/**
	 * The placeable header gives the bounds (left, top, right, bottom); the standard header that
	 * follows has nothing the player needs.
	 */
	@Override
	public Header readHeader() throws IOException {
		// Stays at 0,0,0,0 when there is no placeable header, so the returned Header then has
		// empty bounds.
		Rect bounds = new Rect();
		if (!noPlaceableHeader) {
			// The first 16-bit field after the key is read and dropped; only the four that follow
			// are kept.
			readShort();
			int left = readShort();
			int top = readShort();
			int right = readShort();
			int bottom = readShort();
			// With the leading short, the four bounds and the skip(4) below, 2 + 8 + 8 + 4 = 22
			// bytes of the placeable part are consumed past the key.
			skip(8);
			bounds.set(left, top, right, bottom);
			skip(4);
		}
		// Skipped in both cases; when noPlaceableHeader is set, the caller already read the first
		// four bytes of the standard header, so the 14 left make 18 in all.
		skip(14);
		// The second Rect is a separate copy, so a change to one of the two bounds does not reach
		// the other.
		return new Header(bounds, new Rect(bounds));
	}

	/**
	 * A record is its size in 16-bit words, its function and its parameters. Returns null at the
	 * end of the data.
	 */
	@Override
	public WmfRecord readRecord() throws IOException {
		// Remembered so that skipToRecordEnd can move to the record's end however much parse
		// consumed.
		long start = position;
		try {
			// The word count covers the whole record, including this 4-byte size and the 2-byte
			// function, so parse gets words * 2 - 6 bytes; for example, 5 words leave 10 - 6 = 4
			// bytes of parameters.
			int words = readInt();
			// Masked so that the function reads as an unsigned value in 0..65535 before the
			// switch.
			int function = readShort() & 0xFFFF;
			WmfRecord record = createRecord(function);
			record.parse(this, words * 2 - 6);
			// Both sizes are the record's length in bytes; the second is computed in long
			// arithmetic.
			skipToRecordEnd(start, new RecordHeader(words * 2, words * 2L));
			return record;
		} catch (EOFException e) {
			return null;
		}
	}

	/**
	 * Maps a function number to the record object that will parse it; each case passes the
	 * function on together with a kind constant. Unknown functions become a plain MetaRecord,
	 * which readRecord still skips by its size.
	 */
	private static WmfRecord createRecord(int function) {
		switch (function) {
		case 0x0000:
			return new EndRecord(function);
		case 0x020B:
			return new MappingRecord(function, MappingRecord.WINDOW_ORG, false);
		case 0x020C:
			return new MappingRecord(function, MappingRecord.WINDOW_EXT, false);
		case 0x020D:
			return new MappingRecord(function, MappingRecord.VIEWPORT_ORG, false);
		case 0x020E:
			return new MappingRecord(function, MappingRecord.VIEWPORT_EXT, false);
		case 0x0102:
			return new StateRecord(function, StateRecord.BK_MODE, false);
		case 0x0103:
			return new StateRecord(function, StateRecord.MAP_MODE, false);
		case 0x0104:
			return new StateRecord(function, StateRecord.ROP2, false);
		case 0x0106:
			return new StateRecord(function, StateRecord.POLY_FILL_MODE, false);
		case 0x012E:
			return new StateRecord(function, StateRecord.TEXT_ALIGN, false);
		case 0x0209:
			return new StateRecord(function, StateRecord.TEXT_COLOR, false);
		case 0x001E:
			return new StateRecord(function, StateRecord.SAVE_DC, false);
		case 0x0127:
			return new StateRecord(function, StateRecord.RESTORE_DC, false);
		case 0x0214:
			return new LineRecord(function, LineRecord.MOVE_TO, false);
		case 0x0213:
			return new LineRecord(function, LineRecord.LINE_TO, false);
		case 0x041B:
			return new BoxRecord(function, BoxRecord.RECTANGLE, false);
		case 0x0418:
			return new BoxRecord(function, BoxRecord.ELLIPSE, false);
		case 0x061C:
			return new BoxRecord(function, BoxRecord.ROUND_RECT, false);
		case 0x0416:
			return new BoxRecord(function, BoxRecord.CLIP_RECT, false);
		case 0x0324:
			return new PolyRecord(function, PolyRecord.POLYGON, false);
		case 0x0325:
			return new PolyRecord(function, PolyRecord.POLYLINE, false);
		case 0x0538:
			return new PolyRecord(function, PolyRecord.POLYPOLYGON, false);
		case 0x02FA:
			return new ObjectRecord(function, ObjectRecord.PEN, false);
		case 0x02FC:
			return new ObjectRecord(function, ObjectRecord.BRUSH, false);
		case 0x02FB:
			return new ObjectRecord(function, ObjectRecord.FONT, false);
		case 0x0142:
			return new ObjectRecord(function, ObjectRecord.PATTERN_BRUSH, false);
		// These three functions all map to the same PLACEHOLDER kind and differ only in the
		// function number they pass on.
		case 0x00F7:
		case 0x01F9:
		case 0x06FF:
			return new ObjectRecord(function, ObjectRecord.PLACEHOLDER, false);
		case 0x012D:
			return new ObjectRecord(function, ObjectRecord.SELECT, false);
		case 0x01F0:
			return new ObjectRecord(function, ObjectRecord.DELETE, false);
		case 0x0521:
			return new TextOutRecord(function, TextOutRecord.TEXT_OUT, false);
		case 0x0A32:
			return new TextOutRecord(function, TextOutRecord.EXT_TEXT_OUT, false);
		case 0x0F43:
			return new BitmapRecord(function, BitmapRecord.STRETCH_DIB, false);
		case 0x0B41:
			return new BitmapRecord(function, BitmapRecord.DIB_STRETCH_BLT, false);
		case 0x0940:
			return new BitmapRecord(function, BitmapRecord.DIB_BIT_BLT, false);
		default:
			return new MetaRecord(function);
		}
	}
}
