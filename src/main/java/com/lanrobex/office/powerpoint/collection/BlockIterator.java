/*
 * Walks a PositionalList's elements in position order. It holds a slot in the owner's BlockIndex
 * and an offset within that leaf, and moves to the next leaf when the offset reaches the leaf's
 * end. It reads the owner's index on every call and supports traversal only: every mutating
 * operation throws UnsupportedOperationException. Any modCount change in the owner after
 * construction makes the checked calls throw ConcurrentModificationException.
 */
package com.lanrobex.office.powerpoint.collection;

import com.google.common.base.Preconditions;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public class BlockIterator implements PositionIterator {

	final PositionalList owner;

	// modCount value at the time the iterator is created
	private int expectedModCount;

	// Index of block point to
	private int blockIndex;

	// Offset within the current leaf block where the iterator points to.
	private int blockOffset;

	public BlockIterator(final PositionalList root, final int position) {

		owner = root;

		expectedModCount = root.modCount;

		// When the slot equals the index size, blockOffset stays 0 and hasNext reports false.
		blockIndex = root.index.lowerBound(position);
		if (blockIndex < root.index.size()) {
			LeafBlock block = (LeafBlock) root.index.valueAt(blockIndex);
			blockOffset = block.lowerBound(root.index.toLocal(blockIndex,
					position));
			// Throws IndexOutOfBoundsException if the local position falls after the leaf's last
			// entry.
			Preconditions.checkElementIndex(blockOffset, block.size());
		}
	}

	protected final void checkModCount() {
		// expectedModCount is never refreshed, so any removeRange, any clearRange or any insert
		// before the last key on the owner invalidates this iterator.
		if (expectedModCount != owner.modCount) {
			throw new java.util.ConcurrentModificationException();
		}
	}

	public void insert(final Serializable o) {

		throw new UnsupportedOperationException();
	}

	@Override
	public void add(final Object o) {
		// The cast runs first, so a non-Serializable argument fails with ClassCastException rather
		// than UnsupportedOperationException; set behaves the same way.
		insert((Serializable) o);
	}

	public Serializable nextElement() {

		checkModCount();

		// Calling past the end throws IndexOutOfBoundsException here, not NoSuchElementException.
		Preconditions.checkElementIndex(blockIndex, owner.index.size());

		LeafBlock block = (LeafBlock) owner.index.valueAt(blockIndex);
		Serializable result = block.valueAt(blockOffset);

		blockOffset++;

		// Rolling to offset 0 of the next slot as soon as a leaf is used up keeps blockIndex equal
		// to the index size exactly when the last element has been returned, which is what hasNext
		// tests.
		if (blockOffset == block.size()) {
			++blockIndex;
			blockOffset = 0;
		}

		return result;
	}

	public void replace(final Serializable o) {
		throw new UnsupportedOperationException();
	}

	public Serializable previousElement() {

		Serializable result;

		checkModCount();

		// Steps back within the current leaf, or else to the last entry of the previous leaf; at
		// slot 0 with offset 0 there is nothing before.
		if (blockOffset > 0) {
			--blockOffset;
			result = ((LeafBlock) owner.index.valueAt(blockIndex))
					.valueAt(blockOffset);
		} else if (blockIndex > 0) {
			--blockIndex;
			LeafBlock block = (LeafBlock) owner.index.valueAt(blockIndex);
			if (block.size() > 0) {
				blockOffset = block.size() - 1;
				result = block.valueAt(blockOffset);
			} else {
				throw new RuntimeException();
			}
		} else {
			throw new NoSuchElementException();
		}

		return result;
	}

	@Override
	public int position() {

		checkModCount();

		// Reports the position of the element that next would return.
		if (blockIndex >= owner.index.size()) {
			throw new java.util.NoSuchElementException();
		}

		// position = index of block + position of item in block.
		int positionInBlock = ((LeafBlock) owner.index.valueAt(blockIndex))
				.keyAt(blockOffset);

		// Example: with index keys [10, 25], slot 1 and leaf key 4 give position 14.
		return owner.index.toGlobal(blockIndex, positionInBlock);
	}

	@Override
	public boolean hasNext() {
		checkModCount();
		return blockIndex < owner.index.size();
	}

	@Override
	public boolean hasPrevious() {
		checkModCount();
		return (blockOffset > 0)
				|| (blockIndex > 0 && ((LeafBlock) owner.index.valueAt(0))
						.size() > 0);
	}

	@Override
	public Object next() {
		return nextElement();
	}

	@Override
	public int nextIndex() {

		throw new UnsupportedOperationException();
	}

	@Override
	public Object previous() {
		return previousElement();
	}

	@Override
	public int previousIndex() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void set(final Object o) {
		replace((Serializable) o);
	}
}
