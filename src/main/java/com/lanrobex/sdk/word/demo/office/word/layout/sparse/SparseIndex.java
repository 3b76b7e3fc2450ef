/*
 * Top level of ChunkedSparseArray: an array of SparseChunk values, each keyed by that chunk's
 * largest absolute key. A chunk's own keys are offsets from the previous entry's key, which
 * toRelative and toAbsolute apply; chunk 0 has no base. insertAt places new keys and splits full
 * chunks. removeRange cuts key ranges across chunks and can close the gap by shifting later keys.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

import java.io.Serializable;

public class SparseIndex extends SparseNode {

	private static final long serialVersionUID = -4198727218589353036L;
	

	protected SparseIndex(int numItems){
		super(numItems);
	}
	/**
	 * Starts with one empty chunk keyed Integer.MIN_VALUE, so insertAt finds a chunk from the
	 * start and the first real key replaces that key.
	 */
	public SparseIndex(){
		super();
        SparseChunk firstChunk = new SparseChunk();
        keys[0] = Integer.MIN_VALUE;
        values[0] = firstChunk;
        size=1;

	}
	@Override
	protected int capacity() {
		return ChunkedSparseArray.INDEX_SIZE;
	}
	/**
	 * With keys[0] = 100, subKey 50 in chunk 1 is absolute key 150; toRelative below does the
	 * reverse.
	 */
	public int toAbsolute(int index, int subKey) {
		int key = subKey;
		if (index > 0){
			key += keys[index - 1];
		}
		return key;
	}
	/**
	 * end is an end key, not a count; also decides whether later keys drop by end - start.
	 */
	public void removeRange(int start, int end, boolean also) {
		if (start > end){
			return;
		}
		int l=end-start;
		int kIndex = this.searchIndex(start);
		int yIndex = this.searchIndex(end);
		if (kIndex == yIndex) {
			if (kIndex >= size) {
				return;
			}
			SparseChunk chunk = (SparseChunk) valueAt(kIndex);
			int kSubIndex = chunk.searchIndex(toRelative(kIndex, start));
			int yIndexx = chunk.searchIndex(toRelative(kIndex, end));
			if ((yIndexx >= chunk.count()) || (kSubIndex > yIndexx)) {
				return;
			}
			chunk.removeRange(kSubIndex, yIndexx);
			if (also) {
				chunk.shiftFrom(kSubIndex, l);
				shiftFrom(kIndex, l);
			}
			return;
		}
		if (kIndex >= yIndex || kIndex >= size){
			return;
		}

		{// process the chunk that contains 'start'
			SparseChunk chunk = (SparseChunk) valueAt(kIndex);
			int kSubIndex = chunk.searchIndex(toRelative(kIndex, start));
			if (kSubIndex >= chunk.count()){
				return;
			}
			// If entries remain before start, the chunk survives with a lowered index key and the
			// next chunk becomes the first to drop; otherwise the whole chunk is dropped with the
			// others.
			if (kSubIndex > 0){
				chunk.removeRange(kSubIndex, chunk.count());
				keys[kIndex] = toAbsolute(kIndex, chunk.lastKey());
				kIndex++;
			}
		}
		// remove the chunks between 'start' and 'end'.
		if (yIndex >= this.size) {
			// Removing everything from chunk 0 empties that chunk but keeps it with key
			// Integer.MIN_VALUE, as the constructor sets it, so the index keeps a first chunk.
			if (kIndex == 0) {
				SparseChunk chunk = (SparseChunk) valueAt(0); // restart the first chunk
				chunk.removeRange(0, chunk.count());
				this.keys[0] = Integer.MIN_VALUE;
				kIndex++;
			}
		}
		else { // process the chunk that contains 'end'
			SparseChunk chunk = (SparseChunk) valueAt(yIndex);
			int yIndexx = chunk.searchIndex(
					toRelative(yIndex, end));
			if (yIndexx >= chunk.count()){
				return;
			}
			// After the chunks between are dropped, the end chunk's base becomes the base of chunk
			// kIndex, so its relative keys grow by the difference of the two bases; with also they
			// then lose the removed width.
			int xyD = toAbsolute(yIndex, 0) - toAbsolute(kIndex, 0);
			chunk.removeRange(0, yIndexx);
			if (also){
				chunk.shift(0, xyD - l);
			} else {
				chunk.shiftKeys(0, xyD);
			}
		}
		this.removeRange(kIndex, yIndex);
		if (also) {
			shiftFrom(kIndex, l);
		}
		if (kIndex == this.size){
			return;
		}
		SparseChunk chunk = (SparseChunk) valueAt(kIndex);
		int lastKey = chunk.lastKey();
		int xIndex = toAbsolute(kIndex, lastKey);
		if (xIndex == keys[kIndex]) {
			return;
		}
	}
	
    public void insertAt(Serializable value, int key) {
        if (size <= 0) return;
        int x = searchIndex(key);
        // A key above every index key goes into the last chunk, whose index key is raised to
        // match.
        if (x == this.size) x--; // blindly assign to the last chunk.

        SparseChunk chunk = (SparseChunk)valueAt(x);

        int yIndex = toRelative(x, key);
        // Replacing a value never grows the chunk, so only a new key in a full chunk causes a
        // split.
        if (chunk.count() < ChunkedSparseArray.LEAF_SIZE || chunk.containsKey(yIndex)){
            chunk.put(yIndex, value);
            if (key > keys[x]) keys[x] = key;
            return;
        }
        // Time to dice it up.
        int y = x + 1; // new chunk goes here.
        SparseChunk newChunk = new SparseChunk();
        this.insertGap(y, 1);
        try{
            chunk.insertAndSplit(yIndex, value, newChunk);
        }
        catch (RuntimeException rte){
            // Error while splitting - undo the inserted slot
            this.insertGap(y+1,-1);
            throw rte;
        }
        values[y] = newChunk;

        // keys[x] must be refreshed first, because toAbsolute(y, ...) adds keys[x] as the new
        // chunk's base.
        this.keys[x] = toAbsolute(x, chunk.lastKey());
        this.keys[y] = toAbsolute(y, newChunk.lastKey());
    }
	
	public int toRelative(int index, int key) {
		int subKey = key;
		if (index > 0) {
			subKey -= keys[index - 1];
		}
		return subKey;
	}
}
