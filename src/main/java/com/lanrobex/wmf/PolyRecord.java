/*
 * Reads one or more point lists and builds an Android Path from them. Closed kinds are filled and
 * outlined through BoxRecord.drawClosed, and open kinds are stroked. The TO kinds extend the
 * target's shared current path instead of a new one. Every point read also grows the reader's
 * bounds.
 */
package com.lanrobex.wmf;

import android.graphics.Path;

import com.lanrobex.metafile.io.DataReader;

import java.io.IOException;

/**
 * Polygons, polylines and Bezier curves given as point lists. The TO forms continue the current
 * path from the current position.
 */
public class PolyRecord extends GdiRecord {
	public static final int POLYGON = 0;
	public static final int POLYLINE = 1;
	public static final int POLYPOLYGON = 2;
	public static final int BEZIER = 3;
	public static final int POLYLINE_TO = 4;
	public static final int BEZIER_TO = 5;
	private int[][] polygons;

	public PolyRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	/**
	 * Points are 16-bit x, y pairs, 32-bit in the enhanced forms below 85 (EMR_POLYGON etc.). The
	 * enhanced forms start with a bounding box and use 32-bit counts.
	 */
	@Override
	public void parse(DataReader reader, int dataSize) throws IOException {
		if (emf) {
			// The enhanced forms begin with a 16-byte bounding rectangle, which is skipped.
			reader.skip(16);
		}
		int[] counts;
		if (kind == POLYPOLYGON) {
			int polygonCount = readValue(reader);
			if (emf) {
				// The enhanced total point count is read and not used; the per-polygon counts
				// follow it.
				reader.readInt();
			}
			counts = new int[polygonCount];
			for (int i = 0; i < polygonCount; i++) {
				counts[i] = readValue(reader);
			}
		} else {
			counts = new int[] { readValue(reader) };
		}
		polygons = new int[counts.length][];
		for (int i = 0; i < counts.length; i++) {
			// Each polygon keeps x and y interleaved, so 3 points take 6 ints.
			polygons[i] = new int[counts[i] * 2];
			for (int j = 0; j < polygons[i].length; j += 2) {
				polygons[i][j] = emf && getFunctionId() < 85 ? reader.readInt() : reader.readShort();
				polygons[i][j + 1] = emf && getFunctionId() < 85 ? reader.readInt() : reader.readShort();
				reader.include(polygons[i][j], polygons[i][j + 1]);
			}
		}
	}

	@Override
	public void execute(RenderTarget target) {
		// A TO form with no current path starts at 0, 0, the same fallback LineRecord uses.
		if (kind == POLYLINE_TO || kind == BEZIER_TO) {
			Path path = target.getCurrentPath();
			if (path == null) {
				path = new Path();
				path.moveTo(0, 0);
				target.setCurrentPath(path);
			}
			// Every point continues from the current position, so adding starts at index 0. The
			// other kinds spend their first point on moveTo and start at 2.
			addPoints(path, polygons[0], 0, kind == BEZIER_TO);
			// Outside a bracket the whole path so far is stroked, including segments added by
			// earlier records.
			if (!target.isInPathBracket()) {
				target.stroke(path);
			}
			return;
		}
		Path path = new Path();
		path.setFillType(target.getFillType());
		for (int i = 0; i < polygons.length; i++) {
			int[] points = polygons[i];
			// A polygon with no points is skipped.
			if (points.length < 2) {
				continue;
			}
			path.moveTo(points[0], points[1]);
			addPoints(path, points, 2, kind == BEZIER);
			// Closing each polygon separately lets a polypolygon's subpaths combine under the fill
			// type.
			if (kind == POLYGON || kind == POLYPOLYGON) {
				path.close();
			}
		}
		if (kind == POLYGON || kind == POLYPOLYGON) {
			BoxRecord.drawClosed(target, path);
		} else {
			target.stroke(path);
		}
	}

	private static void addPoints(Path path, int[] points, int start, boolean bezier) {
		if (bezier) {
			// Each curve takes three points: two control points and an end point. Leftover points
			// are dropped. For example, 7 points (14 ints, start 2) give curves at j = 2 and j =
			// 8.
			for (int j = start; j + 5 < points.length; j += 6) {
				path.cubicTo(points[j], points[j + 1], points[j + 2], points[j + 3], points[j + 4], points[j + 5]);
			}
		} else {
			for (int j = start; j + 1 < points.length; j += 2) {
				path.lineTo(points[j], points[j + 1]);
			}
		}
	}
}
