package com.lanrobex.office.powerpoint.view.table;

import java.util.Vector;

public class IndexTracker {

	final TableGrid table;
	protected Vector<Integer> indices;

	public IndexTracker(TableGrid table, int index) {
		this.table = table;
		indices = new Vector<Integer>();
		indices.add(index);
	}

	/**
	 * Returns the position of 'index' in the sorted indices, or the position
	 * of the first larger value, or -1 if all values are smaller.
	 * 
	 * @param index
	 * @return position in [ 0 ... indices.size() ) or -1
	 */
	private int searchIndex(int index) {
		// Binary search that needs the indices sorted.
		int row = 0, high = indices.size() - 1;
		while (high - row > 1) {
			int m = (high + row) / 2;
			int h = indices.get(m).intValue();
			if (h > index) {
				high = m;
			} else if (h < index) {
				row = m;
			} else {
				return m;
			}
			if (row >= high) {
				return m;
			}
		}
		// With two candidates left, answers the lower one that is not smaller than 'index'.
		if (indices.get(row).intValue() >= index) {
			return row;
		}
		if (indices.get(high).intValue() >= index) {
			return high;
		}
		return -1;
	}

	/**
	 * Returns the first index that this tracker follows.
	 * 
	 * @return the first index
	 */
	public int first() {
		return indices.get(0);
	}

	/**
	 * Returns the last index that this tracker follows.
	 * 
	 * @return the last index
	 */
	public int last() {
		return indices.get(indices.size() - 1);
	}

	/**
	 * Inserts a new index, keeping the indices sorted.
	 * 
	 * @param index
	 *            the index to add
	 */
	public void add(int index) {
		int neighbor = searchIndex(index);
		if (neighbor != -1) {
			indices.insertElementAt(index, neighbor);
		} else {
			indices.add(index);
		}
	}

	/**
	 * Shifts all the indices from 'index' on by 'shift'.
	 * 
	 * @param index
	 *            the index to start the shift from
	 */
	protected void shiftFrom(int index, int shift) {
		int neighbor = searchIndex(index);
		// -1 means every index is below 'index', so nothing moves.
		if (neighbor != -1) {
			int i = neighbor, end = indices.size();
			while (i < end) {
				int es = indices.get(i).intValue() + shift;
				indices.set(i, es);
				i += 1;
			}
		}
	}

	/**
	 * Answer true if the tracker follows 'index' and false otherwise.
	 * 
	 * @param index
	 * @return true if the index is in the tracker and false otherwise
	 */
	public boolean contains(int index) {
		int idx = searchIndex(index);
		// searchIndex can land on a larger value, so equality is checked.
		return (idx >= 0 && idx < indices.size() && indices.get(idx).intValue() == index);
	}
}
