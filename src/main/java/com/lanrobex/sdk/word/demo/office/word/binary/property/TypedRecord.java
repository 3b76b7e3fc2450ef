/*
 * Reads its table through OffsetTable's stream constructor and adds no behavior of its own.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class TypedRecord extends OffsetTable {

	public TypedRecord() {

	}

	public TypedRecord(BlockCachedDataStream dataStream, int size) {
		super(dataStream, size);
	}
}
