/*
 * Sparse map from int keys to serializable values, stored as a SparseIndex of SparseChunk nodes.
 * For each chunk the index holds the largest absolute key in that chunk, and each chunk stores its
 * keys relative to the previous chunk's index key. Shifting a suffix of keys therefore touches
 * only one chunk plus the index entries. Lookups search the index, convert the key with
 * toRelative, then search the chunk. Structural changes bump modCount, which SparseIterator checks
 * to fail fast; serialization writes the structure chunk by chunk.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * Sparse map from int keys to values. The entries are kept in an index of
 * chunks; the keys inside a chunk are relative to the last key of the
 * previous chunk.
 */
public class ChunkedSparseArray implements PropertyTree, Externalizable {

	private static final long serialVersionUID = 5109354346102899578L;
	
	/**
	 * SparseIndex.insertAt splits a chunk once it already holds this many entries and receives a
	 * new key.
	 */
	protected static final int LEAF_SIZE = 512;
	/**
	 * Allocation unit for index arrays; SparseNode rounds capacities up to a multiple of it, so 70
	 * chunks read back get 128 slots.
	 */
	protected static final int INDEX_SIZE = 64;
	/**
	 * Allocation unit for chunk arrays, rounded up the same way.
	 */
	protected static final int CHUNK_SIZE = 512;
	
	/**
	 * Raised by deleteRange, clearRange and by put below the current last key; appending past the
	 * last key leaves live iterators valid.
	 */
	protected int modCount;

	protected SparseIndex root = new SparseIndex();


	public Serializable getValue(int key) {
        if (key < 0)
            return null;
		// Finds the chunk whose index key is the first at or above key; past the last chunk there
		// is no entry, and null is returned.
		int x = root.searchIndex(key);
		if (x < root.count()) {
			Serializable value = ((SparseChunk) root.valueAt(x));
			key = root.toRelative(x, key);
            // Takes the entry at the position searchIndex yields, the same position put uses to
            // insert, so the value returned belongs to the first stored key at or above key.
            int i = ((SparseChunk)value).searchIndex(key);
            return ((SparseChunk)value).valueAt(i);
		}
		return null;
	}

	@Override
	public void deleteRange(int index, int count) {
		// The second argument is an end key, not a length: keys in [index, count) are removed.
		// deleteRange then pulls later keys down by the width, so with keys 5, 10 and 20,
		// deleteRange(8, 15) removes 10 and 20 becomes 13.
		if (index < 0 || count < index){
			return;
		}
		modCount+= 1;
		root.removeRange(index, count,true);
	}
    /**
     * Store the '@code value' at position '@code key'.
     * The old value at index is replaced.
     * @param value The Object to store.
     * @param key The absolute key.
     */
    public void put(Serializable value, int key) {
        if (value == null || key < 0){
            // Null values and negative keys are ignored.
            return;
        }
        // Only an insertion before the last key reorders positions an iterator may be on, so only
        // that case counts as a modification.
        if (key < root.lastKey()) modCount++;
        root.insertAt(value, key);
    }

    @Override
    public void store(Object value, int key) {
        put((Serializable) value, key);
    }

    @Override
    public boolean isEmpty() {
        // SparseIndex.removeRange empties chunk 0 rather than dropping it, so this reads that
        // chunk's count; emptiness is judged from the first chunk alone.
        return ((SparseChunk) this.root.valueAt(0)).count() == 0;
    }

    @Override
	public int ceilingKey(int key) {
		if (key < 0) return -1;
		int x = root.searchIndex(key);
		if (x >= root.count()) return -1;
		SparseChunk chunk = (SparseChunk) root.valueAt(x);
		if (chunk == null){
			return -1;
		}
		int y = chunk.searchIndex(root.toRelative(x, key));
		if (y >= chunk.count()){
			return -1;
		}
		// The chunk key is relative, so it is rebased on the previous chunk's index key before
		// returning.
		return root.toAbsolute(x, chunk.keyAt(y));
	}
	/**
	 * Counts entries with keys in [index, end). Within one chunk this is searchIndex(end) minus
	 * searchIndex(index), so keys 5, 10 and 20 with countRange(6, 20) give 2 - 1 = 1. Across
	 * chunks it adds the tail of the first chunk, every whole chunk between, and the head of the
	 * end chunk.
	 */
	@Override
	public int countRange(int index, int end) {
		int count = 0;
		if (index < 0){
			return -1;
		}
		if (end < index){
			return -1;
		}
		int startIndex = root.searchIndex(index);
		if(startIndex < root.count()){
			SparseChunk leaf = (SparseChunk) this.root.valueAt(startIndex);
			if (leaf == null){
				return 0;
			}
			
			int endIndex = root.searchIndex(end);
			if(endIndex != startIndex){
				count = leaf.count() - leaf.searchIndex(
						root.toRelative(startIndex, index));
				startIndex++;
			} else {
				count = -leaf.searchIndex(root.toRelative(startIndex, index));
			}
			
			for (; startIndex < endIndex; startIndex++){
				count += ((SparseChunk)this.root.valueAt(startIndex)).count();
			}
			if(endIndex < root.count()){
				leaf = (SparseChunk) this.root.valueAt(endIndex);
                if(leaf == null) return -1;
				count += leaf.searchIndex(root.toRelative(endIndex, end));
			}
		}
		return count;
	}

