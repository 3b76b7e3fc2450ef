/*
 * List-style cursor over the values at one position: the base bucket first, then lastBucket with
 * the overlay values, tracked by currentBucket and index. Buckets are told apart by identity, and
 * when firstBucket is empty the cursor starts on lastBucket. Only stepping forward and backward
 * works; add, set, remove and the index queries throw. getLength hands the owner's modCount to the
 * comodification check.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.util.AbstractCursor;

import java.io.Serializable;
import java.util.NoSuchElementException;

class ValueIterator extends AbstractCursor implements RunInfo {
    final IntervalMap owner;
    protected ObjectList currentBucket;
    protected ObjectList firstBucket;
    protected int index;
    protected ObjectList lastBucket;

    public ValueIterator(IntervalMap owner, ObjectList firstBucket, ObjectList lastBucket) {
        this.owner = owner;
        this.firstBucket = firstBucket;
        this.lastBucket = lastBucket;
        this.currentBucket = firstBucket.isEmpty() ? lastBucket : firstBucket;
    }

    @Override
    public boolean isLast() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        // True when the next value comes from lastBucket rather than firstBucket.
        return this.currentBucket == this.lastBucket;
    }

    public void addValue(Serializable value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object value) {
        this.addValue((Serializable) value);
    }

    @Override
    protected int getLength() {
        return this.owner.modCount;
    }

    public void replaceValue(Serializable value) {
        throw new UnsupportedOperationException();
    }

    public Serializable nextValue() {
        this.checkForComodification();
        if (this.index >= this.currentBucket.size()) {
            throw new NoSuchElementException();
        }
        Serializable value = this.currentBucket.get(this.index);
        ++this.index;
        // The switch to lastBucket happens right after firstBucket's last value is returned, so
        // hasNext and isLast then look at lastBucket.
        if (this.currentBucket == this.firstBucket && this.index == this.firstBucket.size()) {
            this.currentBucket = this.lastBucket;
            this.index = 0;
        }
        return value;
    }

    public Serializable previousValue() {
        this.checkForComodification();
        if (this.index <= 0) {
            // At index 0 of lastBucket, stepping back re-enters firstBucket at its last value.
            if (this.currentBucket == this.lastBucket && !this.firstBucket.isEmpty()) {
                this.currentBucket = this.firstBucket;
                this.index = this.currentBucket.size() - 1;
                return this.currentBucket.get(this.index);
            } else {
                throw new NoSuchElementException();
            }
        } else {
            --this.index;
            return this.currentBucket.get(this.index);
        }
    }

    @Override
    public boolean hasNext() {
        this.checkForComodification();
        return this.index < this.currentBucket.size();
    }

    @Override
    public boolean hasPrevious() {
        this.checkForComodification();
        // Stepping back is possible inside a bucket, or from lastBucket into a non-empty
        // firstBucket.
        return this.index > 0 || this.currentBucket == this.lastBucket && !this.firstBucket.isEmpty();
    }

    @Override
    public Object next() {
        return this.nextValue();
    }

    @Override
    public int nextIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object previous() {
        return this.previousValue();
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
    public void set(Object value) {
        this.replaceValue((Serializable) value);
    }
}
