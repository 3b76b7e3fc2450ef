/*
 * Records what one deletion removed from an IntervalMap so the span can later be reopened and
 * refilled. IntervalMap.rebuildChange fills it with collectRanges before deleting, putting overlay
 * entries first and base entries after them. copyTo then shifts the target's keys to reopen the
 * span and stores both parts back at their saved positions, while applyTo deletes the span again.
 * values and positions are parallel lists read by the same index.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.util.BreakList;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.PropertyTree;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.RangeIndexIterator;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeSet implements Serializable {
    private static final long SERIAL_ID = 3201168036614433341L;
    /**
     * Number of leading entries in values and positions that came from the overlay tree; the
     * entries from keptCount on belong to the base tree.
     */
    int keptCount;
    int length;
    BreakList positions;
    int start;
    ArrayList values;

    ChangeSet() {
        this.positions = new BreakList();
        this.values = new ArrayList();
    }

    final void collectRanges(PropertyTree tree, int fromPos, int toPos) {
        for (RangeIndexIterator it = tree.iteratorFrom(fromPos); it.hasNext(); ) {
            int pos = it.nextKey();
            if (pos >= toPos) {
                break;
            }
            this.values.add(it.next());
            this.positions.add(pos);
        }
    }

    public void clear() {
        this.positions.clear();
        this.values.clear();
    }

    public void applyTo(IntervalMap ranges) {
        ranges.removeRange(this.start, this.length);
    }

    public void copyTo(IntervalMap ranges) {
        if (ranges.overlay != null) {
            ranges.overlay.clearRange(this.start, this.start + 1);
            ranges.overlay.shiftKey(this.start, this.length);
            for (int i = 0; i < this.keptCount; i++) {
                Object value = this.values.get(i);
                int pos = this.positions.get(i);
                ranges.overlay.store(value, pos);
            }
        } else if (this.keptCount != 0) {
            return;
        }
        ranges.base.shiftKey(this.start, this.length);
        for (int i = this.keptCount; i < this.values.size(); i++) {
            Object value = this.values.get(i);
            int pos = this.positions.get(i);
            ranges.base.store(value, pos);
        }
        // Rejoins the run before the span. If start-1 has no key of its own, it gets a copy of the
        // bucket after the span. If the bucket at start-1 then equals the first restored base
        // bucket, the key at start-1 is cleared so the two runs merge into one.
        if (this.start > 0 && this.keptCount < this.values.size()) {
            int firstPos = ranges.base.ceilingKey(this.start - 1);
            if (firstPos >= this.start) {
                ObjectList firstValues = ranges.getBucket(this.start + this.length);
                ObjectList firstCopy = firstValues.copy();
                ranges.base.put(firstCopy, this.start - 1);
            }
            ObjectList prevValues = (ObjectList) ranges.base.get(this.start - 1);
            Object currValues = this.values.get(this.keptCount);
            if (prevValues.equals(currValues)) {
                ranges.base.clearRange(this.start - 1, this.start);
            }
        }
    }
}
