/*
 * Holds the body of a text-box record as a copy of its raw bytes. When the record is read from a
 * buffer, the body is also parsed into sub-records, which the find methods scan by class. read
 * checks the declared length against the buffer, copies the body that follows the 8-byte header,
 * and then parses it. fillData and loadData replace only the bytes and leave the parsed list as it
 * was.
 */
package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.exceptions.InvalidDataException;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.records2.ColorRecord;
import com.lanrobex.office.powerpoint.records2.FieldRecord;
import com.lanrobex.office.powerpoint.records2.IntAtom;
import com.lanrobex.office.powerpoint.records2.ParaNumbering;

public class ClientTextBoxRecord extends Record {

	public static final short TYPE = (short) -4083;//(short)0xF00D
	public static final String NAME = "OliveArtClientTextBox";
	private static final byte[] EMPTY_BYTES = new byte[0];
	private RecordParser[] shapes;
	/**
	 * Starts as a shared zero-length array, so the size methods work before any read.
	 */
	private byte[] data = EMPTY_BYTES;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public short getType() {
		return TYPE;
	}

	@Override
	public int getDataSize() {
		return data.length;
	}
	

	@Override
	public void fillData(byte[] raw) {
		loadData(raw, 0, raw.length);
	}

	@Override
	public byte[] getData() {
		return data;
	}
	
	
	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		int reclen = readHeader(raw, off);
		// Rejects a negative length or one that reaches past the end of the buffer. For example,
		// with off 0 and a 100-byte buffer, the body can be at most 92 bytes.
		if (reclen < 0 || reclen > raw.length - (off + 8)) {
			throw new InvalidDataException("Record length " + reclen + " exceeds available data.");
		}
		data = new byte[reclen];
		System.arraycopy(raw, off+8, data, 0, reclen);

		shapes = RecordParser.parse(data, 0, data.length);
		

		return reclen + 8;
	}

	public void loadData(byte[] dat, int offset, int length) {
		data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
	}

	public void setShapes(RecordParser[] newshapes) {
		this.shapes = newshapes;
	}

	@Override
	public int getSize() {
		// The body length plus the 8 header bytes, so an empty record reports 8.
		return data.length + 8;
	}
	
	/**
	 * Returns the first parsed sub-record of the matching class, or null if there is none. The
	 * other three find methods work the same way with their own classes. shapes must already be
	 * set by read or setShapes.
	 */
	public ParaNumbering findLayoutAtom() {
		for (int i = 0; i != shapes.length; i++)
			if (shapes[i] instanceof ParaNumbering)
				return (ParaNumbering) shapes[i];
		return null;
	}
	
	public ColorRecord findCellAtom() {
		for (int i = 0; i != shapes.length; i++)
			if (shapes[i] instanceof ColorRecord)
				return (ColorRecord) shapes[i];
		return null;
	}

	public FieldRecord findStyleAtom() {
		for (int i = 0; i != shapes.length; i++)
			if (shapes[i] instanceof FieldRecord)
				return (FieldRecord) shapes[i];
		return null;
	}

	public IntAtom findAnchorAtom() {
		for (int i = 0; i != shapes.length; i++)
			if (shapes[i] instanceof IntAtom)
				return (IntAtom) shapes[i];
		return null;
	}
	
	public RecordParser[] getShapes() {
		return shapes;
	}
	
}
