/*
 * Reads a fixed record whose body is six little-endian 32-bit integers and exposes each one as a
 * property. The order in the body is rule id, connector id, shape A, shape B, site A, site B. The
 * body must be exactly 24 bytes, so a successful read and getSize both give 32 bytes including the
 * header.
 */
package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.exceptions.InvalidDataException;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ConnectorRuleRecord extends Record {

	public static final short TYPE = (short) -4078;//(short)0xF012
	public static final String NAME = "OliveArtConnectorRule";
	private int ruleId;
	private int connectorId;
	private int shapeIdA;
	private int shapeIdB;
	private int connectionSiteA;
	private int connectionSiteB;
	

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
		return 24;
	}
	
	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		int reclen = readHeader(raw, off);
		int ptr = off + 8;

		// The six fields sit back to back at body offsets 0, 4, 8, 12, 16 and 20.
		ruleId = LittleEndianUtil.readInt(raw, 0 + ptr);
		connectorId = LittleEndianUtil.readInt(raw, ptr + 4);
		shapeIdA = LittleEndianUtil.readInt(raw, ptr + 8);
		shapeIdB = LittleEndianUtil.readInt(raw, ptr + 12);
		connectionSiteA = LittleEndianUtil.readInt(raw, ptr + 16);
		connectionSiteB = LittleEndianUtil.readInt(raw, ptr + 20);

		// Any body length other than 24 throws. On success remaining is zero, so the method
		// returns 32.
		int remaining = reclen - 24;
		if (remaining != 0) {
			throw new InvalidDataException("Expecting no remaining data but got " + remaining + " byte(s).");
		}	

		return 32 + remaining;
	}
	public int getRuleId() {
		return ruleId;
	}

	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}
	public int getConnectorId() {
		return connectorId;
	}

	public void setConnectorId(int connectorId) {
		this.connectorId = connectorId;
	}

	public int getShapeIdA() {
		return shapeIdA;
	}

	public void setShapeIdA(int shapeIdA) {
		this.shapeIdA = shapeIdA;
	}
	public int getShapeIdB() {
		return shapeIdB;
	}

	public void setShapeIdB(int shapeIdB) {
		this.shapeIdB = shapeIdB;
	}
	public int getConnectionSiteA() {
		return connectionSiteA;
	}

	public void setConnectionSiteA(int connectionSiteA) {
		this.connectionSiteA = connectionSiteA;
	}

	public int getConnectionSiteB() {
		return connectionSiteB;
	}

	public void setConnectionSiteB(int connectionSiteB) {
		this.connectionSiteB = connectionSiteB;
	}

	@Override
	public int getSize() {
		// Always 8 header bytes plus the 24-byte body, whatever the field values are.
		return 32;
	}

}