	@Override
	public RangeIndexIterator iteratorFrom(int key) {
		return (key >= 0) ? new SparseIterator(this,key) : null;
	}

	/**
	 * Removes the same key range as deleteRange but leaves later keys where they are, so with keys
	 * 5, 10 and 20, clearRange(8, 15) keeps 20 at 20.
	 */
	@Override
	public void clearRange(int index, int count) {
		if (index < 0 || count < index){
			return;
		}
		modCount += 1;
		root.removeRange(index, count, false);
	}
    /**
     * Returns the largest stored key strictly below key, or -1.
     */
    @Override
    public int lowerKey(int key) {
        if (key < 0){
            return -1;
        }
        int k = this.root.searchIndex(key);
        if (k < this.root.count()) {
            SparseChunk chunk = (SparseChunk) this.root.valueAt(k);
            if (chunk == null){
                return -1;
            }
            int x = chunk.searchIndex(this.root.toRelative(k, key));
            if (x >= chunk.count()){
                return -1;
            }
            // The key just before position x in this chunk.
            if (x > 0) {
                int subKey = chunk.keyAt(x - 1);
                return this.root.toAbsolute(k, subKey);
            }
        }
        // Has to be the last position in the previous chunk.
        if (k > 0 && this.root.valueAt(k - 1) != null
                && ((SparseChunk) this.root.valueAt(k - 1)).count() > 0) {
            // A previous chunk's index key is its largest key. With keys 5, 10 and 20 in one
            // chunk, lowerKey(100) finds no chunk at or above 100 and returns 20.
            return this.root.keyAt(k-1);
        }
        return -1;
    }

	/**
	 * Shifts the keys from the given key onwards by delta.
	 *
	 * @param key   the first key to shift.
	 * @param delta the amount to add, ignored when negative.
	 */
	@Override
	public void shiftKey(int key, int delta){
		// Within the chunk, only entries from the first key at or above key are moved. Shifting
		// the index keys from that chunk onward moves the base of every later chunk, so their
		// relative keys need no change.
		if (key < 0 || delta < 0) return;
		int spanIndex = this.root.searchIndex(key);
		if (spanIndex < this.root.count()) {
			SparseChunk chunk = (SparseChunk) this.root.valueAt(spanIndex);
			if (chunk == null) return;
			int f = chunk.searchIndex(this.root.toRelative(spanIndex, key));
			if (f < chunk.count()){
				chunk.shiftKeys(f, delta);
				this.root.shiftKeys(spanIndex, delta);
			}
		}
	}

	@Override
	public Object get(int key) {
		return getValue(key);
	}
    @Override
    public void readExternal(ObjectInput oin) throws IOException, ClassNotFoundException {
        // Reads the layout writeExternal produces: the chunk count, then for each chunk its index
        // key, entry count and relative key/value pairs. Nodes are sized from the counts up front
        // because appendEntry does not grow the arrays.
        int chunkCount = oin.readInt();
        SparseIndex index = new SparseIndex(chunkCount);
        for(int c=0;c<chunkCount;c++){
            int chunkKey=oin.readInt();
            int itemCount=oin.readInt();
            SparseChunk child=new SparseChunk(itemCount);
            int i=0;
            while(i<itemCount){
	            int k=oin.readInt();
	            Serializable v=(Serializable)oin.readObject();
	            child.appendEntry(k, v);
            	i++;
	        }
            index.appendEntry(chunkKey,child);
        }
        root = index;
    }
    @Override
    public void writeExternal(ObjectOutput oout) throws IOException {
        // Writes chunk keys in their stored relative form, so readExternal rebuilds chunks without
        // conversion.
        final int size=root.count();
        oout.writeInt(size);
        for(int n=0;n<size;n++){
            oout.writeInt(root.keyAt(n));
            SparseChunk chunk=(SparseChunk)root.valueAt(n);
            int span=chunk.count();
            oout.writeInt(span);
            int i=0;
            while(i<span){
                int k=chunk.keyAt(i);
                oout.writeInt(k);
                oout.writeObject(chunk.valueAt(i));
            	i++;
            }
        }
    }
}
