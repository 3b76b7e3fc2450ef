/*
 * Walks a list of child records from front to back and hands each one out once as a Record.
 * Removal is refused, so iterating never changes the list.
 */
package com.lanrobex.office.drawing.art.records;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

final class ChildIterator implements Iterator {
	private final List list;
	private int position;
	
	public ChildIterator(List list) {
		this.list = list;
		this.position = 0;
	}
	
	/**
	 * Advances position only after the bounds check passes, so a call past the end throws without
	 * moving it.
	 */
	public Record nextChild() {
		if (!hasNext()) 
			throw new NoSuchElementException();
		
	    return (Record)list.get(position++);
	}
	
	@Override
	public boolean hasNext() {
	    return position < list.size();
	}
	
	@Override
	public Object next() {
		return nextChild();
	}
	
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
