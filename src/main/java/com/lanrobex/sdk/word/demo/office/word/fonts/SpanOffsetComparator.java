/*
 * Orders span entries by start offset, ascending, for the binary search in SpanList; entries at
 * the same offset compare as equal.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import java.util.Comparator;

class SpanOffsetComparator implements Comparator {
	public int compareOffsets(SpanEntry span1, SpanEntry span2) {
		return span1.offset - span2.offset;
	}

	@Override
	public int compare(Object span1, Object span2) {
		return compareOffsets((SpanEntry) span1, (SpanEntry) span2);
	}
}
