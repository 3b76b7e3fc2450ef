/*
 * Runs path bracket records against the target's current path and in-bracket flag. LineRecord,
 * PolyRecord and BoxRecord share that state, adding to the path instead of drawing while the flag
 * is set. A fill or stroke record then draws the collected path and clears it.
 */
package com.lanrobex.wmf;

import android.graphics.Path;

import com.lanrobex.metafile.io.DataReader;

/**
 * Path bracket records: between begin and end, drawing records add to the current path instead of
 * drawing; a later record fills or strokes that path.
 */
public class PathRecord extends GdiRecord {
	public static final int BEGIN = 0;
	public static final int END = 1;
	public static final int CLOSE = 2;
	public static final int FILL = 3;
	public static final int STROKE_AND_FILL = 4;
	public static final int STROKE = 5;
	public static final int ABORT = 6;

	public PathRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	@Override
	public void parse(DataReader reader, int dataSize) {
	}

	@Override
	public void execute(RenderTarget target) {
		Path path = target.getCurrentPath();
		switch (kind) {
		case BEGIN:
			// BEGIN drops any earlier path; the new one takes the target's current fill type.
			path = new Path();
			path.setFillType(target.getFillType());
			target.setCurrentPath(path);
			target.setInPathBracket(true);
			break;
		case END:
			// END keeps the path so that the fill or stroke record after it can draw it.
			target.setInPathBracket(false);
			break;
		case CLOSE:
			if (path != null) {
				path.close();
			}
			break;
		case ABORT:
			target.setInPathBracket(false);
			target.setCurrentPath(null);
			break;
		default:
			if (path != null) {
				if (kind != STROKE) {
					// For STROKE_AND_FILL the fill gets a copy and the stroke gets the original;
					// FILL alone can hand over the path itself.
					target.fill(kind == FILL ? path : new Path(path));
				}
				if (kind != FILL) {
					target.stroke(path);
				}
			}
			// The path is used up once drawn, so a second fill or stroke record draws nothing.
			target.setCurrentPath(null);
			break;
		}
	}
}
