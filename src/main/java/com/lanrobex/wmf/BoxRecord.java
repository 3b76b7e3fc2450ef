package com.lanrobex.wmf;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.metafile.io.DataReader;

import java.io.IOException;

/**
 * A rectangle, ellipse or rounded rectangle filled with the brush and outlined with the pen, or a
 * rectangle the clip is set to.
 */
public class BoxRecord extends GdiRecord {
	public static final int RECTANGLE = 0;
	public static final int ELLIPSE = 1;
	public static final int ROUND_RECT = 2;
	public static final int CLIP_RECT = 3;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int cornerWidth;
	private int cornerHeight;

	public BoxRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	/**
	 * The Windows form stores the corner size first and the edges from bottom to left; the
	 * enhanced form stores the edges from left to bottom and the corner size last.
	 */
	@Override
	public void parse(DataReader reader, int dataSize) throws IOException {
		if (emf) {
			left = reader.readInt();
			top = reader.readInt();
			right = reader.readInt();
			bottom = reader.readInt();
			if (kind == ROUND_RECT) {
				cornerWidth = reader.readInt();
				cornerHeight = reader.readInt();
			}
		} else {
			if (kind == ROUND_RECT) {
				cornerHeight = reader.readShort();
				cornerWidth = reader.readShort();
			}
			bottom = reader.readShort();
			right = reader.readShort();
			top = reader.readShort();
			left = reader.readShort();
		}
		// A clip rectangle draws nothing, so it does not widen the picture bounds.
		if (kind != CLIP_RECT) {
			reader.include(left, top);
			reader.include(right, bottom);
		}
	}

	@Override
	public void execute(RenderTarget target) {
		if (kind == CLIP_RECT) {
			// Clip edges are used unsorted, as given.
			target.clipToRect(new Rect(left, top, right, bottom));
			return;
		}
		RectF rect = new RectF(left, top, right, bottom);
		rect.sort();
		Path path = new Path();
		path.setFillType(target.getFillType());
		if (kind == ELLIPSE) {
			path.addOval(rect, Path.Direction.CW);
		} else if (kind == ROUND_RECT) {
			// The record gives the width and height of the corner ellipse; Path takes radii, so 20
			// becomes 10.
			path.addRoundRect(rect, cornerWidth / 2f, cornerHeight / 2f, Path.Direction.CW);
		} else {
			path.addRect(rect, Path.Direction.CW);
		}
		drawClosed(target, path);
	}

	/**
	 * Fills and outlines a closed path; inside a path bracket it is only added to the path.
	 */
	static void drawClosed(RenderTarget target, Path path) {
		// Outside a bracket the fill gets a copy, so one Path object is never handed to both fill
		// and stroke; PathRecord keeps the same rule.
		if (target.isInPathBracket()) {
			target.fill(path);
		} else {
			target.fill(new Path(path));
			target.stroke(path);
		}
	}
}
