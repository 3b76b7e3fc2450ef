/*
 * Turns two binary blobs, one of point records and one of command records, into an Android Path
 * and offers it as the single segment of a PathSource. Each blob starts with a six-byte header:
 * buildPath reads its loop limit from the short at offset 0, and getRecord reads the encoded
 * record width from the short at offset 4 and slices fixed-width records after the header.
 * buildPath walks the command records in order, and commands consume point records in order,
 * scaling them from file units to pixels before adding them to the path. getSegments rebuilds the
 * path from the stored blobs on every call.
 */
package com.lanrobex.office.geometry;

import android.graphics.Path;

import com.lanrobex.office.codec.LittleEndianUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores path geometry in two arrays:
 * <ul>
 * 	<li>points</li>
 * 	<li>commands</li>
 * </ul>
 */
public class BinaryPathGeometry implements PathSource {
	
	/**
	 * Blob of point records; each record holds an x short at byte 0 and a y short at byte 2 of the
	 * record.
	 */
	private byte[] points;
	/**
	 * Blob of command records, each compared whole against the two-byte CMD_ constants.
	 */
	private byte[] commands;

	
	public BinaryPathGeometry(byte[] points, byte[] commands) {
		this();
		this.points = points;
		this.commands = commands;
	}

	public BinaryPathGeometry() {
		super();
	}

	public static final int DPI = 96;					//desired screen resolution
	/**
	 * Coordinates are multiplied by DPI and divided by this, a factor of 96/576 = 1/6, so 576
	 * units map to 96 pixels and 1152 to 192.
	 */
	public static final int UNITS_PER_INCH = 576;
	
	/**
	 * Records start right after this header; buildPath reads the short at offset 0 and getRecord
	 * the short at offset 4.
	 */
	public static final int HEADER_SIZE = 6;			//bytes
	
	public static final short EMPTY_COUNT = 0;
	
	/**
	 * Commands are matched with Arrays.equals, so a record matches only when it is exactly these
	 * two bytes; a command blob whose records are not two bytes wide matches none of these.
	 */
	public static final byte[] CMD_MOVE_TO = {0, 64};
	public static final byte[] CMD_LINE_TO = {0, -84};
	public static final byte[] CMD_LINE_MARKER = {1, 0};
	public static final byte[] CMD_CUBIC_TO = {1, 32};
	public static final byte[] CMD_CUBIC_ALT = { 0, -83 };
	public static final byte[] CMD_CUBIC_ALT_2 = { 0, -77 };
	public static final byte[] CMD_CLOSE = {1, 96};
	public static final byte[] CMD_ADD_PATH = {0, -128};
	public static final byte[] CMD_CUBIC_ESCAPE = {0, -81};
	
	//Quadratic curve
	public static final byte[] CMD_QUAD_TO = {1, 1};
	
	public static final byte[] CMD_ARC_A = {0, 86};
	public static final byte[] CMD_ARC_B = {0, 85};
	
	/**
	 * A non-negative value is returned as is, and a negative one is negated and shifted right by
	 * two, so -16 gives 4 and 8 gives 8. The short is widened to int before negation, so -32768
	 * gives 8192 without overflow.
	 */
	public static int decodeCount(short num) {
		if(num < 0) {
			return ((-num)>>2);
		} else {
			return num;
		}
	}
	
	/**
	 * Reads the short at byte 4 of the header, the encoded width used by getRecord and
	 * countRecords.
	 */
	public static short readHeaderCount(byte[] h) {
		return LittleEndianUtil.readShort(h, 4);
	}
	
	/**
	 * Extracts a single points or commands record from a blob
	 * @param index record index
	 * @return single points or commands record
	 */
	public static byte[] getRecord(int index, byte[] blob) {
		
		// The decoded header value is the byte width of each record, so record i starts at
		// HEADER_SIZE + i * width.
		int count = decodeCount(readHeaderCount(blob));
		
		// Computed in long so a large index times the width cannot overflow before the bounds
		// check; with width 4, record 2 starts at 6 + 8 = 14 and covers bytes 14 to 17.
		long offset = HEADER_SIZE + (long) index * count;
		// A negative index or a record running past the blob end raises IndexOutOfBoundsException,
		// which buildPath catches to return null.
		if (index < 0 || offset + count > blob.length) {
			throw new IndexOutOfBoundsException("Record " + index + " lies outside the blob");
		}
		
		byte[] record = new byte[count];
		System.arraycopy(blob, (int) offset, record, 0, record.length);
		
		return record;
		
	}
	
	/**
	 * Returns the decoded short at offset 4, the same value getRecord uses as record width;
	 * buildPath reads its loop limits from offset 0 instead.
	 */
	public static int countRecords(byte[] blob) {
		return decodeCount(readHeaderCount(blob));
	}
	
