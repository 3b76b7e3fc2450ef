/*
 * Keeps sets of values over integer positions. The base tree maps the last position of each run to
 * the ObjectList bucket of that whole run, so a run covers the positions after the previous key up
 * to its own key. The optional overlay tree maps single positions to values that sit at a point
 * and cover no positions. Edits bump modCount, which the iterators check. rebuildChange with
 * ChangeSet, and copyFrom with restore, save entries and put them back. Neighbouring runs with
 * equal buckets are merged by clearing the key between them.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.util.BreakList;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.PropertyTree;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.RangeIndexIterator;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.ChunkedSparseArray;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class IntervalMap implements Serializable {
    private static final long SERIAL_ID = 616337074825428505L;
    private static final ObjectList defaultValue = new ObjectList();
    /**
     * A second shared empty list, distinct from defaultValue, so that ValueIterator's identity
     * checks between firstBucket and lastBucket can tell the two apart when both are empty.
     */
    private static final ObjectList fallbackValue;

    static {
        fallbackValue = new ObjectList();
    }

    int modCount;
    PropertyTree overlay;
    PropertyTree base;
    private boolean keepEmpty;

    public IntervalMap(boolean overlay) {
        this(overlay, true);
    }

    public IntervalMap(boolean overlay, boolean keepEmpty) {
        if (overlay) {
            this.overlay = new ChunkedSparseArray();
        }
        this.base = new ChunkedSparseArray();
        this.keepEmpty = keepEmpty;
    }

    /**
     * Copies the entries keyed in [fromPos, toPos) from tree1 into tree2, moving each key by
     * newStart - fromPos; for example, fromPos 10 and newStart 50 move key 12 to 52. Buckets are
     * put as the same objects. When values is non-null, each bucket and its new key are also
     * recorded, so stops must then be non-null too.
     */
    private void copyRanges(PropertyTree tree1, PropertyTree tree2, int fromPos, int toPos, int newStart, ArrayList values, BreakList stops) {
        for (RangeIndexIterator it = tree1.iteratorFrom(fromPos); it.hasNext(); ) {
            int currentPos = it.nextKey();
            if (currentPos < toPos) {
                ObjectList bucket = (ObjectList) it.next();
                int newPos = (currentPos + newStart) - fromPos;
                tree2.put(bucket, newPos);
                if (values != null) {
                    values.add(bucket);
                    stops.add(newPos);
                }
            } else
                return;
        }
    }

    /**
     * Puts each saved bucket back at the key that has the same index in stops.
     */
    private void restoreRanges(PropertyTree tree, ArrayList values, BreakList stops) {
        for (int i = 0, n = values.size(); i < n; i++) {
            ObjectList bucket = (ObjectList) values.get(i);
            int pos = stops.get(i);
            tree.put(bucket, pos);
        }
    }

    /**
     * Attaches value at the point pos. It starts a one-element list when the overlay has no key
     * there and otherwise appends to the existing list. Without an overlay it does nothing.
     */
    private void setOverlayValue(int pos, Serializable value) {
        if (this.overlay != null) {
            int keyPos = this.overlay.ceilingKey(pos);
            if (keyPos != pos) {
                ObjectList values = new ObjectList();
                values.add(value);
                this.overlay.put(values, pos);
            } else {
                ObjectList values = (ObjectList) this.overlay.get(pos);
                values.add(value);
            }
        }
    }

    /**
     * True only when the run of value found from start begins at start and ends at end, so
     * removeValue acts only on a whole extent.
     */
    private boolean matchesExtent(int start, int end, Serializable value) {
        Span span = new Span();
        findExtent(value, start, span);
        return span.getStart() == start && span.getEnd() == end;
    }

    /**
     * Returns the smallest base key at or after pos, which is the end of the run covering pos. A
     * negative answer from ceilingKey becomes Integer.MAX_VALUE, so callers that compare it with
     * positions treat a missing run as lying beyond every position.
     */
    private int positionOf(int pos) {
        int key = this.base.ceilingKey(pos);
        if (key < 0) {
            key = Integer.MAX_VALUE;
        }
        return key;
    }

    /**
     * Returns the shared empty list only while it is still empty, otherwise null.
     */
    static ObjectList getDefaultValue() {
        return defaultValue.isEmpty() ? defaultValue : null;
    }

    static ObjectList getFallbackValue() {
        return fallbackValue.isEmpty() ? fallbackValue : null;
    }

    final ObjectList getBucket(int pos) {
        ObjectList values = (ObjectList) this.base.get(pos);
        return values == null ? getDefaultValue() : values;
    }

    /**
     * Cursor over the base values at pos, followed by the overlay values attached at pos or by the
     * empty fallback when there are none.
     */
    public RunInfo listIteratorAt(int pos) {
        ObjectList firstBucket = getBucket(pos);
        ObjectList lastBucket;
        if (this.overlay != null && this.overlay.ceilingKey(pos) == pos) {
            lastBucket = (ObjectList) this.overlay.get(pos);
        } else {
            lastBucket = getFallbackValue();
        }
        return new ValueIterator(this, firstBucket, lastBucket);
    }

    /**
     * Scans base runs in key order and returns the first value the filter accepts. startPos is the
     * run's first position and endPos is its key plus one; for example, keys 4 and 9 with the
     * match in the second bucket give 5 to 10. Only when no base value matches is the overlay
     * scanned, which gives a point range. Returns null when nothing matches.
     */
    public Range find(IntervalFilter filter) {
        Range range = null;
        int start = 0;
        int end = 0;
        for (RangeIndexIterator it = this.base.iteratorFrom(0); it.hasNext(); ) {
            end = it.nextKey() + 1;
            ObjectList values = (ObjectList) it.next();
            for (int i = 0; i < values.size(); i++) {
                Serializable value = values.get(i);
                if (filter.matches(value)) {
                    range = new Range();
                    range.props = value;
                    range.startPos = start;
                    range.endPos = end;
                    break;
                }
            }
            if (range != null)
                break;
            start = end;
        }
        if (range == null && this.overlay != null) {
            for (RangeIndexIterator it = this.overlay.iteratorFrom(0); it.hasNext(); ) {
                int pos = it.nextKey();
                ObjectList values = (ObjectList) it.next();
                for (int i = 0; i < values.size(); i++) {
                    Serializable value = values.get(i);
                    if (filter.matches(value)) {
                        range = new Range();
                        range.props = value;
                        range.startPos = pos;
                        range.endPos = pos;
                        break;
                    }
                }
                if (range != null)
                    break;
            }
        }
        return range;
    }

    public Range getRange(Serializable value, int pos) {
        Span span = new Span();
        findExtent(value, pos, span);
        Range range = new Range();
        range.startPos = span.getStart();
        range.endPos = span.getEnd();
        range.props = value;
        return range;
    }

    /**
     * Deletes [start, start+len) and returns a ChangeSet holding what was removed. An earlier
     * change is extended only when the new span ends where that change began. For example,
     * changes.start 10 with length 3, followed by start 7 and len 3, becomes start 7 with length
     * 6. Otherwise null is returned and nothing is removed.
     */
    public ChangeSet rebuildChange(int start, int len, ChangeSet changes) {
        ArrayList oldValues = null;
        BreakList oldStops = null;
        int keptCount = 0;
        ChangeSet newChanges;
        if (changes != null) {
            if (start + len != changes.start) {
                newChanges = null;
                return newChanges;
            }
            changes.start = start;
            changes.length += len;
            oldValues = changes.values;
            oldStops = changes.positions;
            keptCount = changes.keptCount;
            // Fresh lists are swapped in so that the new entries go ahead of the old ones in each
            // part, with overlay entries still before base entries.
            changes.values = new ArrayList();
            changes.positions = new BreakList();
            newChanges = changes;
        } else {
            changes = new ChangeSet();
            changes.start = start;
            changes.length = len;
            newChanges = changes;
        }
        int endPos = start + len;
        if (this.overlay != null) {
            newChanges.collectRanges(this.overlay, start, endPos);
            if (oldValues != null) {
                for (int i = 0; i < keptCount; i++) {
                    Object value = oldValues.get(i);
                    newChanges.values.add(value);
                    int pos = oldStops.get(i);
                    newChanges.positions.add(pos);
                }
            } else {
                // For a new change, the overlay list keyed exactly at endPos is also recorded, as
                // a copy so that later edits to the live list do not alter the saved one.
                int key = this.overlay.ceilingKey(endPos);
                if (key == endPos) {
                    ObjectList value = (ObjectList) this.overlay.get(endPos);
                    newChanges.values.add(value.copy());
                    newChanges.positions.add(endPos);
                }
            }
            newChanges.keptCount = newChanges.values.size();
        }
        newChanges.collectRanges(this.base, start, endPos);
        if (oldValues != null) {
            for (int i = keptCount, n = oldValues.size(); i < n; i++) {
                Object value = oldValues.get(i);
                newChanges.values.add(value);
                int pos = oldStops.get(i);
                newChanges.positions.add(pos);
            }
        }
        removeRange(start, len);
        return newChanges;
    }

    /**
     * Builds one Range per distinct value, keyed by the value's equals and hashCode. Each range
     * runs from the first position of the first run holding the value to one past the key of the
     * last such run, even across gaps; for example, a value in runs [0,4] and [10,14] gets 0 to
     * 15. Returns null when an overlay value was already seen.
     */
    public Collection getRanges() {
        HashMap map = new HashMap();
        int start = 0;
        int end = 0;
        for (RangeIndexIterator it = this.base.iteratorFrom(0); it.hasNext(); ) {
            end = it.nextKey() + 1;
            ObjectList values = (ObjectList) it.next();
            for (int i = 0; i < values.size(); i++) {
                Serializable value = values.get(i);
                Range range = (Range) map.get(value);
                if (range == null) {
                    range = new Range();
                    map.put(value, range);
                    range.props = value;
                    range.startPos = start;
                }
                range.endPos = end;
            }
            start = end;
        }
        if (this.overlay != null) {
            for (RangeIndexIterator it = this.overlay.iteratorFrom(0); it.hasNext(); ) {
                int pos = it.nextKey();
                ObjectList values = (ObjectList) it.next();
                for (int i = 0; i < values.size(); i++) {
                    Serializable value = values.get(i);
                    if (map.get(value) != null) {
                        return null;
                    }
                    Range range = new Range();
                    map.put(value, range);
                    range.props = value;
                    range.startPos = pos;
                    range.endPos = pos;
                }
            }
        }
        return map.values();
    }

    /**
     * Deletes positions [pos, pos+size) from both trees. When a run ends inside the span, the run
     * before pos is first given its own key at pos-1 so it keeps its bucket. It is then merged
     * with the run after the span when the two buckets are equal.
     */
    void removeRange(int pos, int size) {
        int endPos = pos + size;
        this.modCount++;
        if (pos > 0) {
            int firstPos = positionOf(pos);
            if (firstPos < endPos) {
                int lastPos = positionOf(pos - 1);
                boolean larger = true;
                // pos-1 and pos share a run that ends inside the span, so that run is split at
                // pos-1. The merge check then runs only if another key also lies inside the span.
                if (lastPos == firstPos) {
                    ObjectList firstValues = getBucket(firstPos);
                    this.base.put(firstValues, pos - 1);
                    larger = positionOf(firstPos + 1) < endPos;
                }
                if (larger) {
                    lastPos = positionOf(pos - 1);
                    if (lastPos != pos - 1) {
                        throw new AssertionError();
                    } else {
                        ObjectList values1 = getBucket(pos - 1);
                        ObjectList values2 = getBucket(endPos);
                        if (values1.equals(values2)) {
                            this.base.clearRange(pos - 1, pos);
                        }
                    }
                }
            }
        }
        this.base.deleteRange(pos, endPos);
        if (this.overlay != null) {
            // Point values attached at pos are saved before the deletion. Afterwards they are
            // appended to whatever overlay list sits at pos, or put back as a copy, so they
            // survive the deletion.
            ObjectList values = null;
            int key = this.overlay.ceilingKey(pos);
            if (key == pos) {
                values = (ObjectList) this.overlay.get(pos);
            }
            this.overlay.deleteRange(pos, endPos);
            if (values != null) {
                key = this.overlay.ceilingKey(pos);
                if (key == pos) {
                    ObjectList newValues = (ObjectList) this.overlay.get(pos);
                    for (int i = 0; i < values.size(); i++) {
                        newValues.add(values.get(i));
                    }
                } else {
                    this.overlay.put(values.copy(), pos);
                }
            }
        }
    }

    /**
     * Adds value to every position in [start, end). A run that crosses start or end is first split
     * by putting a copy of its bucket at start-1 or end-1, so positions outside the range stay
     * unchanged. For example, one run keyed 9 with fillRange(3, 6, v) gets copies at 2 and 5, and
     * only the bucket keyed 5 receives v. An empty range adds an overlay point instead.
     */
    void fillRange(int start, int end, Serializable value) {
        if ((start != end || this.overlay != null) && start <= end) {
            if (start >= 0) {
                this.modCount++;
                if (start != end) {
                    if (start > 0) {
                        int firstPos = positionOf(start - 1);
                        if (firstPos >= start) {
                            ObjectList firstValues = getBucket(start);
                            ObjectList firstCopy = firstValues.copy();
                            this.base.put(firstCopy, start - 1);
                        }
                    }
                    if (end > 0) {
                        int lastPos = positionOf(end - 1);
                        if (lastPos >= end) {
                            ObjectList lastValues = getBucket(end);
                            ObjectList lastCopy = lastValues.copy();
                            this.base.put(lastCopy, end - 1);
                        }
                        RangeIndexIterator it = this.base.iteratorFrom(start);
                        int pos;
                        // Walks the runs from start and stops after the run whose key reaches
                        // end-1, which the split above made a boundary.
                        do {
                            if (!it.hasNext()) {
                                break;
                            }
                            pos = it.nextKey();
                            ObjectList values = (ObjectList) it.next();
                            values.add(value);
                        }
                        while (pos < end - 1);
                    }
                } else {
                    setOverlayValue(start, value);
                }
            }
        }
    }

    /**
     * Under the map's lock, acts only when the run covering pos ends at 2147483646 or later, or
     * when pos has no run. It splits at pos-1 as fillRange does and makes sure a key exists at
     * 2147483646. It adds value only when the bucket at pos is the very object stored at
     * 2147483646.
     */
    public void setValue(int pos, Serializable value) {
        synchronized (this) {
            this.modCount++;
            if (pos >= 0 && pos < 2147483647) {
                int firstPos = positionOf(pos);
                if (firstPos >= 2147483646) {
                    if (pos > 0) {
                        firstPos = positionOf(pos - 1);
                        if (firstPos >= pos) {
                            ObjectList firstValues = getBucket(pos);
                            ObjectList firstCopy = firstValues.copy();
                            this.base.put(firstCopy, pos - 1);
                        }
                    }
                    int oldLast = positionOf(2147483646);
                    if (oldLast == 2147483647) {
                        ObjectList lastValues = getBucket(2147483647);
                        ObjectList lastCopy = lastValues.copy();
                        this.base.put(lastCopy, 2147483646);
                    }
                    ObjectList prevValues = (ObjectList) this.base.get(pos);
                    ObjectList lastValues = (ObjectList) this.base.get(2147483646);
                    if (prevValues == lastValues) {
                        prevValues.add(value);
                    }
                }
            }
        }
    }

    public void copyFrom(IntervalMap src, int start, int end, int newPos) {
        copyFrom(src, start, end, newPos, null, null, null, null);
    }

    /**
     * Copies the overlay and base entries of src in [start, end) so they begin at newPos. The
     * overlay part is copied only when this map has an overlay. Non-null lists record what was
     * put, so that restore can replay it.
     */
    public void copyFrom(IntervalMap src, int start, int end, int newPos, ArrayList overValues, BreakList overStops, ArrayList baseValues, BreakList baseStops) {
        if (this.overlay != null) {
            copyRanges(src.overlay, this.overlay, start, end, newPos, overValues, overStops);
        }
        copyRanges(src.base, this.base, start, end, newPos, baseValues, baseStops);
    }

    /**
     * Writes into extent the first position and the length of the adjoining runs around pos that
     * hold value by identity. For example, keys 4, 9 and 14, with value only in the last two
     * buckets and pos 6, give start 5 and length 10. If the bucket at pos lacks value, extent is
     * left untouched.
     */
    public void findExtent(Serializable value, int pos, Span extent) {
        RangeIndexIterator it = this.base.iteratorFrom(pos);
        if (it.hasNext()) {
            ObjectList values = (ObjectList) it.next();
            if (values.containsIdentical(value)) {
                int end;
                ObjectList values2;
                RangeIndexIterator it2;
                int start;

                while (it.hasNext()) {
                    values = (ObjectList) it.next();
                    if (!values.containsIdentical(value)) {
                        it.previous();
                        break;
                    }
                }
                it.previous();
                end = it.nextKey();
                it2 = this.base.iteratorFrom(pos);
                while (it2.hasPrevious()) {
                    values2 = (ObjectList) it2.previous();
                    if (!values2.containsIdentical(value)) {
                        it2.next();
                        break;
                    }
                }
                start = this.base.lowerKey(it2.nextKey()) + 1;
                extent.set(start, end - start + 1);
            }
        }
    }

    public void restore(ArrayList overValues, BreakList overStops, ArrayList baseValues, BreakList baseStops) {
        if (this.overlay != null) {
            restoreRanges(this.overlay, overValues, overStops);
        }
        restoreRanges(this.base, baseValues, baseStops);
    }

    /**
     * Returns one past the nearest key below pos, which is the first position of the segment
     * holding pos. With an overlay, the nearer key of the two trees counts, and an overlay point
     * at pos returns pos itself. For example, base keys 4 and 9 with pos 7 give 5.
     */
    public int getRangeEnd(int pos) {
        int end;
        if (this.overlay == null) {
            end = this.base.lowerKey(pos) + 1;
        } else {
            int key = this.overlay.ceilingKey(pos);
            if (key != pos) {
                end = Math.max(this.overlay.lowerKey(pos), this.base.lowerKey(pos)) + 1;
            } else {
                end = pos;
            }
        }
        return end;
    }

    public PropertyRange iterator() {
        return new SpanIterator(this, 0, Integer.MAX_VALUE);
    }

    public PropertyRange rangeIterator(int start, int end) {
        return new SpanIterator(this, start, end);
    }

    /**
     * Removes value from [start, end) only when that span is exactly its extent. It takes value
     * out of each run up to the one keyed at or past end-1, then merges the runs at end-1 and
     * start-1 with their neighbours when the buckets have become equal. An empty span affects only
     * an overlay point at start.
     */
    void removeValue(int start, int end, Serializable value) {
        if (start != end) {
            if (!this.matchesExtent(start, end, value)) {
                return;
            }
            boolean exhausted = true;
            for (RangeIndexIterator it = this.base.iteratorFrom(start); it.hasNext(); ) {
                int pos = it.nextKey();
                ObjectList values = (ObjectList) it.next();
                values.remove(value);
                if (pos >= end - 1) {
                    exhausted = false;
                    break;
                }
            }
            if (!exhausted) {
                if (end > 0) {
                    int pos = this.positionOf(end - 1);
                    if (pos == end - 1) {
                        ObjectList lastValues = this.getBucket(end - 1);
                        ObjectList nextValues = this.getBucket(end);
                        if (lastValues.equals(nextValues)) {
                            this.base.clearRange(end - 1, end);
                        }
                        if ((start == 0 || this.positionOf(start - 1) == start - 1) && start > 0) {
                            lastValues = this.getBucket(start - 1);
                            nextValues = this.getBucket(start);
                            if (lastValues.equals(nextValues)) {
                                this.base.clearRange(start - 1, start);
                            }
                        }
                    }
                }
                return;
            }
            // running out of base entries falls through to the overlay cleanup
        }
        if (this.overlay != null && this.overlay.ceilingKey(start) == start) {
            ObjectList values = (ObjectList) this.overlay.get(start);
            if (values.size() > 1) {
                values.remove(value);
            } else if (values.size() == 1 && values.get(0) == value) {
                this.overlay.clearRange(start, start + 1);
            }
        }
    }

    /**
     * Under the lock, acts only when the run covering pos ends at 2147483646 and holds value. If
     * pos-1 has no key, a copy that still holds value is put at pos-1 first. Otherwise, if the
     * previous run lacks value, value becomes an overlay point at pos. A run left empty has its
     * key cleared.
     */
    public void removeValueAt(int pos, Serializable value) {
        synchronized (this) {
            this.modCount++;
            if (pos >= 0) {
                int bottomPos = this.positionOf(pos);
                if (bottomPos == 2147483646) {
                    ObjectList values = (ObjectList) this.base.get(pos);
                    if (values.containsIdentical(value)) {
                        if (pos != 0) {
                            int nextPos = this.base.ceilingKey(pos - 1);
                            if (nextPos >= pos) {
                                ObjectList firstCopy = values.copy();
                                this.base.put(firstCopy, pos - 1);
                                values.remove(value);
                            } else {
                                values.remove(value);
                                ObjectList prevValues = (ObjectList) this.base.get(pos - 1);
                                if (!prevValues.containsIdentical(value)) {
                                    this.setOverlayValue(pos, value);
                                    if (prevValues.equals(values)) {
                                        this.base.clearRange(pos - 1, pos);
                                    }
                                }
                            }
                        } else {
                            this.setOverlayValue(0, value);
                            values.remove(value);
                        }
                        if (values.isEmpty()) {
                            this.base.clearRange(2147483646, 2147483647);
                        }
                    }
                }
            }
        }
    }

    /**
     * Distance from pos to the next boundary. Without an overlay it is key - pos + 1. With one it
     * is the nearer of the next overlay key and the run end plus one, or 1 when a point sits at
     * pos. It is -1 when no key lies ahead. For example, base key 9, overlay key 6 and pos 3 give
     * min(6, 10) - 3 = 3.
     */
    public int lengthAt(int pos) {
        int len = -1;
        if (this.overlay == null) {
            int key = this.base.ceilingKey(pos);
            if (key >= 0) {
                len = (key - pos) + 1;
            }
        } else {
            int overKey = this.overlay.ceilingKey(pos);
            if (overKey != pos) {
                int baseKey = this.base.ceilingKey(pos);
                if (baseKey >= 0) {
                    int nextPos = baseKey + 1;
                    if (overKey < 0) {
                        len = nextPos - pos;
                    } else {
                        len = Math.min(overKey, nextPos) - pos;
                    }
                } else if (overKey >= 0) {
                    len = overKey - pos;
                }
            } else {
                len = 1;
            }
        }
        return len;
    }

    /**
     * Opens len positions at newStart by shifting the base keys. Without keepEmpty, when a run
     * ends right before newStart, the inserted positions get the intersection of the neighbouring
     * buckets. If the following bucket holds all of the previous one and more, the previous run
     * instead grows over the inserted positions. An insertion at 0 gets an empty run.
     */
    public void insertRange(int newStart, int len) {
        this.modCount++;
        this.base.shiftKey(newStart, len);
        if (!this.keepEmpty) {
            if (newStart != 0) {
                int nextPos = this.positionOf(newStart - 1);
                if (nextPos < newStart) {
                    ObjectList prevValues = this.getBucket(newStart - 1);
                    ObjectList currValues = this.getBucket(newStart);
                    if (!prevValues.containsAll(currValues)) {
                        if (!currValues.containsAll(prevValues)) {
                            prevValues = prevValues.intersect(currValues);
                        } else {
                            this.base.clearRange(newStart - 1, newStart);
                        }
                        this.base.put(prevValues, newStart + len - 1);
                    }
                }
            } else {
                ObjectList currValues = this.getBucket(0);
                if (!currValues.isEmpty()) {
                    currValues = new ObjectList();
                    this.base.put(currValues, len - 1);
                }
            }
        }
        if (this.overlay != null) {
            // Overlay keys shift only from newStart+1, so a point at newStart stays before the
            // inserted positions.
            this.overlay.shiftKey(newStart + 1, len);
        }
    }

    public boolean isEmpty() {
        return this.base.isEmpty() && (this.overlay == null || this.overlay.isEmpty());
    }

    /**
     * An overlay point at pos is always a boundary, while position 0 and a pos inside the same run
     * as pos-1 never are. Otherwise the buckets of pos-1 and pos are compared through a
     * FilteredValueIterator that uses pos-1's bucket as the filter.
     */
    public boolean hasBoundaryAt(int pos) {
        if (this.overlay != null && this.overlay.ceilingKey(pos) == pos) {
            return true;
        } else if (pos == 0) {
            return false;
        } else if (this.base.ceilingKey(pos - 1) >= pos) {
            return false;
        } else {
            FilteredValueIterator it = new FilteredValueIterator(this, this.getBucket(pos - 1), this.getBucket(pos), getFallbackValue());
            do {
                if (!it.hasNext()) {
                    return false;
                }
            } while (!it.crossesBucket());
            return true;
        }
    }

    /**
     * True when the base bucket at pos is non-empty or when an overlay point exists at pos.
     */
    public boolean isPresent(int pos) {
        return !this.getBucket(pos).isEmpty() || this.overlay != null && this.overlay.ceilingKey(pos) == pos;
    }
}
