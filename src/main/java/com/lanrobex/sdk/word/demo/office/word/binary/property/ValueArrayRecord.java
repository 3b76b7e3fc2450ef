/*
 * Keeps a list of int values, four bytes each as getEntrySize reports, on top of an OffsetTable;
 * the stream constructor lets the base read its part first and then reads getCount() ints.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.util.BreakList;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class ValueArrayRecord extends OffsetTable {
	BreakList values = new BreakList();
	
	public ValueArrayRecord() {
		super();
	}
	
	@Override
	public int getEntrySize() {
		return 4;
	}
	
	public ValueArrayRecord(BlockCachedDataStream table, int numEntries) {
		super(table, numEntries);
		for (int i = 0; i < getCount(); i++)
			values.add(table.readInt());
	}

	public void addValue(int value){
		values.add(value);
	}

	public void setValue(int index, int value){
		// Only replaces existing entries: an index at or past the size throws AssertionError, and
		// addValue is how the list grows.
		if(index >= values.size()){
			throw new AssertionError();
		}
		values.set(index, value);
	}

	public int getLastValue(){
		// Uses the inherited index field: below 1 it throws, otherwise it returns the entry just
		// before it, so index 3 gives the value at 2.
		if(index < 1){
			throw new AssertionError();
		}
		return values.get(index - 1);
	}

	public int getValue(int index){
		return values.get(index);
	}

}