	/**
	 * @param points point blob
	 * @param commands command blob
	 * @return newly created Path based on points and commands
	 */
	public Path buildPath(byte[] points, byte[] commands) {

		// Null or empty blobs give null rather than an empty Path, and getSegments then returns
		// null.
		if (points == null || points.length < 1 || commands == null
				|| commands.length < 1) {
			return null;
		}


		Path path = new Path();
		// Collects finished sub paths when CMD_ADD_PATH records appear; if it ends up non-empty it
		// replaces path as the result.
		Path path_reset = new Path();

		// Any record read past a blob end aborts the whole build with null, so partial geometry is
		// not returned.
		try {
		// A command that needs several points may still read past pointsCount, since getRecord
		// only checks against the blob length.
		int pointsCount = LittleEndianUtil.readShort(points, 0);
		int commandsCount = LittleEndianUtil.readShort(commands, 0);

		// The loop stops when either limit is reached, so once the last point is consumed any
		// remaining commands, even a close, are not processed.
		for (int currentCommand = 0, currentPoint = 0; currentCommand < commandsCount
				&& currentPoint < pointsCount; currentCommand++) {

			// Unrecognised commands fall through every branch and only advance currentCommand.
			byte[] command = getRecord(currentCommand, commands);

			if (Arrays.equals(command, CMD_MOVE_TO)) { // moveto

				byte[] p = getRecord(currentPoint, points);

				// Each coordinate is multiplied by DPI as an int and then divided by the float
				// unit size, so x = 1152 becomes 192.0.
				path.moveTo(LittleEndianUtil.readShort(p, 0) * DPI / (float)UNITS_PER_INCH, LittleEndianUtil.readShort(p, 2) * DPI / (float)UNITS_PER_INCH);

				currentPoint++;

			}

			else if (Arrays.equals(command, CMD_QUAD_TO)) { // quadTo

				// Consumes two point records: the control point, then the end point.
				byte[] p;
				float cx[] = new float[2];
				float cy[] = new float[2];

				p = getRecord(currentPoint, points);
				cx[0] = LittleEndianUtil.readShort(p, 0);
				cy[0] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				p = getRecord(currentPoint, points);
				cx[1] = LittleEndianUtil.readShort(p, 0);
				cy[1] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				path.quadTo(cx[0] * DPI / (float)UNITS_PER_INCH, cy[0] * DPI / (float)UNITS_PER_INCH, cx[1] * DPI / (float)UNITS_PER_INCH,
						cy[1] * DPI / (float)UNITS_PER_INCH);

			}

			else if (Arrays.equals(command, CMD_CUBIC_ALT)) { // cubic
				// This cubic form skips the command record after it as well as its own, then
				// consumes three point records as two control points and the end point.
				currentCommand += 1;
				byte[] p;
				float cx[] = new float[3];
				float cy[] = new float[3];
				p = getRecord(currentPoint, points);
				cx[0] = LittleEndianUtil.readShort(p, 0);
				cy[0] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				p = getRecord(currentPoint, points);
				cx[1] = LittleEndianUtil.readShort(p, 0);
				cy[1] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				p = getRecord(currentPoint, points);
				cx[2] = LittleEndianUtil.readShort(p, 0);
				cy[2] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				path.cubicTo(cx[0] * DPI / (float)UNITS_PER_INCH, cy[0] * DPI / (float)UNITS_PER_INCH, cx[1]
						* DPI / (float)UNITS_PER_INCH, cy[1] * DPI / (float)UNITS_PER_INCH, cx[2] * DPI / (float)UNITS_PER_INCH,
						cy[2] * DPI / (float)UNITS_PER_INCH);

			}

			else if (Arrays.equals(command, CMD_CUBIC_ALT_2)) { // cubic
				// Same as the branch above: one extra command record is skipped and three points
				// consumed.
				currentCommand += 1;
				byte[] p;
				float cx[] = new float[3];
				float cy[] = new float[3];
				p = getRecord(currentPoint, points);
				cx[0] = LittleEndianUtil.readShort(p, 0);
				cy[0] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				p = getRecord(currentPoint, points);
				cx[1] = LittleEndianUtil.readShort(p, 0);
				cy[1] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				p = getRecord(currentPoint, points);
				cx[2] = LittleEndianUtil.readShort(p, 0);
				cy[2] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				path.cubicTo(cx[0] * DPI / (float)UNITS_PER_INCH, cy[0] * DPI / (float)UNITS_PER_INCH, cx[1]
						* DPI / (float)UNITS_PER_INCH, cy[1] * DPI / (float)UNITS_PER_INCH, cx[2] * DPI / (float)UNITS_PER_INCH,
						cy[2] * DPI / (float)UNITS_PER_INCH);
			}

			else if (Arrays.equals(command, CMD_CUBIC_TO)) { // cubic

				// Unlike the two forms above, this cubic uses a single command record.
				byte[] p;
				float cx[] = new float[3];
				float cy[] = new float[3];

				p = getRecord(currentPoint, points);
				cx[0] = LittleEndianUtil.readShort(p, 0);
				cy[0] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				p = getRecord(currentPoint, points);
				cx[1] = LittleEndianUtil.readShort(p, 0);
				cy[1] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				p = getRecord(currentPoint, points);
				cx[2] = LittleEndianUtil.readShort(p, 0);
				cy[2] = LittleEndianUtil.readShort(p, 2);
				currentPoint += 1;
				path.cubicTo(cx[0] * DPI / (float)UNITS_PER_INCH, cy[0] * DPI / (float)UNITS_PER_INCH, cx[1]
						* DPI / (float)UNITS_PER_INCH, cy[1] * DPI / (float)UNITS_PER_INCH, cx[2] * DPI / (float)UNITS_PER_INCH,
						cy[2] * DPI / (float)UNITS_PER_INCH);

			}

			else if (Arrays.equals(command, CMD_CUBIC_ESCAPE)) { // cubic
				// Consumes the following command record too; only when it is CMD_CUBIC_TO are
				// three points read and a curve drawn, otherwise both records pass with nothing
				// drawn.
				currentCommand += 1;
				command = getRecord(currentCommand, commands);

				if (Arrays.equals(command, CMD_CUBIC_TO)) {
					byte[] p;
					float cx[] = new float[3];
					float cy[] = new float[3];

					p = getRecord(currentPoint, points);
					cx[0] = LittleEndianUtil.readShort(p, 0);
					cy[0] = LittleEndianUtil.readShort(p, 2);
					currentPoint += 1;
					p = getRecord(currentPoint, points);
					cx[1] = LittleEndianUtil.readShort(p, 0);
					cy[1] = LittleEndianUtil.readShort(p, 2);
					currentPoint += 1;
					p = getRecord(currentPoint, points);
					cx[2] = LittleEndianUtil.readShort(p, 0);
					cy[2] = LittleEndianUtil.readShort(p, 2);
					currentPoint += 1;
					path.cubicTo(cx[0] * DPI / (float)UNITS_PER_INCH, cy[0] * DPI / (float)UNITS_PER_INCH, cx[1]
							* DPI / (float)UNITS_PER_INCH, cy[1] * DPI / (float)UNITS_PER_INCH, cx[2] * DPI / (float)UNITS_PER_INCH,
							cy[2] * DPI / (float)UNITS_PER_INCH);

				}

			}

			else if (Arrays.equals(command, CMD_LINE_TO)) { // lineTo or close

				// CMD_LINE_TO is always read together with the next command record, which decides
				// between a line and a close; any other follower is consumed with nothing drawn.
				currentCommand += 1;
				command = getRecord(currentCommand, commands);

				if (Arrays.equals(command, CMD_LINE_MARKER)) {

					// A line is added only when another point follows the current one: with
					// pointsCount 5 and currentPoint 4, nothing is drawn and no point is consumed.
					if (currentPoint + 1 < pointsCount) {
						byte[] p = getRecord(currentPoint, points);
						currentPoint += 1;

						path.lineTo(LittleEndianUtil.readShort(p, 0) * DPI / (float)UNITS_PER_INCH,
								LittleEndianUtil.readShort(p, 2) * DPI / (float)UNITS_PER_INCH);

					}

				} else if (Arrays.equals(command, CMD_CLOSE)) {
					
					// Close consumes no point record.
					path.close();
					
				}

			}
			
			else if (Arrays.equals(command, CMD_ADD_PATH)) {
				
				// move the current sub path into the combined path
				path_reset.addPath(new Path(path));
				// Clears the current sub path for the next one and consumes one point record
				// without drawing it.
				path.reset();
				currentPoint += 1;
			}

		}
		} catch (IndexOutOfBoundsException e) {
			// record data ends before the declared commands and points
			return null;
		}
		
		// When stored sub paths hold geometry, the combined path is returned and anything drawn
		// after the last CMD_ADD_PATH is left out; otherwise the single path is returned.
		if(!path_reset.isEmpty()){
		
			path = path_reset;
		
		}
		

		return path;

	}



	@Override
	public List<PathEntry> getSegments() {
		
		// Rebuilds from the current blobs on each call, so changes made through setPoints or
		// setCommands show up next time; a null build gives a null list rather than an empty one.
		Path path = buildPath(points, commands);
		List<PathEntry> list  = null;
		if(path != null) {
			list = new ArrayList<PathEntry>();
			list.add(new PathEntry("fs", path));
		}
		
		return list;
	}

	public byte[] getPoints() {
		return points;
	}

	public void setPoints(byte[] points) {
		this.points = points;
	}


	public byte[] getCommands() {
		return commands;
	}

	public void setCommands(byte[] commands) {
		this.commands = commands;
	}

}
