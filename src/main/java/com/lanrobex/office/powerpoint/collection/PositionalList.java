/*
 * Maps non-negative integer positions to Serializable values, with gaps allowed between occupied
 * positions, on top of a BlockIndex of LeafBlocks. A lookup finds the leaf slot in the index,
 * converts the position to a leaf offset with toLocal, searches the leaf and converts back with
 * toGlobal. removeRange closes the removed span, clearRange leaves later positions in place, and
 * insertGap pushes later positions up. modCount rises on removals, clears and inserts before the
 * last key, which lets BlockIterator detect them.
 */
package com.lanrobex.office.powerpoint.collection;

import com.google.common.base.Preconditions;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * A list like data collection maintains the order of elements as they're
 * inserted, but it use index to improve the speed of locating element in the
 * collection.
 * 
 * PositionalList is implemented as a sort array with a binary search index for
 * fast access. It will split collection into small block to make performance
 * scale on large collection.
 */
public class PositionalList implements PositionalStore, Externalizable {

	protected static final int MIN_SPLIT_SIZE = 2;

	// Maximum number of elements in a leaf block before it is split.
	protected static final int MAX_BLOCK_SIZE = 512;

	protected static final int INITIAL_SIZE = MIN_SPLIT_SIZE;

	/**
	 * Collection changed tracker
	 */
	protected int modCount;

	/*
	 * Two level index, delimit boundary between blocks.
	 */
	protected BlockIndex index;

	public PositionalList() {
		// The index always starts with one empty leaf, so isEmpty and insert can rely on slot 0
		// existing.
		this.index = new BlockIndex();
	}

	/**
	 * Get item at position.
	 */
	public Serializable getElement(final int position) {
		Preconditions.checkArgument(position >= 0, "position");
		int indexOfBlock = index.lowerBound(position);
		if (indexOfBlock < index.size()) {
			LeafBlock block = (LeafBlock) index.valueAt(indexOfBlock);
			int relPosition = index.toLocal(indexOfBlock, position);
			// getValue returns the value in the slot that lowerBound picks for the local position,
			// and that value need not be stored at exactly this position.
			return block.getValue(relPosition);
		}
		return null;
	}

	@Override
	public void removeRange(final int fromPosition, final int toPosition) {
		Preconditions.checkArgument(fromPosition >= 0, "start");
		Preconditions.checkArgument(toPosition >= fromPosition, "end");
		// Later positions shift down by the range length: entries at 2, 5 and 9 become 2 and 6
		// after removeRange(3, 6).
		++modCount;
		index.removeRange(fromPosition, toPosition, true);
	}

	public void insert(final Serializable value, final int position) {
		Preconditions.checkNotNull(value);
		Preconditions.checkArgument(position >= 0, "position");
		// Only inserts before the current last key bump modCount, so appending past it keeps live
		// iterators valid; on a new list lastKey is Integer.MIN_VALUE.
		if (position < index.lastKey()) {
			++modCount;
		}
		index.insert(value, position);
	}

	@Override
	public void insert(final Object o, final int position) {
		insert((Serializable) o, position);
	}

	@Override
	public boolean isEmpty() {
		// Only leaf 0 is checked.
		LeafBlock block = (LeafBlock) index.valueAt(0);
		return block.size() == 0;
	}

	@Override
	public int keyAt(final int position) {
		Preconditions.checkArgument(position >= 0, "position");
		// Gives the global position of the entry that lowerBound picks for position, or -1 when
		// the slot lies past every leaf.
		int indexOfBlock = index.lowerBound(position);
		int result = -1;
		if (indexOfBlock < index.size()) {
			LeafBlock block = Preconditions.checkNotNull((LeafBlock) index.valueAt(indexOfBlock));
			int relPosition = block.lowerBound(index.toLocal(indexOfBlock,
					position));
			Preconditions.checkElementIndex(relPosition, block.size());
			result = index.toGlobal(indexOfBlock, block.keyAt(relPosition));
		}
		return result;
	}

	/**
	 * Calculate the number of items inside the range. The range is
	 * 
	 * [start, end)
	 */
	@Override
	public int countBetween(final int start, final int end) {
		Preconditions.checkArgument(start >= 0, "start");
		Preconditions.checkArgument(end >= start, "end");

		int count = 0;
		int startBlock = index.lowerBound(start);
		if (startBlock < index.size()) {
			LeafBlock block = Preconditions.checkNotNull((LeafBlock) index.valueAt(startBlock));

			int endBlock = index.lowerBound(end);
			// Across leaves the count has three parts: the tail of the start leaf from its
			// lowerBound slot, every leaf strictly between, and the head of the end leaf before
			// end's lowerBound slot.
			if (endBlock != startBlock) {
				int first = block.lowerBound(index.toLocal(startBlock, start));
				count += block.size() - first;
				for (int i = startBlock + 1; i < endBlock; i++) {
					count += ((LeafBlock) index.valueAt(i)).size();
				}
				// An end past every leaf adds nothing more, because the loop has already taken all
				// leaves up to the index size.
				if (endBlock < index.size()) {
					block = Preconditions.checkNotNull((LeafBlock) index.valueAt(endBlock));
					int last = block.lowerBound(index
							.toLocal(endBlock, end));
					count += last;
				}
			} else {
				// Within one leaf the count is the difference of the two lowerBound slots.
				int first = block.lowerBound(index.toLocal(startBlock, start));
				int last = block.lowerBound(index.toLocal(startBlock, end));
				count += last - first;
			}
		}
		return count;
	}

