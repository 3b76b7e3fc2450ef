package com.lanrobex.office.powerpoint.records2;

/**
 * Pairs a count with an int array of that length.
 */
public class CountedIntArray {
	public CountedIntArray(int count, int[] items) {
		setCount(count);
		// The first count items are copied; a count larger than items.length makes arraycopy
		// throw.
		this.items = new int[count];
		System.arraycopy(items, 0, this.items, 0, count);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setItems(int[] items) {
		this.items = items;
	}

	public int[] getItems() {
		return items;
	}

	private int count;
	private int[] items;
}
