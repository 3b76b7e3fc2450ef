/*
 * Steps through positions from start toward end, one segment per nextRange call. Each call returns
 * a FilteredValueIterator over the values there, built from the previous position's bucket as the
 * filter, the bucket at the cursor and any overlay point values. It then moves the cursor on by
 * lengthAt. getLength ties the comodification check to the owner's modCount.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.util.AbstractCursor;

import java.util.NoSuchElementException;

class SpanIterator extends AbstractCursor implements PropertyRange {
    private final int end;
    final IntervalMap owner;
    private int cursor;

    public SpanIterator(IntervalMap owner, int start, int end) {
        this.owner = owner;
        // Bad bounds leave both cursor and end at -1, so hasNext is false at once.
        if (start < 0 || end < start) {
            this.cursor = -1;
            this.end = -1;
            return;
        }
        this.cursor = start;
        this.end = end;
    }

    @Override
    public int nextPosition() {
        this.checkForComodification();
        if (this.hasNext()) {
            return this.cursor;
        }
        throw new NoSuchElementException();
    }

    @Override
    protected int getLength() {
        return this.owner.modCount;
    }

    public BucketCursor nextRange() {
        this.checkForComodification();
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            int start = this.cursor;
            ObjectList firstValues = this.owner.getBucket(start);
            ObjectList lastValues;
            if (this.owner.overlay != null && this.owner.overlay.ceilingKey(start) == start) {
                lastValues = (ObjectList) this.owner.overlay.get(start);
            } else {
                lastValues = IntervalMap.getFallbackValue();
            }
            ObjectList prevValues;
            if (start <= 0) {
                prevValues = IntervalMap.getDefaultValue();
            } else {
                prevValues = this.owner.getBucket(start - 1);
            }
            int len = this.owner.lengthAt(start);
            // A negative length means no key lies at or after the cursor, so the walk ends.
            // Otherwise, for example, base key 9 with cursor 5 moves the cursor to 10.
            if (len < 0) {
                this.cursor = this.end;
            } else {
                this.cursor = start + len;
            }
            return new FilteredValueIterator(this.owner, prevValues, firstValues, lastValues);
        }
    }

    @Override
    public boolean hasNext() {
        this.checkForComodification();
        return this.cursor < this.end;
    }

    @Override
    public Object next() {
        return this.nextRange();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