	@Override
	public PositionIterator listIterator(final int position) {
		Preconditions.checkArgument(position >= 0);
		return new BlockIterator(this, position);
	}

	@Override
	public void clearRange(final int startPosition, final int endPosition) {
		Preconditions.checkArgument(startPosition >= 0, "start");
		Preconditions.checkArgument(endPosition >= startPosition, "end");
		++modCount;
		// Unlike removeRange, surviving entries keep their positions: entries at 2, 5 and 9 become
		// 2 and 9 after clearRange(3, 6).
		index.removeRange(startPosition, endPosition, false);
	}

	@Override
	public int lowerKey(final int position) {
		Preconditions.checkArgument(position >= 0, "position");
		int indexOfBlock = index.lowerBound(position);
		if (indexOfBlock < index.size()) {
			LeafBlock block = Preconditions.checkNotNull((LeafBlock) index.valueAt(indexOfBlock));
			int relPosition = block.lowerBound(index
					.toLocal(indexOfBlock, position));
			Preconditions.checkElementIndex(relPosition, block.size());
			// Takes the previous entry in the same leaf if there is one; otherwise it takes the
			// previous leaf's last position from its index key; otherwise it returns -1.
			if (relPosition > 0) {
				return index.toGlobal(indexOfBlock,
						block.keyAt(relPosition - 1));
			}
		}
		if (indexOfBlock > 0
				&& ((LeafBlock) index.valueAt(indexOfBlock - 1)).size() > 0) {
			return index.keyAt(indexOfBlock - 1);
		}
		return -1;
	}

	/**
	 * Insert a gap of {@code length} positions at {@code startPosition}.
	 */
	@Override
	public void insertGap(final int startPosition, final int length) {
		Preconditions.checkArgument(startPosition >= 0, "position");
		Preconditions.checkArgument(length >= 0, "count");

		int indexOfBlock = index.lowerBound(startPosition);

		if (indexOfBlock < index.size()) {
			LeafBlock block = Preconditions.checkNotNull((LeafBlock) index.valueAt(indexOfBlock));
			int relPosition = block.lowerBound(index.toLocal(indexOfBlock,
					startPosition));
			Preconditions.checkElementIndex(relPosition, block.size());
			// Both levels move: leaf keys from the found slot on, and index keys from this leaf
			// on. Later leaves store offsets from a shifted key, so they shift too. A position
			// past every leaf changes nothing.
			block.increaseFrom(relPosition, length);
			index.increaseFrom(indexOfBlock, length);
		}
	}

	@Override
	public Object get(final int position) {
		return getElement(position);
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException,
			ClassNotFoundException {

		// Stream layout shared with writeExternal: the block count, then for each block its index
		// key, its entry count and each entry's local key followed by its value.
		int count = in.readInt();
		index = new BlockIndex(count);
		for (int blockIdx = 0; blockIdx < count; blockIdx++) {
			// Key of block.
			int key = in.readInt();
			int elementCount = in.readInt();
			LeafBlock block = new LeafBlock(elementCount);
			for (int elementIdx = 0; elementIdx < elementCount; elementIdx++) {
				int elementKey = in.readInt();
				Serializable value = (Serializable) in.readObject();
				block.append(elementKey, value);
			}
			index.append(key, block);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Prints every slot of leaf 0's key array, unused capacity included, and nothing from
		// later leaves.
		int[] idx = ((SortedBlock) index.values[0]).keys;
		for (int i = 0; i < idx.length; i++) {
			sb.append("index ").append(i).append(" = ").append(idx[i])
					.append("\n");
		}
		return sb.toString();
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		int count = index.size();
		out.writeInt(count);
		for (int i = 0; i < count; i++) {
			// Index keys are written as stored global last positions and leaf keys as local
			// offsets, so readExternal rebuilds them without conversion.
			int key = index.keyAt(i);
			out.writeInt(key);
			LeafBlock block = (LeafBlock) index.valueAt(i);
			int elementCount = block.size();
			out.writeInt(elementCount);
			for (int j = 0; j < elementCount; j++) {
				key = block.keyAt(j);
				out.writeInt(key);
				out.writeObject(block.valueAt(j));
			}
		}
	}
}
