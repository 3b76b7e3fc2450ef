/*
 * Pairs an integer index with a float value and orders pairs by value alone through Float.compare,
 * so sorting them ranks the values while each keeps its original index.
 */
package com.lanrobex.office.powerpoint.view;

public class IndexedValue implements Comparable {

	int index;
	float value;

	public IndexedValue(int index, float value) {
		this.index = index;
		this.value = value;
	}

	public float getValue() {
		return value;
	}

	public int compareByValue(IndexedValue indexedValue) {
		return Float.compare(this.value, indexedValue.value);
	}

	public int getIndex() {
		return index;
	}

	@Override
	public int compareTo(Object another) {
		return compareByValue((IndexedValue) another);
	}

}
