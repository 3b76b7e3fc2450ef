/*
 * Holds a 28-byte fixed record read from a stream (id, revision, nine shorts and two kind bytes)
 * plus a border array whose length depends on bit 0 of kind. Borders are not read here; callers
 * fill them with setBorder and fetch them with the 1-based getBorder. toBytes writes the fixed
 * part back little-endian in read order, without borders.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import java.util.Arrays;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class TableRecord {
	private byte kind;
	private byte subKind;

	private int revision;
	private int id;
	private short[] shortValues;
	StyleDescription[] borders;
	
	private static BitField flagKey = BitFieldFactory.getInstance(1);

	
	public TableRecord(BlockCachedDataStream table) {
		id = table.readInt();
		revision = table.readInt();

		shortValues = new short[9];
		for (int i = 0; i < 9; i++)
			shortValues[i] = table.readShort();
		kind = table.readByte();
		subKind = table.readByte();
				 
		// Bit 0 of kind clear gives nine border slots and set gives one; getBorderCount and
		// hasExtendedBorders test the same bit.
		if (flagKey.getValue(kind) <= 0){
			borders = new StyleDescription[9];
		}
		else{
			borders = new StyleDescription[1];
		}
	}
	
	/**
	 * tlrc is 1-based, and any value past the end falls back to slot 0: with one slot,
	 * getBorder(5) returns borders[0]. A tlrc of 0 or less gets no fallback.
	 */
	public StyleDescription getBorder(int tlrc){
		return tlrc - 1 >= borders.length ?  borders[0] : borders[tlrc - 1];
	}
	
	public void setShortValue(int index, int value){
		shortValues[index] = (short) value;
	}
	
	public void setBorder(int index, StyleDescription border){
		borders[index] = border;
	}
	
	public StyleDescription[] getBorders(){
		return borders;
	}
	
	public int getShortValue(int index){
		return shortValues[index];
	}
	
	public boolean hasExtendedBorders(){
		return flagKey.getValue(kind) > 0;
	}

	public int getBorderCount() {
		return  flagKey.getValue(kind) <= 0 ?  9 : 1;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj==null)
			return false;
		TableRecord tr = (TableRecord) obj;
		return tr.kind == kind &&
				Arrays.equals(tr.borders, borders) &&
				tr.id == id &&
				tr.subKind == subKind &&
				tr.revision == revision &&
				Arrays.equals(tr.shortValues, shortValues);
	}

	int generateId() {
		// Replaces id with a random fraction times the current milliseconds, truncated to int, and
		// returns it.
		id = (int) (Math.random() * System.currentTimeMillis());
		return id;
	}

	public int getId() {
		return id;
	}

    public byte[] toBytes(){
		// Eight bytes for the two ints, 18 for the nine shorts and 2 for kind and subKind, the
		// same 28 bytes the constructor consumes.
		byte[] buffer = new byte[8 + 9 * 2 + 2];
		LittleEndian.putInt(buffer, id);
		LittleEndian.putInt(buffer,4, revision);
		int pos = 8;
		for(int i = 0; i < 9; i++){
			LittleEndian.putShort(buffer, pos, shortValues[i]);
			pos += 2;
		}
		buffer[pos] = kind;
		buffer[pos+1] = subKind;
		return buffer;
	}
}
