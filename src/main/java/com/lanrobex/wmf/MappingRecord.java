/*
 * Holds one x, y pair and, when executed, hands it to the target as the window or viewport origin
 * or extent. The mapping is then recomputed, so the drawing records that follow use it.
 */
package com.lanrobex.wmf;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.metafile.io.DataReader;

import java.io.IOException;

/**
 * Sets the origin or extent of the logical window or of the viewport.
 */
public class MappingRecord extends GdiRecord {
	public static final int WINDOW_ORG = 0;
	public static final int WINDOW_EXT = 1;
	public static final int VIEWPORT_ORG = 2;
	public static final int VIEWPORT_EXT = 3;
	private int x;
	private int y;

	public MappingRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	/**
	 * The Windows form stores y before x.
	 */
	@Override
	public void parse(DataReader reader, int dataSize) throws IOException {
		if (emf) {
			x = reader.readInt();
			y = reader.readInt();
		} else {
			y = reader.readShort();
			x = reader.readShort();
		}
	}

	@Override
	public void execute(RenderTarget target) {
		switch (kind) {
		case WINDOW_ORG:
			target.setWindowOrigin(new Point(x, y));
			break;
		case WINDOW_EXT:
			// An extent travels as a Rect anchored at 0, 0 whose right and bottom are x and y.
			target.setWindowExtent(new Rect(0, 0, x, y));
			break;
		case VIEWPORT_ORG:
			target.setViewportOrigin(new Point(x, y));
			break;
		// Any kind other than the first three takes this branch, which serves VIEWPORT_EXT.
		default:
			target.setViewportExtent(new Rect(0, 0, x, y));
			break;
		}
		// Recomputing after every change lets origins and extents that arrive in separate records
		// combine.
		target.applyWindowMapping();
	}
}
