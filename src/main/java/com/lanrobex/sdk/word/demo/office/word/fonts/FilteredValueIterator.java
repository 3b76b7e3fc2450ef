/*
 * Walks the values at one position in up to three groups: first the values of the filter bucket
 * that firstBucket does not hold by identity, then firstBucket, then lastBucket.
 * SpanIterator.nextRange passes the previous position's bucket as the filter, and hasBoundaryAt
 * does the same. Passing firstBucket itself as the filter switches the first group off.
 * crossesBucket and isFilteredOut classify the value at the cursor by the group it sits in and by
 * whether the filter holds it.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import java.io.Serializable;
import java.util.NoSuchElementException;

class FilteredValueIterator extends ValueIterator implements BucketCursor {
    final IntervalMap owner2;
    private ObjectList filter;

    public FilteredValueIterator(IntervalMap owner, ObjectList filter, ObjectList firstBucket, ObjectList lastBucket) {
        super(owner, firstBucket, lastBucket);
        this.owner2 = owner;
        if (filter != firstBucket) {
            this.filter = filter;
            int index = this.nextMatch(0);
            if (index < this.filter.size()) {
                this.currentBucket = this.filter;
                this.index = index;
            }
        } else {
            this.filter = null;
        }
    }

    /**
     * Returns the first index at or after index whose filter value is missing from firstBucket. It
     * returns filter.size() when there is none, or -1 when there is no filter.
     */
    private int nextMatch(int index) {
        if (this.filter != null) {
            while (index < this.filter.size()) {
                Serializable value = this.filter.get(index);
                if (!this.firstBucket.containsIdentical(value)) {
                    break;
                }
                ++index;
            }
        } else {
            index = -1;
        }
        return index;
    }

    @Override
    public boolean crossesBucket() {
        this.checkForComodification();
        if (this.index >= this.currentBucket.size()) {
            throw new NoSuchElementException();
        }
        return this.currentBucket != this.firstBucket;
    }

    @Override
    public boolean isFilteredOut() {
        this.checkForComodification();
        if (this.index >= this.currentBucket.size()) {
            throw new NoSuchElementException();
        } else if (this.currentBucket != this.firstBucket) {
            return this.currentBucket == this.lastBucket;
        } else {
            Serializable value = this.firstBucket.get(this.index);
            return this.filter != null && !this.filter.containsIdentical(value);
        }
    }

    @Override
    public Serializable nextValue() {
        // Once the filter group is used up, moves to firstBucket at index 0, or straight to
        // lastBucket when firstBucket is empty.
        Serializable value = super.nextValue();
        if (this.currentBucket == this.filter) {
            this.index = this.nextMatch(this.index);
            if (this.index == this.filter.size()) {
                this.currentBucket = this.firstBucket.isEmpty() ? this.lastBucket : this.firstBucket;
                this.index = 0;
            }
        }
        return value;
    }

    @Override
    public Object next() {
        return this.nextValue();
    }
}
