package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

import java.io.Serializable;

public class SparseChunk extends SparseNode {

	private static final long serialVersionUID = -3406592172252283699L;

	public SparseChunk() {
		super();
	}
	protected SparseChunk(int numItems){
		super(numItems);
	}
    /**
     * Splits a full chunk in two and inserts the new entry in whichever half its position falls;
     * chunks of one entry or fewer are left untouched.
     */
    public void insertAndSplit(int k, Serializable newValue, SparseChunk dstLeaf) {
        if (size <= 1) return;
        int x = searchIndex(k);
        // Try and split as evenly as possible
        int endCount = (size >> 1);
        int startCount = size - endCount;
        // Keys moved to dstLeaf are made relative to this key, the last one kept here, matching
        // the relative key scheme.
        int startKey = keys[endCount - 1];
        // Where does the key fall relative to the split point?
        if (x < endCount){
            // Splitting off the second part to dstLeaf
            dstLeaf.insertGap(0, startCount);
            // Fill out dstLeaf
            for (int i = 0; i < startCount; i++) {
                dstLeaf.keys[i] = keys[endCount + i] - startKey;
            }
            System.arraycopy(values, endCount, dstLeaf.values, 0, startCount);

            // lose the values except the ones we are left with.
            removeRange(endCount, size);
            insertGap(x, 1);
            keys[x] = k;
            values[x] = newValue;
        }
        else{
            // Splitting off the second part to dstLeaf
            int newdst = x - endCount;
            // One extra slot is reserved because the new entry goes into the second half.
            dstLeaf.insertGap(0, startCount + 1);
            // Fill out dstLeaf
            for (int i = 0; i < newdst; i++) {
                dstLeaf.keys[i] = keys[endCount + i] - startKey;
            }
            System.arraycopy(values, endCount, dstLeaf.values, 0, newdst);
            dstLeaf.keys[newdst] = k - startKey;
            dstLeaf.values[newdst] = newValue;
            for (int i = newdst; i < startCount; i++) {
                dstLeaf.keys[i + 1] = keys[endCount + i] - startKey;
            }
            // Copies the values after the insertion point, which sit one slot later in dstLeaf.
            System.arraycopy(values, x, dstLeaf.values, newdst + 1, size - x);

            // lose the values except the ones we are left with.
            removeRange(endCount, size);
        }
    }
	@Override
	protected int capacity() {
		return ChunkedSparseArray.CHUNK_SIZE;
	}
}
