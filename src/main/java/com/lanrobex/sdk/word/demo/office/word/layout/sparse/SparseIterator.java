/*
 * Forward and backward cursor over a ChunkedSparseArray, held as a chunk number plus an offset
 * inside that chunk. It reads the map's index directly and rebases chunk keys to absolute ones.
 * Every read throws ConcurrentModificationException once the map's modCount differs from the value
 * captured at construction. Only traversal is supported; adding, setting, removing and index
 * queries throw.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public class SparseIterator implements RangeIndexIterator {
	

    private int nodeIndex;
    private int offset;
	final ChunkedSparseArray map;
    private int expectedModCount;

	public SparseIterator(ChunkedSparseArray me, int startKey) {
		map=me;
		expectedModCount=map.modCount;
		// Starts at the first entry whose key is at or above startKey; a key past every chunk
		// leaves nodeIndex at the chunk count, so hasNext is false.
		nodeIndex = me.root.searchIndex(startKey);
		if (nodeIndex < me.root.count()) {
			offset = ((SparseChunk) me.root.valueAt(nodeIndex)).searchIndex(me.root.toRelative(nodeIndex, startKey));
		}
	}
    protected final void checkModCount() {
        if (expectedModCount != map.modCount)
            throw new ConcurrentModificationException();
    }

    @Override
    public void add(Object object) {
        unsupportedAdd((Serializable) object);
    }

    public void unsupportedAdd(Serializable object) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the absolute key of the entry nextValue will return, without moving; call it before
     * nextValue to pair keys with values.
     */
    @Override
    public int nextKey() {
    	checkModCount();
        if (nodeIndex >= map.root.count()){
            throw new NoSuchElementException();
        }
        int k = ((SparseChunk)map.root.valueAt(nodeIndex)).keyAt(offset);
        return map.root.toAbsolute(nodeIndex, k);
    }

    public void unsupportedSet(Serializable object) {
        throw new UnsupportedOperationException();
    }

    public Serializable nextValue() {
    	checkModCount();
        if (nodeIndex >= map.root.count()) {
            throw new NoSuchElementException();
        }
        SparseChunk chunk = (SparseChunk)map.root.valueAt(nodeIndex);
        Serializable v = chunk.valueAt(offset);
        offset ++;
        // Past the last entry of a chunk the cursor moves to offset 0 of the next chunk, so
        // nodeIndex reaching the chunk count marks the end.
        if (offset >= chunk.count()) {
            nodeIndex ++;
            offset = 0;
        }
        return v;
    }

    public Serializable previousValue() {
    	checkModCount();
    	Serializable v;
        // At the start of a chunk, the step goes to the last entry of the previous chunk.
        if (offset <= 0) {
            // An empty chunk before this one holds no previous entry, as hasPrevious says.
            if (nodeIndex <= 0 || ((SparseChunk)map.root.valueAt(nodeIndex - 1)).count() == 0){
                throw new NoSuchElementException();
            }
            nodeIndex --;
            SparseChunk chunk = (SparseChunk)map.root.valueAt(nodeIndex);
            v = chunk;
            if (chunk.count() > 0){
                offset = chunk.count() - 1;
                v = chunk.valueAt(offset);
            }
        }
        else {
            offset --;
            SparseChunk chunk = (SparseChunk)map.root.valueAt(nodeIndex);
            v = chunk.valueAt(offset);
        }
        return v;
    }

    @Override
    public boolean hasNext() {
    	checkModCount();
        return nodeIndex < map.root.count();
    }

    @Override
    public boolean hasPrevious() {
    	checkModCount();
        // The count of the chunk before the current one is checked here.
        return (offset > 0) || (nodeIndex > 0 && ((SparseChunk)map.root.valueAt(nodeIndex - 1)).count() > 0);
    }

    @Override
    public Object next() {
        return nextValue();
    }

    @Override
    public int nextIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object previous() {
        return previousValue();
    }

    @Override
    public int previousIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void remove() {
        throw new  UnsupportedOperationException();
    }

    @Override
    public void set(Object object) {
        unsupportedSet((Serializable) object);
    }
}
