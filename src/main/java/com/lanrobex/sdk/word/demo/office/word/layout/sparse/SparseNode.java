package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

import com.lanrobex.sdk.word.demo.util.ArrayUtil;

import java.io.Serializable;

public abstract class SparseNode implements Serializable {

	private static final long serialVersionUID = 220586826401400294L;

	/** Store the size of the index mapping. */
	protected int size;
	/** Stores the mapped values. */
    protected Object[] values;
    /** Stores the node keys. */
    protected int[] keys;
	public SparseNode() {
		int size = this.capacity();
		this.values = new Object[size];
		this.keys = new int[size];
	}
	@SuppressWarnings("unused")
	protected SparseNode(int span) {
		int unit = this.capacity();
		
		// Rounds the allocation up to a whole multiple of capacity(), e.g. span 600 with unit 512
		// gives 1024.
		int allocatedSize = unit * ((span + unit -1)/unit);
		this.values = new Object[allocatedSize];
		this.keys = new int[allocatedSize];
	}
	protected abstract int capacity();

	public int keyAt(int index) {
		return index >= 0 && index < this.size
				? this.keys[index]
				: -1;
	}
	protected void appendEntry(int key, Serializable value) {
		this.keys[this.size] = key;
		this.values[this.size] = value;
		this.size++;
	}
	

	
    public int lastKey() {
        return size > 0 ? keys[size-1] : -1;
    }
	/**
	 * Stores value against key. The key, if
	 * already present will replace the old values.
	 * 
	 * @param key   the key to map a value against.
	 * @param value the value - what is to be stored
	 * @return the index.
	 */
	public int put(int key, Serializable value) {
		int index = this.searchIndex(key);
		// A new slot opens only when the key is absent, so an existing key keeps its position and
		// count.
		if (index >= this.size || this.keys[index] != key) {
			this.insertGap(index, 1);
		}
		this.values[index] = value;
		this.keys[index] = key;
		return index;
	}
	
	public Serializable valueAt(int index) {
		return (index >= 0 && index < this.size)
				? (Serializable) this.values[index]
				: null;
	}
	public int firstKey() {
        return size > 0 ? keys[0] : -1;
	}
	/**
	 * Moves keys from startIndex down by dx, but only when they stay above the key before them,
	 * which keeps the keys in order.
	 */
	public void shiftFrom(int startIndex, int dx) {
		if (dx >= 0 && (startIndex == 0 || startIndex >= this.size
				|| (this.keys[startIndex] - dx) > this.keys[startIndex - 1])) {
			this.shift(startIndex, -dx);
		}
	}
	
	public boolean containsKey(int key) {
		int index = this.searchIndex(key);
		return index < this.size && this.keys[index] == key;
	}

	/**
	 *
	 * @return the number of items in the index.
	 */
	public int count() {
		return this.size;
	}

	/**
	 * Searches the node keys for the position of @param key .
	 * 
	 * @param key the key to search for.
	 * @return the index for the node.
	 */
	public int searchIndex(int key) {
		// Returns the index of key or of where it would go, up to size, so a result of size means
		// past every key.
		return size > 0 ? ArrayUtil.binarySearch(keys, key, 0, size) : 0;
	}
	
	public void shiftKeys(int startIndex, int dx) {
		if (dx >= 0) this.shift(startIndex, dx);
	}
	
	public Serializable get(int key) {
	    int index = searchIndex(key);        
	    return index >= size ? null : valueAt(index);
	}
	
	protected void shift(int index, int dx) {
		if (index >= 0){
			while (index < this.size){
				this.keys[index] += dx;
				index++;
			}
		}
	}
    /**
     * Removes the slots in [start, end) by closing the gap with a negative insertGap; out-of-range
     * bounds do nothing.
     */
    public void removeRange(int start, int end) {
        if (start > end || start < 0 || end > size) {
            return;
        }
        // Moving the tail from end back to start deletes end - start slots.
        this.insertGap(end, start - end);
    }
	/**
	 * Handle structural additions and deletions. A positive number of
	 * (@param across ) positions will allow space to be inserted into the node.
	 * A <em>negative</em> number of (@param across ) x values has the
	 * effect of removing x slots before the position pos.
	 *
	 * @param pos    the start index.
	 * @param across the number of items to insert or remove from the node
	 *               positions.
	 */
	protected void insertGap(int pos, int across) {
		if (pos < 0 || pos > this.size || pos + across < 0) {
			return;
		}
		int after = this.size - pos;
		int newLen = this.size + across;
		if (newLen > this.values.length) {
			int unit = this.capacity();
            // Grows the arrays to the next multiple of capacity(), e.g. newLen 513 with unit 512
            // gives 1024.
            int cap = unit * ((newLen + unit - 1)/unit);
            Object[] vnew = new Object[cap];
            int[] xnew = new int[cap];
            System.arraycopy(this.values, 0, vnew, 0, pos);
            System.arraycopy(this.keys, 0, xnew, 0, pos);
            if (after > 0) {
                System.arraycopy(this.values, pos, vnew, pos + across, after);
                System.arraycopy(this.keys, pos, xnew, pos + across, after);
            }
            this.values = vnew;
            this.keys = xnew;
		} else if (after > 0) {
            System.arraycopy(this.values, pos, this.values, pos + across, after);
            System.arraycopy(this.keys, pos, this.keys, pos + across, after);
        }
		// clear unneeded references
		for(int i=newLen; i<this.size; i++) {
		    this.values[i] = null;
		}
		this.size = newLen;
	}
	
}
