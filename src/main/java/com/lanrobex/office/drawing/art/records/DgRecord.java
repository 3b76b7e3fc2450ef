/*
 * Reads an 8-byte record body of two little-endian integers, a drawing id and a shape count. The
 * body is taken as 8 bytes whatever length the header declares, and read and getSize both report
 * 16 bytes including the header.
 */
package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.codec.LittleEndianUtil;

public class DgRecord extends Record {

	public static final short TYPE =(short) -4088;//(short)0xF008	
	public static final String NAME = "OliveArtDg";
	
	private int drawingId;
	private int shapeCount;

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
		return 8;
	}
	
	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		readHeader(raw, off);
		int ptr = off + 8;
		
		drawingId = LittleEndianUtil.readInt(raw, 0 + ptr);
		shapeCount = LittleEndianUtil.readInt(raw, 4 + ptr);
		
        return 16;
	}
	
	public short getInstance() {
		// Keeps the upper bits of the header's options word: shifting right by 4 turns 0x0012 into
		// 1.
		return (short)(getOptionsWord() >> 4);
	}

	public int getDrawingId() {
		return drawingId;
	}

	public void setDrawingId(int drawingId) {
		this.drawingId = drawingId;
	}

	public int getShapeCount() {
		return shapeCount;
	}

	public void setShapeCount(int shapeCount) {
		this.shapeCount = shapeCount;
	}

	@Override
	public int getSize() {
		return 16;// 8 + 8 /// 8 for header length
	}
	
	/**
	 * Adds one with no bound check, so Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
	 */
	public void incrementDrawingId() {
		drawingId += 1;
	}

}
