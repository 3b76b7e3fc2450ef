/*
 * Parses a container laid out as a header, a 4-byte item count, one RoutingTable, then count
 * RoutingRecord entries back to back. The return value of each part's parseFrom is added to the
 * cursor as the bytes it consumed, so the parts must be read in this order.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class GroupContainer extends ContainerRecord{
	public static final int VERSION   = 0;
	public static final int TYPE      = 14003;

	private int count;
	private RoutingTable header;
	private RoutingRecord[] items;

	public GroupContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		start += 8;
		count = LittleEndianUtil.getInt(source, start);
		start += 4;

		header = new RoutingTable();
		start += header.parseFrom(source, start);

		// A negative count makes this allocation throw NegativeArraySizeException.
		items = new RoutingRecord[count];
		for (int i = 0; i != count; i++) {
			items[i] = new RoutingRecord();
			start += items[i].parseFrom(source, start);
		}
	}

	public GroupContainer() {
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHeader(RoutingTable header) {
		this.header = header;
	}

	public void setItems(RoutingRecord[] items) {
		this.items = items;
	}

	public int getCount() {
		return count;
	}

	public int readItems(final byte[] source, int start, final int len) {
		int pointer = start;

		readHeader(source, start);
		pointer += 8;

		count = LittleEndianUtil.getInt(source, pointer);
		pointer += 4;

		header = new RoutingTable();
		int len1 = header.parseFrom(source, pointer);
		pointer += len1;
		// 8-byte record header plus the 4-byte count
		len1 += 12;

		items = new RoutingRecord[count];
		for (int i = 0; i != count; i++) {
			items[i] = new RoutingRecord();
			int len2 = items[i].parseFrom(source, pointer);
			pointer += len2;
			len1 += len2;
		}
		// The total is 12 plus the table and item sizes; a 20-byte table and two 10-byte items
		// give 52, the offset of the next record from start.
		return len1;
	}

	public RoutingTable getHeader() {
		return header;
	}

	public RoutingRecord[] getItems() {
		return items;
	}
}
