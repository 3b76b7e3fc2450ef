/*
 * Turns a comma separated string of path commands into a list of PathEntry objects, each holding
 * an android Path and a mode string. parsePath splits the text, groups each command with its
 * scaled values and hands them to dispatchCommand, which routes each command to a drawing helper
 * that writes into one working Path. The helpers share the current point (curX, curY), the
 * sub-path start (startX, startY), the largest integer coordinates seen (maxX, maxY) and the
 * noFill/noStroke flags. An "e" command copies the working Path into the result with its mode and
 * empties the working Path for the next sub-path.
 */
package com.lanrobex.office.geometry;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public class PathParser
{
	/**
	 * Largest x and y seen so far, truncated to int. Only the constructor sets them to 0, so they
	 * keep growing across parsePath calls on the same instance.
	 */
	private int maxX;
	private int maxY;
	/**
	 * Point of the last moveTo. The "x" command draws a line back to it.
	 */
	private float startX;
	private float startY;
	/**
	 * Current pen position, tracked by hand so that arcs and relative steps can be placed from it.
	 */
	private float curX;
	private float curY;
	private static final double SCALE = 200.0;
	/**
	 * Set by "nf" and "ns". finishSubPath reads them to choose the entry mode and then clears
	 * both.
	 */
	private boolean noFill;
	private boolean noStroke;
	/**
	 * Result of the current parsePath call. It holds PathEntry objects and is replaced at the
	 * start of each call.
	 */
	private ArrayList subPaths;
	
	/**
	 * Set by dispatchCommand before any helper runs. values is the caller's list, which parsePath
	 * clears after dispatch, so helpers must read it within the same call.
	 */
	private String command;
	private ArrayList values;
	private int valueCount;

	public PathParser()
	{
		this.maxX = 0;
		this.maxY = 0;
		this.noFill = false;
		this.noStroke = false;
	}

	/**
	 * Turns an angle measured counterclockwise with y up into android's clockwise, y-down
	 * convention; 90 becomes 270.
	 */
	private float reflectAngle(final float n) {
		return 360.0f - n;
	}

	// Appends an arc of the ellipse bounded by (left, top)-(right, bottom), running from the
	// point (fromX, fromY) to the point (toX, toY), which becomes the current point.
	private void addArc(final float left, final float top, final float right, final float bottom, final float fromX, final float fromY, final float toX, final float toY, final Path path, boolean reflect_yangle, final boolean move) {
		final RectF rectF = new RectF(left, top, right, bottom);
		final float centerX = (left + right) / 2.0f;
		final float centerY = (top + bottom) / 2.0f;
		// The end point becomes the current point before any drawing, so callers need not update
		// it.
		this.curX = toX;
		this.curY = toY;
		// Start and end points relative to the ellipse centre (centerX, centerY). Angles are measured with
		// y pointing up, hence the negated y terms.
		final float fromDx = fromX - centerX;
		final float fromDy = fromY - centerY;
		final float toDx = toX - centerX;
		final float toDy = toY - centerY;
		float startAngle;
		// Start angle in radians, in [0, 2π). A point right of the centre uses atan directly and
		// wraps negatives up by 2π. A point straight above or below gets π/2 or 3π/2, and a point
		// to the left gets π minus atan. Example: fromDx = -4, fromDy = 0 gives π, i.e. 180
		// degrees. A point exactly on the centre falls into the π/2 case.
		if (fromDx > 0.0f) {
			final float atan = (float) Math.atan(-fromDy / fromDx);
			if (atan < 0.0f) {
				startAngle = atan + 6.2831855f;
			}
			else {
				startAngle = atan;
			}
		}
		else if (fromDx == 0.0f) {
			if (fromDy > 0.0f) {
				startAngle = 4.712389f;
			}
			else {
				startAngle = 1.5707964f;
			}
		}
		else {
			startAngle = 3.1415927f - (float)Math.atan(-fromDy / -fromDx);
		}
		float endAngle;
		// Same as the start angle, except that a point on the positive x axis gives 2π rather than
		// 0, so an arc ending there counts as ending after a full turn.
		if (toDx > 0.0f) {
			final float atan2 = (float)Math.atan(-toDy / toDx);
			if (atan2 < 0.0f) {
				endAngle = atan2 + 6.2831855f;
			}
			else if ((endAngle = atan2) == 0.0f) {
				endAngle = 6.2831855f;
			}
		}
		else if (toDx == 0.0f) {
			if (toDy > 0.0f) {
				endAngle = 4.712389f;
			}
			else {
				endAngle = 1.5707964f;
			}
		}
		else {
			endAngle = 3.1415927f - (float)Math.atan(-toDy / -toDx);
		}
		// 57.295776 is 180/π, converting radians to degrees.
		final float startDegrees = startAngle * 57.295776f;
		final float endDegrees = endAngle * 57.295776f;
		// With reflect_yangle true the sweep is (start - end) mod 360 and stays positive, which
		// android draws clockwise on screen. With it false the sweep is (end - start) mod 360,
		// negated so that it runs counterclockwise. Example: start 0 and end 90 give 270 when true
		// and -90 when false.
		float sweep;
		if (endDegrees > startDegrees) {
			if (reflect_yangle) {
				sweep = 360.0f - (endDegrees - startDegrees);
			}
			else {
				sweep = endDegrees - startDegrees;
			}
		}
		else if (reflect_yangle) {
			sweep = startDegrees - endDegrees;
		}
		else {
			sweep = 360.0f - (startDegrees - endDegrees);
		}
		if (!reflect_yangle) {
			sweep = -sweep;
		}
		// arcTo without forceMoveTo joins the current point to the arc start with a line when they
		// differ.
		path.arcTo(rectF, this.reflectAngle(startDegrees), sweep);
	}

	/**
	 * Records the point as the sub-path start and grows maxX/maxY, but leaves curX/curY to the
	 * caller.
	 */
	private void moveTo(final float x, final float y, final Path path) {
		path.moveTo(x, y);
		if (this.maxX < x) {
			this.maxX = (int)x;
		}
		if (this.maxY < y) {
			this.maxY = (int)y;
		}
		this.startX = x;
		this.startY = y;
	}

	/**
	 * Draws a quarter-ellipse from the current point to (x, y). The bounding box is twice the x
	 * and y deltas, and the direction of travel picks the corner. The flag alongX chooses whether the
	 * curve leaves horizontally or vertically.
	 */
	private void addSmoothCurve(final float x, final float y, final Path path, final boolean alongX) {
		// The box spans twice the deltas, so the arc is a quarter of an ellipse whose semi-axes
		// are |dx| and |dy|; x - width + width simply equals x.
		final float width = Math.abs((x - this.curX) * 2.0f);
		final float height = Math.abs((y - this.curY) * 2.0f);
		Label_0399: {
			// Here the current point sits at the middle of a horizontal edge of the box. Example:
			// alongX from (0, 0) to (10, 5) takes the first branch with box (-10, 0)-(10, 10).
			// addArc finds a start of 90 and an end of 360 and sweeps +90 from the top of the
			// ellipse to its right side, so the curve leaves horizontally.
			if (alongX) {
				if (Math.signum(x - this.curX) >= 0.0f && Math.signum(y - this.curY) > 0.0f) {
					this.addArc(x - width, this.curY, x - width + width, this.curY + height, this.curX, this.curY, x, y, path, true, true);
					break Label_0399;
				}
				if (Math.signum(x - this.curX) < 0.0f && Math.signum(y - this.curY) >= 0.0f) {
					this.addArc(x, this.curY, x + width, this.curY + height, this.curX, this.curY, x, y, path, false, true);
					break Label_0399;
				}
				if (Math.signum(x - this.curX) < 0.0f && Math.signum(y - this.curY) <= 0.0f) {
					this.addArc(x, this.curY - height, x + width, this.curY - height + height, this.curX, this.curY, x, y, path, true, true);
					break Label_0399;
				}
				this.addArc(x - width, this.curY - height, x - width + width, this.curY - height + height, this.curX, this.curY, x, y, path, false, true);
			}
			else if (Math.signum(x - this.curX) <= 0.0f && Math.signum(y - this.curY) < 0.0f) {
				this.addArc(this.curX - width, y, this.curX - width + width, y + height, this.curX, this.curY, x, y, path, false, true);
			}
			else if (Math.signum(x - this.curX) > 0.0f && Math.signum(y - this.curY) < 0.0f) {
				this.addArc(this.curX, y, this.curX + width, y + height, this.curX, this.curY, x, y, path, true, true);
			}
			else if (Math.signum(x - this.curX) > 0.0f && Math.signum(y - this.curY) > 0.0f) {
				this.addArc(this.curX, y - height, this.curX + width, y - height + height, this.curX, this.curY, x, y, path, false, true);
			}
			else {
				this.addArc(this.curX - width, y - height, this.curX - width + width, y - height + height, this.curX, this.curY, x, y, path, true, true);
			}
		}
		this.curX = x;
		this.curY = y;
	}

	private void moveToValues(final Path path) {
		// Each pair starts a new contour, and the last pair is left as both the current point and
		// the sub-path start.
		for (int i = 0; i < this.valueCount; i += 2) {
			final float x = (Float) this.values.get(i);
			final float y = (Float) this.values.get(i + 1);
			this.moveTo(x, y, path);
			this.curX = x;
			this.curY = y;
		}
	}

	/**
	 * Unknown commands, and commands whose value count is not a multiple of their group size,
	 * match no branch and draw nothing.
	 */
	private void dispatchCommand(final String command, final ArrayList values, final Path path) {
		this.command = command;
		this.values = values;
		this.valueCount = this.values.size();
		if (command.equals("m") && this.valueCount % 2 == 0) {
			this.moveToValues(path);
		}
		else if (command.equals("l") && this.valueCount % 2 == 0) {
			this.lineToValues(path);
		}
		else if (command.equals("c") && this.valueCount % 6 == 0) {
			this.addCubics(path);
		}
		else if (command.equals("x")) {
			// Closes the shape with an explicit line back to the sub-path start, then moves the
			// current point there.
			path.lineTo(this.startX, this.startY);
			this.curX = this.startX;
			this.curY = this.startY;
		}
		else if (command.equals("e")) {
			this.finishSubPath(path);
		}
		else if (command.equals("t") && this.valueCount % 2 == 0) {
			this.addRelativeMoves(path);
		}
		else if (command.equals("r") && this.valueCount % 2 == 0) {
			this.addRelativeLines(path);
		}
		else if (command.equals("v") && this.valueCount % 6 == 0) {
			this.addRelativeCubics(path);
		}
		else if (command.equals("nf")) {
			this.noFill = true;
		}
		else if (command.equals("ns")) {
			this.noStroke = true;
		}
		else if (command.equals("ae") && this.valueCount % 6 == 0) {
			this.addEllipseArcs(path);
		}
		else if (command.equals("al") && this.valueCount % 6 == 0) {
			this.addAlArcs(path);
		}
		else if (command.equals("at") && this.valueCount % 8 == 0) {
			this.addAtArcs(path);
		}
		else if (command.equals("ar") && this.valueCount % 8 == 0) {
			this.addArArcs(path);
		}
		else if (command.equals("wa") && this.valueCount % 8 == 0) {
			this.addWaArcs(path);
		}
		else if (command.equals("wr") && this.valueCount % 8 == 0) {
			this.addWrArcs(path);
		}
		else if (command.equals("qx") || command.equals("qy")) {
			this.quadCurveValues(path);
		}
		else if (command.equals("qb")) {
			// "qb" is accepted but draws nothing
		}
	}

	/**
	 * Absolute line segments. These leave startX/startY alone, so "x" still returns to the last
	 * move point.
	 */
	private void lineToValues(final Path path) {
		for (int i = 0; i < this.valueCount; i += 2) {
			final float x = (Float) this.values.get(i);
			final float y = (Float) this.values.get(i + 1);
			path.lineTo(x, y);
			if (this.maxX < x) {
				this.maxX = (int)x;
			}
			if (this.maxY < y) {
				this.maxY = (int)y;
			}
			this.curX = x;
			this.curY = y;
		}
	}

	private void quadCurveValues(final Path path) {
		// "qx" starts the first curve horizontally and "qy" starts it vertically.
		final boolean alongX = this.command.equals("qx");
		for (int i = 0; i < this.valueCount; i += 2) {
			final float x = (Float) this.values.get(i);
			final float y = (Float) this.values.get(i + 1);
			if (this.maxX < x) {
				this.maxX = (int)x;
			}
			if (this.maxY < y) {
				this.maxY = (int)y;
			}
			// the starting direction alternates with every point
			if (i / 2 % 2 == 0) {
				this.addSmoothCurve(x, y, path, alongX);
			}
			else {
				this.addSmoothCurve(x, y, path, !alongX);
			}
		}
	}

	/**
	 * Each group of eight is a bounding box, a from point and a to point. The first group's from
	 * point starts a new contour, every arc is drawn with reflect_yangle true, and arcTo joins
	 * each later arc to the previous end with a line.
	 */
	private void addWrArcs(final Path path) {
		if (this.valueCount > 2) {
			this.moveTo((Float) this.values.get(4), (Float) this.values.get(5), path);
		}
		for (int i = 0; i < this.valueCount; i += 8) {
			final float left = (Float) this.values.get(i);
			final float top = (Float) this.values.get(i + 1);
			final float right = (Float) this.values.get(i + 2);
			final float bottom = (Float) this.values.get(i + 3);
			final float fromX = (Float) this.values.get(i + 4);
			final float fromY = (Float) this.values.get(i + 5);
			final float toX = (Float) this.values.get(i + 6);
			final float toY = (Float) this.values.get(i + 7);
			// maxX/maxY take the box's right and bottom edges, not the arc's end point.
			if (this.maxX < right) {
				this.maxX = (int)right;
			}
			if (this.maxY < bottom) {
				this.maxY = (int)bottom;
			}
			this.addArc(left, top, right, bottom, fromX, fromY, toX, toY, path, true, true);
		}
	}

	/**
	 * Like addWrArcs but starts no new contour: a line runs from the current point to each from
	 * point before the arc is drawn.
	 */
	private void addWaArcs(final Path path) {
		for (int i = 0; i < this.valueCount; i += 8) {
			final float left = (Float) this.values.get(i);
			final float top = (Float) this.values.get(i + 1);
			final float right = (Float) this.values.get(i + 2);
			final float bottom = (Float) this.values.get(i + 3);
			final float fromX = (Float) this.values.get(i + 4);
			final float fromY = (Float) this.values.get(i + 5);
			final float toX = (Float) this.values.get(i + 6);
			final float toY = (Float) this.values.get(i + 7);
			if (this.maxX < right) {
				this.maxX = (int)right;
			}
			if (this.maxY < bottom) {
				this.maxY = (int)bottom;
			}
			path.lineTo(fromX, fromY);
			this.addArc(left, top, right, bottom, fromX, fromY, toX, toY, path, true, false);
		}
	}

	/**
	 * Same as addWrArcs but with reflect_yangle false, so the sweep runs the other way round the
	 * box.
	 */
	private void addArArcs(final Path path) {
		if (this.valueCount > 2) {
			this.moveTo((Float) this.values.get(4), (Float) this.values.get(5), path);
		}
		for (int i = 0; i < this.valueCount; i += 8) {
			final float left = (Float) this.values.get(i);
			final float top = (Float) this.values.get(i + 1);
			final float right = (Float) this.values.get(i + 2);
			final float bottom = (Float) this.values.get(i + 3);
			final float fromX = (Float) this.values.get(i + 4);
			final float fromY = (Float) this.values.get(i + 5);
			final float toX = (Float) this.values.get(i + 6);
			final float toY = (Float) this.values.get(i + 7);
			if (this.maxX < right) {
				this.maxX = (int)right;
			}
			if (this.maxY < bottom) {
				this.maxY = (int)bottom;
			}
			this.addArc(left, top, right, bottom, fromX, fromY, toX, toY, path, false, true);
		}
	}

	/**
	 * Same as addWaArcs but with reflect_yangle false.
	 */
	private void addAtArcs(final Path path) {
		for (int i = 0; i < this.valueCount; i += 8) {
			final float left = (Float) this.values.get(i);
			final float top = (Float) this.values.get(i + 1);
			final float right = (Float) this.values.get(i + 2);
			final float bottom = (Float) this.values.get(i + 3);
			final float fromX = (Float) this.values.get(i + 4);
			final float fromY = (Float) this.values.get(i + 5);
			final float toX = (Float) this.values.get(i + 6);
			final float toY = (Float) this.values.get(i + 7);
			if (this.maxX < right) {
				this.maxX = (int)right;
			}
			if (this.maxY < bottom) {
				this.maxY = (int)bottom;
			}
			path.lineTo(fromX, fromY);
			this.addArc(left, top, right, bottom, fromX, fromY, toX, toY, path, false, false);
		}
	}

	/**
	 * Each group of six is a centre, a full width and height, and two angles in degrees that are
	 * passed straight to android. arcTo with forceMoveTo true starts each arc as a new contour.
	 * The smaller angle always becomes the start and the sweep stays positive, so start 90 and end
	 * 30 become arcTo(rect, 30, 60).
	 */
	private void addAlArcs(final Path path) {
		for (int i = 0; i < this.valueCount; i += 6) {
			final float centerX = (Float) this.values.get(i);
			final float centerY = (Float) this.values.get(i + 1);
			final float width = (Float) this.values.get(i + 2);
			final float height = (Float) this.values.get(i + 3);
			final float startAngle = (Float) this.values.get(i + 4);
			final float endAngle = (Float) this.values.get(i + 5);
			final float left = centerX - width / 2.0f;
			final float top = centerY - height / 2.0f;
			final float halfWidth = width / 2.0f;
			final float halfHeight = height / 2.0f;
			final RectF rectF = new RectF(left, top, halfWidth + centerX, halfHeight + centerY);
			// The bound uses centerX + width, which reaches past the box's right edge at centerX +
			// width / 2.
			if (this.maxX < centerX + width) {
				this.maxX = (int)(centerX + width);
			}
			if (this.maxY < centerY + height) {
				this.maxY = (int)(centerY + height);
			}
			if (endAngle > startAngle) {
				path.arcTo(rectF, startAngle, endAngle - startAngle, true);
			}
			else {
				path.arcTo(rectF, endAngle, startAngle - endAngle, true);
			}
		}
	}

	/**
	 * Same value layout as addAlArcs, but addArc always adds a separate contour and keeps the sign
	 * of endAngle - startAngle, so end < start sweeps counterclockwise. Neither method moves
	 * curX/curY, so a following relative command steps from the point held before the arc.
	 */
	private void addEllipseArcs(final Path path) {
		for (int i = 0; i < this.valueCount; i += 6) {
			final float centerX = (Float) this.values.get(i);
			final float centerY = (Float) this.values.get(i + 1);
			final float width = (Float) this.values.get(i + 2);
			final float height = (Float) this.values.get(i + 3);
			final float startAngle = (Float) this.values.get(i + 4);
			final float endAngle = (Float) this.values.get(i + 5);
			final float left = centerX - width / 2.0f;
			final float top = centerY - height / 2.0f;
			final float halfWidth = width / 2.0f;
			final float halfHeight = height / 2.0f;
			final RectF rectF = new RectF(left, top, halfWidth + centerX, halfHeight + centerY);
			if (this.maxX < centerX + width) {
				this.maxX = (int)(centerX + width);
			}
			if (this.maxY < centerY + height) {
				this.maxY = (int)(centerY + height);
			}
			path.addArc(rectF, startAngle, endAngle - startAngle);
			final float widthSquared = (float)Math.pow(width, 2.0);
			final float heightSquared = (float)Math.pow(height, 2.0);
			final float startOffset = (float)((float)Math.sqrt(widthSquared * heightSquared / (heightSquared + widthSquared * Math.tan(startAngle))) * Math.tan(startAngle));
		}
	}

	/**
	 * All six values are offsets from the current point, as rCubicTo expects. Only the end offset
	 * is added to curX/curY and checked against maxX/maxY.
	 */
	private void addRelativeCubics(final Path path) {
		for (int i = 0; i < this.valueCount; i += 6) {
			final float dx1 = (Float) this.values.get(i);
			final float dy1 = (Float) this.values.get(i + 1);
			final float dx2 = (Float) this.values.get(i + 2);
			final float dy2 = (Float) this.values.get(i + 3);
			final float dx = (Float) this.values.get(i + 4);
			final float dy = (Float) this.values.get(i + 5);
			path.rCubicTo(dx1, dy1, dx2, dy2, dx, dy);
			this.curX += dx;
			this.curY += dy;
			if (this.maxX < this.curX) {
				this.maxX = (int)this.curX;
			}
			if (this.maxY < this.curY) {
				this.maxY = (int)this.curY;
			}
		}
	}

	/**
	 * Adds each offset to the current point and issues an absolute moveTo there, so the new point
	 * also becomes the sub-path start. Example: from (1, 1), the pairs (2, 0) and (0, 3) end at
	 * (3, 4).
	 */
	private void addRelativeMoves(final Path path) {
		for (int i = 0; i < this.valueCount; i += 2) {
			final float dx = (Float) this.values.get(i);
			final float dy = (Float) this.values.get(i + 1);
			this.curX += dx;
			this.curY += dy;
			this.moveTo(this.curX, this.curY, path);
		}
	}

	/**
	 * Offsets accumulate, so the pairs (1, 0) and (1, 0) taken from (0, 0) end at (2, 0).
	 * startX/startY do not change.
	 */
	private void addRelativeLines(final Path path) {
		for (int i = 0; i < this.valueCount; i += 2) {
			final float dx = (Float) this.values.get(i);
			final float dy = (Float) this.values.get(i + 1);
			path.rLineTo(dx, dy);
			this.curX += dx;
			this.curY += dy;
			if (this.maxX < this.curX) {
				this.maxX = (int)this.curX;
			}
			if (this.maxY < this.curY) {
				this.maxY = (int)this.curY;
			}
		}
	}

	/**
	 * Stores a copy of the working path, because the same Path object is reset and reused for the
	 * next sub-path. noFill wins when both flags are set. Anything drawn after the last "e" never
	 * reaches the result.
	 */
	private void finishSubPath(final Path path) {
		if (this.noFill) {
			if (Math.abs(this.curX - this.startX) < 1.0E-6) {
				Math.abs(this.curY - this.startY);
			}
			this.subPaths.add(new PathEntry("nf", new Path(path)));
		}
		else if (this.noStroke) {
			this.subPaths.add(new PathEntry("ns", new Path(path)));
		}
		else {
			this.subPaths.add(new PathEntry("fs", new Path(path)));
		}
		// The flags apply only to the sub-path just finished.
		this.noFill = false;
		this.noStroke = false;
		path.reset();
	}

	/**
	 * Absolute cubic curves. Only the end point, not the control points, updates maxX/maxY and the
	 * current point.
	 */
	private void addCubics(final Path path) {
		for (int i = 0; i < this.valueCount; i += 6) {
			final float x1 = (Float) this.values.get(i);
			final float y1 = (Float) this.values.get(i + 1);
			final float x2 = (Float) this.values.get(i + 2);
			final float y2 = (Float) this.values.get(i + 3);
			final float x = (Float) this.values.get(i + 4);
			final float y = (Float) this.values.get(i + 5);
			path.cubicTo(x1, y1, x2, y2, x, y);
			if (this.maxX < x) {
				this.maxX = (int)x;
			}
			if (this.maxY < y) {
				this.maxY = (int)y;
			}
			this.curX = x;
			this.curY = y;
		}
	}

	// Parses a comma separated path description into sub-paths; every command is
	// followed by its values, which are padded with zeros to the command's arity.
	public ArrayList parsePath(final String s) {
		// subPaths is new for each call, but the current point, the sub-path start and maxX/maxY
		// carry over from earlier calls.
		this.subPaths = new ArrayList();
		final String[] split = s.split(",");
		int i = 0;
		// One list and one Path serve every command. The list is cleared after each dispatch and
		// the Path after each "e".
		final ArrayList<Float> list = new ArrayList<Float>();
		final Path path = new Path();
		while (i < split.length) {
			final String command = split[i];
			// The same table gives the command's arity for padding and decides which tokens count
			// as commands and end the run of values.
			final int arity = (Integer) ShapeDefinitions.PATH_COMMAND_ARGS.get(command);
			int offset = 1;
			while (i + offset < split.length) {
				if (ShapeDefinitions.PATH_COMMAND_ARGS.containsKey(split[i + offset])) {
					break;
				}
				// An empty token, as in "l,,400", counts as 0. Other tokens are divided by 200, so
				// "400" becomes 2.0.
				if (split[i + offset].equals("")) {
					list.add(0.0f);
				}
				else {
					list.add(Float.parseFloat(split[i + offset]) / 200.0f);
				}
				++offset;
			}
			int next;
			// Leaves i on the last value so that the ++i at the end lands on the next command.
			// Example: in "m,0,0,l,200,400,e", the "m" run stops at offset 3, so i becomes 2 and
			// then 3, the "l". When the values run to the end of the input, i moves past the end
			// and the loop stops.
			if ((next = i + offset) < split.length) {
				next = i + (offset - 1);
			}
			i = next;
			if (arity != 0) {
				// Pads the values with zeros up to a multiple of the arity. With arity 2 and three
				// values read (offset = 4, j starts at 3), one zero is added to make four. An arity of
				// 0 means no padding.
				for (int j = offset - 1; j % arity != 0; ++j) {
					list.add(0.0f);
				}
			}
			this.dispatchCommand(command, list, path);
			list.clear();
			++i;
		}
		return this.subPaths;
	}
}
