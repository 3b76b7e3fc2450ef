package com.lanrobex.office.powerpoint.records2;

/**
 * Pairs a short count with a TabStop array of that length.
 */
public class CountedRecordArray {
	public CountedRecordArray(short count, TabStop[] items) {
		this.count = count;
		this.items = new TabStop[count];
		// Only the first count references are copied into the new array; a count larger than
		// items.length makes arraycopy throw.
		System.arraycopy(items, 0, this.items, 0, count);
	}

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public void setItems(TabStop[] items) {
		this.items = items;
	}

	public TabStop[] getItems() {
		return items;
	}

	private short count;
	private TabStop[] items;
}
