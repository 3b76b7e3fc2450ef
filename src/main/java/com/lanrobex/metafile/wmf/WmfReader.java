/*
 * Parses a stream of records with 32-bit type and size fields. readHeader reads the first record's
 * size and bounds and skips the rest of that record. Each readRecord call then reads a type and a
 * byte size, builds the matching record with createRecord, lets it parse the data, and skips
 * whatever it left unread. Every record is built with true as its last argument, where EmfReader
 * passes false, and several type numbers map to the same record kind.
 */
package com.lanrobex.metafile.wmf;

import android.graphics.Rect;

import com.lanrobex.wmf.BitmapRecord;
import com.lanrobex.wmf.BoxRecord;
import com.lanrobex.wmf.EndRecord;
import com.lanrobex.wmf.Header;
import com.lanrobex.wmf.LineRecord;
import com.lanrobex.wmf.MappingRecord;
import com.lanrobex.wmf.MetaRecord;
import com.lanrobex.wmf.ObjectRecord;
import com.lanrobex.wmf.PathRecord;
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
 * Reads the records of an enhanced metafile; MetafileDecoder sends these here by their signature,
 * after reading the header record's type.
 */
public class WmfReader extends WmfInputStreamReader {

	public WmfReader(InputStream input) {
		super(input);
	}

	/**
	 * The header record gives the bounds of the picture (left, top, right, bottom, inclusive).
	 */
	@Override
	public Header readHeader() throws IOException {
		// The caller has already read the 4-byte type, so after this size and the four bounds 24
		// bytes of the record are consumed and size - 24 remain; a size of 88 skips 64.
		int size = readInt();
		int left = readInt();
		int top = readInt();
		int right = readInt();
		int bottom = readInt();
		skip(size - 24);
		// The record's right and bottom are inclusive while Rect's are exclusive, hence the + 1;
		// bounds 0, 0, 99, 49 become a 100 by 50 Rect.
		Rect bounds = new Rect(left, top, right + 1, bottom + 1);
		return new Header(bounds, new Rect(bounds));
	}

	/**
	 * A record is its type, its size in bytes (header included) and its data. Returns null at the
	 * end of the data.
	 */
	@Override
	public WmfRecord readRecord() throws IOException {
		// Remembered so that skipToRecordEnd can reach the record's end whatever parse consumed.
		long start = position;
		try {
			int type = readInt();
			// The size includes the 8 bytes of type and size, so parse gets size - 8 bytes of
			// data; a 20-byte record leaves 12.
			int size = readInt();
			WmfRecord record = createRecord(type);
			record.parse(this, size - 8);
			// Both sizes are the same byte count here, whereas EmfReader derives them from a word
			// count.
			skipToRecordEnd(start, new RecordHeader(size, size));
			return record;
		} catch (EOFException e) {
			return null;
		}
	}

	/**
	 * Maps a record type number to its record object; types with no case become a plain
	 * MetaRecord, so readRecord can still skip them by their size.
	 */
	private static WmfRecord createRecord(int type) {
		switch (type) {
		case 14:
			return new EndRecord(type);
		case 9:
			return new MappingRecord(type, MappingRecord.WINDOW_EXT, true);
		case 10:
			return new MappingRecord(type, MappingRecord.WINDOW_ORG, true);
		case 11:
			return new MappingRecord(type, MappingRecord.VIEWPORT_EXT, true);
		case 12:
			return new MappingRecord(type, MappingRecord.VIEWPORT_ORG, true);
		case 17:
			return new StateRecord(type, StateRecord.MAP_MODE, true);
		case 18:
			return new StateRecord(type, StateRecord.BK_MODE, true);
		case 19:
			return new StateRecord(type, StateRecord.POLY_FILL_MODE, true);
		case 20:
			return new StateRecord(type, StateRecord.ROP2, true);
		case 22:
			return new StateRecord(type, StateRecord.TEXT_ALIGN, true);
		case 24:
			return new StateRecord(type, StateRecord.TEXT_COLOR, true);
		case 33:
			return new StateRecord(type, StateRecord.SAVE_DC, true);
		case 34:
			return new StateRecord(type, StateRecord.RESTORE_DC, true);
		case 27:
			return new LineRecord(type, LineRecord.MOVE_TO, true);
		case 54:
			return new LineRecord(type, LineRecord.LINE_TO, true);
		case 43:
			return new BoxRecord(type, BoxRecord.RECTANGLE, true);
		case 42:
			return new BoxRecord(type, BoxRecord.ELLIPSE, true);
		case 44:
			return new BoxRecord(type, BoxRecord.ROUND_RECT, true);
		case 30:
			return new BoxRecord(type, BoxRecord.CLIP_RECT, true);
		// Each poly kind has two type numbers, for example 2 and 85, which share one record kind
		// and differ only in the type passed on.
		case 2:
		case 85:
			return new PolyRecord(type, PolyRecord.BEZIER, true);
		case 3:
		case 86:
			return new PolyRecord(type, PolyRecord.POLYGON, true);
		case 4:
		case 87:
			return new PolyRecord(type, PolyRecord.POLYLINE, true);
		case 5:
		case 88:
			return new PolyRecord(type, PolyRecord.BEZIER_TO, true);
		case 6:
		case 89:
			return new PolyRecord(type, PolyRecord.POLYLINE_TO, true);
		case 8:
		case 91:
			return new PolyRecord(type, PolyRecord.POLYPOLYGON, true);
		case 38:
			return new ObjectRecord(type, ObjectRecord.PEN, true);
		case 95:
			return new ObjectRecord(type, ObjectRecord.EXT_PEN, true);
		case 39:
			return new ObjectRecord(type, ObjectRecord.BRUSH, true);
		case 82:
			return new ObjectRecord(type, ObjectRecord.FONT, true);
		// These three types all map to PLACEHOLDER.
		case 49:
		case 93:
		case 94:
			return new ObjectRecord(type, ObjectRecord.PLACEHOLDER, true);
		case 37:
			return new ObjectRecord(type, ObjectRecord.SELECT, true);
		case 40:
			return new ObjectRecord(type, ObjectRecord.DELETE, true);
		case 59:
			return new PathRecord(type, PathRecord.BEGIN, true);
		case 60:
			return new PathRecord(type, PathRecord.END, true);
		case 61:
			return new PathRecord(type, PathRecord.CLOSE, true);
		case 62:
			return new PathRecord(type, PathRecord.FILL, true);
		case 63:
			return new PathRecord(type, PathRecord.STROKE_AND_FILL, true);
		case 64:
			return new PathRecord(type, PathRecord.STROKE, true);
		case 68:
			return new PathRecord(type, PathRecord.ABORT, true);
		case 84:
			return new TextOutRecord(type, TextOutRecord.EXT_TEXT_OUT, true);
		case 81:
			return new BitmapRecord(type, BitmapRecord.STRETCH_DIB, true);
		default:
			return new MetaRecord(type);
		}
	}
}
