/*
 * Doubly linked list of non-null values kept between two sentinel Nodes, which are created lazily
 * and dropped by clear(). Appending, iteration through NodeIterator, split() and positioned
 * iterators are supported, while most other List operations throw UnsupportedOperationException.
 * count is updated by add and by NodeIterator's add and remove, and is recomputed by walking the
 * nodes only after split().
 */
package com.lanrobex.office.powerpoint.drawing;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class LinkedNodeList implements List {

	/**
	 * head and tail are value-less sentinels with the real nodes strictly between them; both are
	 * null until initSentinels runs.
	 */
	Node head, tail;

	int count;

	/**
	 * Creates sentinels only while head is null, so repeated calls keep existing nodes.
	 */
	private final void initSentinels() {
		if (head == null) {
			head = new Node();
			tail = new Node();
			head.next = tail;
			tail.prev = head;
		}
	}

	private final void recount() {
		if (head != null) {
			count = 0;
			// Counts nodes from head.next up to tail, which is recognised as the only node whose
			// next is null; on an empty list the body never runs and count stays 0.
			for (Node n = head.next; n.next != null; n = n.next, count++)
				;
		} else {
			count = 0;
		}
	}

	// Moves every node from the iterator's position to the end into a new list.
	public LinkedNodeList split(ListIterator it) {
		LinkedNodeList list = new LinkedNodeList();
		// The iterator must be this list's NodeIterator, because the relinking below uses this
		// list's tail.
		NodeIterator nodeIt = (NodeIterator) it;
		Node n = nodeIt.next;
		// If the iterator is already at the end, nothing moves and an empty list without sentinels
		// is returned.
		if (n != tail) {
			// Parks the iterator on this tail so it stays at the end of the shortened list;
			// clearing lastReturned stops remove or set from reaching a node that now lives in the
			// other list.
			nodeIt.next = tail;
			nodeIt.lastReturned = null;
			list.initSentinels();
			// For a, b, c with the iterator before b: prev is a and oldTail is c, b..c move
			// between the new list's sentinels, and a is joined to this tail.
			Node prev = n.prev;
			Node oldTail = tail.prev;
			list.head.next = n;
			n.prev = list.head;
			list.tail.prev = oldTail;
			oldTail.next = list.tail;
			tail.prev = prev;
			prev.next = tail;
			// Both sizes are recomputed because the number of moved nodes is not tracked.
			recount();
			list.recount();
		}
		return list;
	}

	/**
	 * The iterator starts after the last element, ready for previous() or for add() appending at
	 * the end.
	 */
	public ListIterator tailIterator() {
		initSentinels();
		return new NodeIterator(this, tail);
	}

	@Override
	public void add(int location, Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean add(Object object) {
		initSentinels();
		// Null values are rejected; NodeIterator.remove and set refuse nodes whose value is null,
		// so a null element could not be removed or replaced.
		if (object == null)
			throw new IllegalArgumentException();
		Node newNode = new Node();
		newNode.value = object;
		Node oldTail = tail.prev;
		oldTail.next = newNode;
		newNode.prev = oldTail;
		newNode.next = tail;
		tail.prev = newNode;
		count++;
		return true;
	}

	@Override
	public boolean addAll(int location, Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		// Every node, sentinels included, is unlinked and emptied, so live iterators then fail
		// checkValid with ConcurrentModificationException.
		Node n = head;
		while (n != null) {
			Node next = n.next;
			n.next = null;
			n.prev = null;
			n.value = null;
			if (next == null)
				break;
			n = next;
		}
		head = null;
		tail = null;
		count = 0;
	}

	@Override
	public boolean contains(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object get(int location) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isEmpty() {
		return count == 0;
	}

	@Override
	public Iterator iterator() {
		return listIterator();
	}

	@Override
	public int lastIndexOf(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ListIterator listIterator() {
		initSentinels();
		return new NodeIterator(this, head.next);
	}

	@Override
	public ListIterator listIterator(int location) {
		// location may equal count, meaning the position after the last element.
		if (location < 0 || location > count)
			throw new IndexOutOfBoundsException();
		// Walks from the nearer end: with count 6, location 2 takes two next() steps from the
		// front, while location 4 takes two previous() steps back from tail.
		if (location < count >> 1) {
			ListIterator it = listIterator();
			while (location > 0) {
				it.next();
				location--;
			}
			return it;
		} else {
			NodeIterator it = new NodeIterator(this, tail);
			while (location < count) {
				it.previous();
				location++;
			}
			return it;
		}
	}

	@Override
	public Object remove(int location) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object set(int location, Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int size() {
		return count;
	}

	@Override
	public List subList(int start, int end) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object[] toArray() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object[] toArray(Object[] array) {
		throw new UnsupportedOperationException();
	}
}
