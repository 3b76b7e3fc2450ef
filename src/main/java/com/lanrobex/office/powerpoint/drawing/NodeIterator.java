/*
 * Cursor over a LinkedNodeList that sits just before the node held in next, which is the tail
 * sentinel at the end. add and remove relink nodes directly and adjust the owning list's count. An
 * unlinked node has both links cleared, which checkValid uses to detect that the list changed
 * under the iterator.
 */
package com.lanrobex.office.powerpoint.drawing;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

class NodeIterator implements ListIterator {

	final LinkedNodeList list;

	Node next, lastReturned;

	@Override
	public void add(Object object) {
		checkValid();
		Node newNode = new Node();
		newNode.value = object;
		newNode.next = next;
		newNode.prev = next.prev;
		next.prev = newNode;
		newNode.prev.next = newNode;
		lastReturned = null;
		list.count++;
	}

	private void checkValid() {
		// Only removed or cleared nodes have both links null; sentinels keep one link.
		if (next.next == null && next.prev == null) {
			throw new ConcurrentModificationException();
		}
	}

	public NodeIterator(LinkedNodeList list, Node next) {
		this.list = list;
		this.next = next;
	}

	@Override
	public boolean hasNext() {
		checkValid();
		return next.next != null;
	}

	@Override
	public boolean hasPrevious() {
		checkValid();
		// An element exists before the cursor unless next.prev is the head sentinel, the only node
		// whose prev is null.
		return next.prev.prev != null;
	}

	@Override
	public Object next() {
		checkValid();
		if (next.next == null)
			throw new NoSuchElementException();
		lastReturned = next;
		Object result = next.value;
		next = next.next;
		return result;
	}

	@Override
	public int nextIndex() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object previous() {
		checkValid();
		if (next.prev.prev == null)
			throw new NoSuchElementException();
		next = next.prev;
		lastReturned = next;
		return next.value;
	}

	@Override
	public int previousIndex() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void remove() {
		// Fails if called twice for one next() or previous(), or after add(), since both of those
		// leave lastReturned null.
		if (lastReturned == null || lastReturned.value == null)
			throw new IllegalStateException();
		// Moving to the successor is right after either direction: after next() it is where the
		// cursor already was, and after previous() it steps past the removed node.
		next = lastReturned.next;
		lastReturned.next.prev = lastReturned.prev;
		lastReturned.prev.next = lastReturned.next;
		lastReturned.next = null;
		lastReturned.prev = null;
		lastReturned.value = null;
		lastReturned = null;
		list.count--;
	}

	@Override
	public void set(Object object) {
		checkValid();
		if (lastReturned == null || lastReturned.value == null)
			throw new IllegalStateException();
		lastReturned.value = object;
	}
}
