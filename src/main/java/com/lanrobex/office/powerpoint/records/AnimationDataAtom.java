/*
 * Holds a fixed-layout atom read straight from the record bytes after the 8-byte header: a 4-byte
 * little-endian node id, one flags byte, then three reserved bytes. The setters change only the
 * in-memory fields.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class AnimationDataAtom extends PptRecord {
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11013;
	private int nodeId;
	private byte flags;
	private byte[] reserved;

	public AnimationDataAtom(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.nodeId = LittleEndianUtil.readInt(source, start + 0 + 8);
		this.flags = source[(start + 4 + 8)];
		// The three bytes at body offsets 5 to 7 are copied into a fresh array, so later writes to
		// source do not reach reserved.
		this.reserved = new byte[3];
		System.arraycopy(source, start + 5 + 8, this.reserved, 0, this.reserved.length);
	}

	public byte[] getReserved()
	{
		return this.reserved;
	}

	public int getNodeId()
	{
		return this.nodeId;
	}

	public byte getFlags()
	{
		return this.flags;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setFlags(byte flags)
	{
		this.flags = flags;
	}

	public void setNodeId(int nodeId)
	{
		this.nodeId = nodeId;
	}

	public void setReserved(byte[] reserved)
	{
		this.reserved = reserved;
	}
}
