/*
 * Collects indexed key and value pairs from separate calls and writes them to the target paragraph
 * format as one ShadingList under property 317 when flushList runs.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.properties.IntPair;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.properties.ShadingList;
import com.lanrobex.sdk.word.demo.util.BreakList;

import java.util.ArrayList;

class ListBuilder {

	public BreakList values;
	public BreakList keys;
	public ParagraphFormat target;

	public ListBuilder(ParagraphFormat target) {
		this.target = target;
	}

	/**
	 * Creates both lists on first use and pads them together, keys with -1 and values with 0, so
	 * they stay the same length; e.g. putKey(2, 720) on empty lists gives keys [-1, -1, 720] and
	 * values [0, 0, 0].
	 */
	private void ensureCapacity(int index) {
		if (this.keys == null) {
			this.keys = new BreakList();
			this.values = new BreakList();
		}

		while (this.keys.size() <= index) {
			this.keys.add(-1);
			this.values.add(0);
		}
	}

	public void flushList() {
		// If nothing was ever put, no property is written.
		if (this.keys != null) {
			ArrayList obj = new ArrayList();
			int count = this.keys.size();
			for (int x = 0; x < count; x++) {
				obj.add(new IntPair(this.keys.get(x), this.values.get(x)));
			}
			this.target.setProperty(317, new ShadingList(obj));
		}
	}

	public void putValue(int index, int value) {
		ensureCapacity(index);
		this.values.set(index, value);
	}

	public void putKey(int index, int value) {
		ensureCapacity(index);
		this.keys.set(index, value);
	}
}
