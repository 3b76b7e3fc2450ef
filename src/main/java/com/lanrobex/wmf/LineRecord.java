package com.lanrobex.wmf;

import android.graphics.Path;

import com.lanrobex.metafile.io.DataReader;

import java.io.IOException;

/**
 * Moves the current position, or draws a line from it to a new point. Outside a path bracket the
 * lines since the last move are kept in the current path and stroked together.
 */
public class LineRecord extends GdiRecord {
	public static final int MOVE_TO = 0;
	public static final int LINE_TO = 1;
	private int x;
	private int y;

	public LineRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	@Override
	public void parse(DataReader reader, int dataSize) throws IOException {
		if (emf) {
			x = reader.readInt();
			y = reader.readInt();
		} else {
			// The Windows form stores y before x.
			y = reader.readShort();
			x = reader.readShort();
		}
		reader.include(x, y);
	}

	@Override
	public void execute(RenderTarget target) {
		Path path = target.getCurrentPath();
		if (kind == MOVE_TO) {
			// Outside a bracket a move starts a fresh path, dropping lines already stroked.
			if (path == null || !target.isInPathBracket()) {
				path = new Path();
				target.setCurrentPath(path);
			}
			path.moveTo(x, y);
		} else {
			if (path == null) {
				// A line with no current path starts at 0, 0.
				path = new Path();
				path.moveTo(0, 0);
				target.setCurrentPath(path);
			}
			path.lineTo(x, y);
			if (!target.isInPathBracket()) {
				// The whole path is stroked each time, including segments stroked before.
				target.stroke(path);
			}
		}
	}
}
