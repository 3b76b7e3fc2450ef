/*
 * Maps half-open position ranges to int values. starts keeps one more boundary than values, so
 * range i is [starts[i], starts[i+1]) with value values[i].
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.util.BreakList;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class MappedRangeTable {
	public BreakList starts;
	public BreakList values;

	public MappedRangeTable(int sectionPos) {
		starts = new BreakList();
		values = new BreakList();
		starts.add(sectionPos);
	}

	public MappedRangeTable(BlockCachedDataStream dataStream, int size) {
		// For example, size 28 gives 3 ranges: 4 starts and 3 values fill 28 bytes.
		int count = (size - 4) / 8;
		starts = new BreakList(count + 1);
		values = new BreakList(count);
		for (int i = 0; i < count + 1; i++) {
			starts.add(dataStream.readInt());
		}
		for (int i = 0; i < count; i++) {
			values.add(dataStream.readInt());
		}
	}

	public int findRange(int index) {
		// This is a linear scan, and a position outside every range gives -1.
		for (int i = 0; i < starts.size() - 1; i++) {
			if (starts.get(i) <= index && index < starts.get(i + 1))
				return i;
		}
		return -1;
	}

	public void addEntry(int offset, int value2) {
		starts.add(offset);
		values.add(value2);
	}
}
