/*
 * Walks the layout model for a layout pass, keeping a paragraph context and a character context in
 * step with the current position. It also holds the style items of the current run, with two flags
 * per item. seek must be called first: it loads both contexts and the first group from the model's
 * span. advance then jumps to the next point where a paragraph, a character range or a run starts.
 * After each move the three boolean getters tell the caller which of the three was reloaded.
 */
package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.fonts.BucketCursor;
import com.lanrobex.sdk.word.demo.office.word.fonts.PropertyRange;
import com.lanrobex.sdk.word.demo.office.word.properties.CharacterPropertyCursor;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.util.Vector;

/**
 * Steps through the model, tracking the current paragraph and character
 * property ranges and the items of the current run.
 */
public class ScanCursor implements ScanSource {
    /**
     * Remaining groups from the model's span; each next() yields a BucketCursor whose items become
     * the current run.
     */
    private PropertyRange pending;
    private int index;
    private Vector items;
    private Vector leadingFlags;
    private Vector trailingFlags;
    private LayoutModel owner;
    private ParagraphContext lengths = new ParagraphContext();
    private CharacterPropertyCursor counts = new CharacterPropertyCursor();
    private boolean atEnd;
    private boolean changed;
    private boolean overflow;

    public ScanCursor(LayoutModel owner) {
        this.owner = owner;
    }

    /**
     * Once the span is exhausted the lists are emptied, so size() reports 0 rather than stale
     * items.
     */
    private void refill() {
        if (pending == null || !pending.hasNext()) {
            if (items != null) {
                items.removeAllElements();
                leadingFlags.removeAllElements();
                trailingFlags.removeAllElements();
            }
            return;
        }
        if (items == null) {
            items = new Vector();
            leadingFlags = new Vector();
            trailingFlags = new Vector();
        }
        loadItems();
    }

    private void loadLengths() {
        lengths.updateParagraph(owner.getProperties(), owner, index);
    }

    private void loadCounts() {
        counts.setPosition(owner.getProperties(), owner, index);
    }

    private void loadItems() {
        items.removeAllElements();
        leadingFlags.removeAllElements();
        trailingFlags.removeAllElements();

        // Each item gets its two flags at the same index, so getItem(i), isLeading(i) and
        // isTrailing(i) describe one item; isFilteredOut feeds isLeading and crossesBucket feeds
        // isTrailing.
        BucketCursor bc = (BucketCursor) pending.next();
        while (bc.hasNext()) {
            trailingFlags.add(bc.crossesBucket() ? Boolean.TRUE : Boolean.FALSE);
            leadingFlags.add(bc.isFilteredOut() ? Boolean.TRUE : Boolean.FALSE);
            items.add(bc.next());
        }
    }

    @Override
    public int size() {
        return items != null ? items.size() : 0;
    }

    @Override
    public StyleProperties getItem(int index) {
        return (StyleProperties) items.elementAt(index);
    }

    public ParagraphContext getLengths() {
        return lengths;
    }

    @Override
    public boolean isLeading(int index) {
        return ((Boolean) leadingFlags.elementAt(index)).booleanValue();
    }

    public CharacterPropertyCursor getCounts() {
        return counts;
    }

    @Override
    public boolean isTrailing(int index) {
        return ((Boolean) trailingFlags.elementAt(index)).booleanValue();
    }

    public LayoutModel getOwner() {
        return owner;
    }

    /**
     * Every context is reloaded here, so all three flags are set to true for the caller.
     */
    public void seek(int newPos) {
        index = newPos;
        changed = true;
        loadLengths();
        overflow = true;
        loadCounts();
        atEnd = true;
        pending = owner.getSpan(index, owner.size());
        refill();
    }

    public int getIndex() {
        return index;
    }

    public boolean isAtEnd() {
        return atEnd;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isOverflow() {
        return overflow;
    }

    /**
     * The next stop is one past whichever ends first, the paragraph or the character range, unless
     * the next run starts at or before that point, in which case the cursor jumps to that run.
     * With paragraph end 9, character end 4 and the next run at 20, index becomes 5 and only the
     * character context reloads, so only overflow is true. With the next run at 3, index becomes
     * 3, the run's items load and neither context reloads.
     */
    public void advance() {
        int lp = lengths.getEndPos();
        int gp = counts.getSpanEnd();
        int newCp = (pending != null && pending.hasNext()) ? pending.nextPosition() : Integer.MAX_VALUE;
        index = Math.min(lp, gp) + 1;
        atEnd = (newCp <= index);
        if (atEnd) {
            index = newCp;
            loadItems();
        }
        changed = (index > lp);
        if (changed) {
            loadLengths();
        }
        overflow = (index > gp);
        if (overflow) {
            loadCounts();
        }
    }

}
