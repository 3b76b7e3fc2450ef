/*
 * Parses a bitmap record into a source rectangle, a destination rectangle and a decoded Android
 * Bitmap, then draws that bitmap stretched onto the target's canvas. The three Windows forms
 * differ only in their leading fields. The enhanced form is read from a byte array by fixed
 * offsets. If no bitmap decodes, parse leaves bitmap null and execute draws nothing.
 */
package com.lanrobex.wmf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.metafile.io.DataReader;
import com.lanrobex.office.codec.LittleEndianUtil;

import java.io.IOException;

/**
 * Draws a device-independent bitmap stretched into a destination rectangle.
 */
public class BitmapRecord extends GdiRecord {
	/**
	 * kind picks the layout parse reads. STRETCH_DIB has an extra 16-bit field. DIB_BIT_BLT gives
	 * one size for both source and destination.
	 */
	public static final int STRETCH_DIB = 0;
	public static final int DIB_STRETCH_BLT = 1;
	public static final int DIB_BIT_BLT = 2;
	/**
	 * decodeDib puts a BMP file header in front of the data: the "BM" signature, the file size at
	 * offset 2 and the pixel data offset at 10.
	 */
	private static final int FILE_HEADER_SIZE = 14;
	private int xSrc;
	private int ySrc;
	private int srcWidth;
	private int srcHeight;
	private int xDest;
	private int yDest;
	private int destWidth;
	private int destHeight;
	private Bitmap bitmap;

	public BitmapRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	@Override
	public void parse(DataReader reader, int dataSize) throws IOException {
		if (emf) {
			parseEnhanced(reader.readBytes(dataSize));
			return;
		}
		// The leading 32-bit value is read and not used. read counts the bytes consumed: 20 for
		// DIB_STRETCH_BLT, 22 for STRETCH_DIB and 16 for DIB_BIT_BLT.
		reader.readInt();
		int read = 4;
		if (kind == STRETCH_DIB) {
			reader.readShort();
			read += 2;
		}
		if (kind == DIB_BIT_BLT) {
			ySrc = reader.readShort();
			xSrc = reader.readShort();
			srcHeight = destHeight = reader.readShort();
			srcWidth = destWidth = reader.readShort();
			read += 8;
		} else {
			srcHeight = reader.readShort();
			srcWidth = reader.readShort();
			ySrc = reader.readShort();
			xSrc = reader.readShort();
			destHeight = reader.readShort();
			destWidth = reader.readShort();
			read += 12;
		}
		yDest = reader.readShort();
		xDest = reader.readShort();
		read += 4;
		// Registering both corners keeps the reader's bounds over the destination even when the
		// width or height is negative.
		reader.include(xDest, yDest);
		reader.include(xDest + destWidth, yDest + destHeight);
		// A block transfer without a bitmap only paints a pattern; it has no more data.
		if (dataSize - read > 40) {
			// The remaining dataSize - read bytes hold the header, colour table and bits in the
			// order decodeDib expects.
			bitmap = decodeDib(reader.readBytes(dataSize - read));
		}
	}

	/**
	 * The enhanced record (StretchDIBits) gives the bitmap header and bits by offsets from the
	 * record start, 8 bytes before the data.
	 */
	private void parseEnhanced(byte[] data) {
		// 72 bytes cover every field read below; the last one, destHeight, ends at offset 72.
		if (data.length < 72) {
			return;
		}
		xDest = LittleEndianUtil.readInt(data, 16);
		yDest = LittleEndianUtil.readInt(data, 20);
		xSrc = LittleEndianUtil.readInt(data, 24);
		ySrc = LittleEndianUtil.readInt(data, 28);
		srcWidth = LittleEndianUtil.readInt(data, 32);
		srcHeight = LittleEndianUtil.readInt(data, 36);
		// Example: a header offset of 80 counted from the record start is index 72 in data.
		int headerOffset = LittleEndianUtil.readInt(data, 40) - 8;
		int headerSize = LittleEndianUtil.readInt(data, 44);
		int bitsOffset = LittleEndianUtil.readInt(data, 48) - 8;
		int bitsSize = LittleEndianUtil.readInt(data, 52);
		destWidth = LittleEndianUtil.readInt(data, 64);
		destHeight = LittleEndianUtil.readInt(data, 68);
		// Rejects any offset or size that reaches outside data, so the copies below stay in range.
		if (headerOffset < 0 || headerSize <= 0 || headerOffset + headerSize > data.length || bitsOffset < 0
				|| bitsSize < 0 || bitsOffset + bitsSize > data.length) {
			return;
		}
		// The header and the bits can lie apart in the record. Joining them gives decodeDib one
		// contiguous block.
		byte[] dib = new byte[headerSize + bitsSize];
		System.arraycopy(data, headerOffset, dib, 0, headerSize);
		System.arraycopy(data, bitsOffset, dib, headerSize, bitsSize);
		bitmap = decodeDib(dib);
	}

	/**
	 * Decodes a bitmap header with its colour table and bits by putting a BMP file header in front.
	 * Returns null for data that does not decode.
	 */
	static Bitmap decodeDib(byte[] dib) {
		if (dib.length < 40) {
			return null;
		}
		int headerSize = LittleEndianUtil.readInt(dib, 0);
		int bitCount = LittleEndianUtil.readUnsignedShort(dib, 14) & 0xFFFF;
		int compression = LittleEndianUtil.readInt(dib, 16);
		int colorsUsed = LittleEndianUtil.readInt(dib, 32);
		// Example: an 8-bit bitmap with colorsUsed 0 has a 256 * 4 = 1024 byte table; a 24-bit one
		// with colorsUsed 0 has none.
		int colorTable = bitCount <= 8 ? (colorsUsed != 0 ? colorsUsed : 1 << bitCount) * 4 : colorsUsed * 4;
		// Compression 3 with a 40-byte header is followed by three 32-bit colour masks, 12 bytes,
		// before the bits.
		if (compression == 3 && headerSize == 40) {
			colorTable += 12;
		}
		byte[] file = new byte[FILE_HEADER_SIZE + dib.length];
		file[0] = 'B';
		file[1] = 'M';
		LittleEndianUtil.putInt(file, 2, file.length);
		// The pixel offset skips both headers and the table. For example, 14 + 40 + 1024 = 1078
		// for an 8-bit bitmap with a full table.
		LittleEndianUtil.putInt(file, 10, FILE_HEADER_SIZE + headerSize + colorTable);
		System.arraycopy(dib, 0, file, FILE_HEADER_SIZE, dib.length);
		// decodeByteArray returns null for data it cannot decode.
		return BitmapFactory.decodeByteArray(file, 0, file.length);
	}

	@Override
	public void execute(RenderTarget target) {
		if (bitmap == null) {
			return;
		}
		// sort swaps edges so that a negative destination size still gives left <= right and top
		// <= bottom.
		RectF dest = new RectF(xDest, yDest, xDest + destWidth, yDest + destHeight);
		dest.sort();
		// Bitmap rows run bottom-up, so the source rectangle is measured from the bottom edge.
		Rect src = new Rect(xSrc, bitmap.getHeight() - ySrc - Math.abs(srcHeight), xSrc + Math.abs(srcWidth),
				bitmap.getHeight() - ySrc);
		// Filtering smooths the bitmap when it is scaled to a destination of a different size.
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		target.getCanvas().drawBitmap(bitmap, src, dest, paint);
	}
}
