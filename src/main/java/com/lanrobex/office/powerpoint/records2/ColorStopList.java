/*
 * Reads a record of type 4012 by copying its body and then decoding it as a run of entries. Each
 * entry is a ShapeOptions, then a ColorRef, then a TextStyleProperties.
 */
package com.lanrobex.office.powerpoint.records2;

import java.util.ArrayList;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class ColorStopList extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4012;

	public ColorStopList(byte[] data, int start, int available) {
		readHeader(data, start);
		// The copy is cut short at the end of the source array.
		this.data = new byte[boundedLength(getRecordSize(), data, start + 8)];
		System.arraycopy(data, start + 8, this.data, 0, this.data.length);
		ArrayList<ColorStop> list = new ArrayList<ColorStop>();
		int length = 0;
		int index = 0;
		// Each pass reads the three parts back to back, each starting where the last one ended. An
		// empty body gives an empty stops array.
		while (length < this.data.length) {
			ShapeOptions position = new ShapeOptions();
			int read = 0;
			read = position.readFrom(this.data, index);
			length += read;
			index += read;
			ColorRef color = new ColorRef();
			read = color.parse(this.data, index);
			length += read;
			index += read;
			TextStyleProperties properties = new TextStyleProperties();
			read = properties.readFrom(this.data, index);
			length += read;
			index += read;
			ColorStop stop = new ColorStop(position, color, properties);
			list.add(stop);
		}
		this.stops = list.toArray(new ColorStop[list.size()]);
	}

	/**
	 * Clamps the record size to the bytes actually left. For size 100, a 60-byte array and offset
	 * 48, min(100, 12) gives 12. If offset is past the end, max clamps the result to 0.
	 */
	private static int boundedLength(int size, byte[] source, int offset) {
		return Math.max(0, Math.min(size, source.length - offset));
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setStops(ColorStop[] stops) {
		this.stops = stops;
	}

	public ColorStop[] getEntries() {
		return stops;
	}

	private byte[] data;
	private ColorStop[] stops;
}
