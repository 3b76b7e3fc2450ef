/*
 * Parses the fields of one object record. For creating kinds, execute stores a RenderCommand in
 * the target's object table that applies this record's paint settings when a later SELECT record
 * runs it. SELECT runs the stored command, or a stock object in the enhanced form, and then
 * records the selected index. DELETE empties the slot. A created object therefore changes nothing
 * until it is selected.
 */
package com.lanrobex.wmf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.metafile.io.DataReader;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Creates a pen, brush or font in the object table, selects an object into the drawing state or
 * deletes it. The Windows form puts a new object into the lowest free slot; the enhanced form
 * names the slot. Other objects (palettes, regions) only take their slot.
 */
public class ObjectRecord extends GdiRecord {
	public static final int PEN = 0;
	public static final int BRUSH = 1;
	public static final int FONT = 2;
	public static final int PATTERN_BRUSH = 3;
	public static final int PLACEHOLDER = 4;
	public static final int SELECT = 5;
	public static final int DELETE = 6;
	public static final int EXT_PEN = 7;
	/**
	 * A pen whose low four style bits equal PS_NULL, or a brush whose style is BS_NULL, becomes a
	 * transparent paint in apply.
	 */
	private static final int PS_NULL = 5;
	private static final int BS_NULL = 1;
	/**
	 * The high bit of an enhanced select index marks a stock object rather than a table slot.
	 */
	private static final int STOCK_OBJECT = 0x80000000;
	private static final int[] STOCK_BRUSH_COLORS = { Color.WHITE, Color.LTGRAY, Color.GRAY,
			Color.DKGRAY, Color.BLACK, Color.TRANSPARENT };
	private static final int[] STOCK_PEN_COLORS = { Color.WHITE, Color.BLACK, Color.TRANSPARENT };
	private int index;
	private int style;
	private int width;
	private int color;
	private int height;
	private int escapement;
	private int orientation;
	private int weight;
	private boolean italic;
	private boolean underline;
	private boolean strikeout;
	private String faceName;
	private Bitmap pattern;

	public ObjectRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	@Override
	public void parse(DataReader reader, int dataSize) throws IOException {
		if (emf) {
			// Every enhanced form starts with a 32-bit slot index, so it is read before the
			// switch.
			index = reader.readInt();
		}
		switch (kind) {
		case SELECT:
		case DELETE:
			if (!emf) {
				// The Windows index is unsigned 16-bit. The mask keeps 0xFFFF from turning into
				// -1.
				index = reader.readShort() & 0xFFFF;
			}
			break;
		case PEN:
			style = readValue(reader);
			width = readValue(reader);
			// The value after the width is read and not used.
			readValue(reader);
			color = readColor(reader);
			break;
		case EXT_PEN:
			// EXT_PEN skips 16 bytes before the style, and the value after its width is dropped.
			reader.skip(16);
			style = reader.readInt();
			width = reader.readInt();
			reader.readInt();
			color = readColor(reader);
			break;
		case BRUSH:
			style = readValue(reader);
			color = readColor(reader);
			break;
		case PATTERN_BRUSH:
			reader.skip(4);
			// The pattern bytes are what remains after the 4 skipped bytes, plus the 4-byte index
			// in the enhanced form. That leaves dataSize - 8 for the enhanced form and dataSize -
			// 4 for the Windows form.
			pattern = BitmapRecord.decodeDib(reader.readBytes(dataSize - (emf ? 8 : 4)));
			break;
		case FONT:
			height = readValue(reader);
			readValue(reader);
			escapement = readValue(reader);
			orientation = readValue(reader);
			weight = readValue(reader);
			// Italic, underline and strikeout are one byte each, followed by 5 skipped bytes
			// before the face name.
			italic = reader.readByte() != 0;
			underline = reader.readByte() != 0;
			strikeout = reader.readByte() != 0;
			reader.skip(5);
			// The enhanced name is 64 bytes of UTF-16. The Windows name is whatever follows the 18
			// bytes read so far, capped at 32. For example, dataSize 50 gives 32 bytes and
			// dataSize 10 gives 0.
			byte[] name = reader.readBytes(emf ? 64 : Math.max(0, Math.min(32, dataSize - 18)));
			faceName = new String(name, Charset.forName(emf ? "UTF-16LE" : "windows-1252"));
			// The name ends at its first NUL; padding after it is dropped.
			int end = faceName.indexOf('\0');
			if (end >= 0) {
				faceName = faceName.substring(0, end);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void execute(RenderTarget target) {
		if (kind == SELECT) {
			// Example: index 0x80000004 selects stock 4, the black brush.
			if (emf && (index & STOCK_OBJECT) != 0) {
				selectStockObject(target, index & ~STOCK_OBJECT);
			} else {
				// An empty or deleted slot yields null and changes no paint, but the index below
				// is still recorded.
				RenderCommand object = target.getObject(index);
				if (object != null) {
					object.execute(target);
				}
			}
			target.setSelectedIndex(index);
		} else if (kind == DELETE) {
			target.putObject(index, null);
		} else {
			// The command reads this record's fields each time it runs, so one created object can
			// be selected any number of times.
			RenderCommand object = new RenderCommand() {
				@Override
				public void execute(RenderTarget target) {
					apply(target);
				}
			};
			if (emf) {
				target.putObject(index, object);
			} else {
				target.addObject(object);
			}
		}
	}

	private void apply(RenderTarget target) {
		switch (kind) {
		case PEN:
		case EXT_PEN:
			// Only the low four style bits are tested; the higher bits do not change the paint.
			target.setStrokePaint(createPen((style & 0x0F) == PS_NULL ? Color.TRANSPARENT : color, width));
			break;
		case BRUSH:
			target.setFillPaint(createBrush(style == BS_NULL ? Color.TRANSPARENT : color));
			break;
		case PATTERN_BRUSH:
			if (pattern != null) {
				target.setPatternBitmap(pattern);
			}
			break;
		case FONT:
			TextPaint paint = new TextPaint();
			// A height of 0 falls back to 12. A negative height uses its magnitude, so -16 gives
			// 16.
			paint.setTextSize(height == 0 ? 12 : Math.abs(height));
			// A weight of 700 or more counts as bold.
			int typefaceStyle = (weight >= 700 ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
			paint.setTypeface(Typeface.create(faceName, typefaceStyle));
			paint.setUnderlineText(underline);
			paint.setStrikeThruText(strikeout);
			target.setTextPaint(paint);
			// Both angles are stored in tenths of a degree, so 900 becomes 90.
			target.setEscapement(escapement / 10f);
			target.setOrientation(orientation / 10f);
			break;
		default:
			break;
		}
	}

	/**
	 * Stock objects 0 to 5 are brushes, 6 to 8 pens; the stock fonts and palette keep the state.
	 */
	private static void selectStockObject(RenderTarget target, int stock) {
		if (stock < STOCK_BRUSH_COLORS.length) {
			target.setFillPaint(createBrush(STOCK_BRUSH_COLORS[stock]));
		} else if (stock - STOCK_BRUSH_COLORS.length < STOCK_PEN_COLORS.length) {
			// Example: stock 7 gives 7 - 6 = 1, the black pen. Numbers above 8 match neither
			// branch and change nothing.
			target.setStrokePaint(createPen(STOCK_PEN_COLORS[stock - STOCK_BRUSH_COLORS.length], 0));
		}
	}

	private static Paint createPen(int color, int width) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		// On Android a stroke width of 0 draws a one-pixel hairline, which is what stock pens get.
		paint.setStrokeWidth(width);
		return paint;
	}

	private static Paint createBrush(int color) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		return paint;
	}
}
