/*
 * Keeps a tree of layout nodes in step with a document model. As the model's observer, it queues
 * each insert, delete, change, full sync and batch bracket as a ChangeRecord, and marks the
 * affected offsets dirty in a SpanList. A LayoutWorker thread drains that queue through
 * flushPending, which hands inserts and deletes to a ContentFiller and a RangeRemover, and then
 * lays out the dirty spans through the BaseLayout policy. The lock monitor guards the queue and
 * the paused/working/running handshake with the worker. The instance monitor guards the tree and
 * the span list for the query methods, which walk the tree with BlockCursors. The callbacks resume
 * the worker only when no batch is open.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.word.BackgroundCounter;
import com.lanrobex.sdk.word.demo.office.word.layout.ChangeListener;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.Cell;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutException;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.RootNode;
import com.lanrobex.sdk.word.demo.office.word.table.TableBox;
import com.lanrobex.sdk.word.demo.office.word.table.CellCursor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;

import junit.framework.Assert;

/**
 * Maintains the RootNode and applies queued document changes to it.
 */
public class LayoutCache implements ChangeListener {
    /**
     * Count of beginBatch calls not yet matched by endBatch. The callbacks resume the worker only
     * when this is zero, so records queued inside a batch wait for the outermost endBatch.
     */
    int batchDepth;
    private BackgroundCounter scheduler;
    /**
     * ChangeRecords in the order they will be applied. The callbacks reorder and shift entries
     * under lock so that later positions stay consistent; flushPending applies the entries and
     * clears the list.
     */
    ArrayList pendingOps;
    /**
     * Offset ranges that still need layout. The callbacks mark or shift ranges, the worker lays
     * out the range around position, and each range is removed once it has been laid out.
     */
    protected SpanList offsets;
    protected WordDocument document;
    protected LayoutModel host;
    protected BaseLayout policy;
    protected LayoutNode root;
    /**
     * Held weakly so the cache does not keep its listener reachable. notifyRange skips the call
     * once the listener has been collected or release has cleared this field.
     */
    protected WeakReference listenerRef;
    protected LayoutWorker worker;
    /**
     * Worker handshake: paused asks the worker to wait, working is true while the worker runs
     * between waits, and clearing running makes the worker return.
     */
    Object lock;
    boolean running;
    boolean working;
    boolean paused;
    /**
     * Offset the worker lays out first; setPosition moves it.
     */
    int position;
    /**
     * Set from root.getLength() after each change is applied, so it holds the length the tree
     * covers. A sync record longer than this grows the tree.
     */
    int totalHeight;
    private ContentFiller insertProcessor;
    private RangeRemover deleteProcessor;
    private ListNumberer trailProcessor;

    public LayoutCache(WordDocument inDoc,
                       LayoutModel inModel,
                       BaseLayout inPolicy,
                       LayoutRangeListener listener) {
        this.pendingOps = new ArrayList<>();
        this.offsets = new SpanList();
        this.worker = new LayoutWorker(this);
        this.lock = new Object();
        this.running = true;
        this.working = false;
        this.paused = false;
        this.position = 0;
        this.insertProcessor = new ContentFiller();
        this.deleteProcessor = new RangeRemover();
        this.trailProcessor = new ListNumberer();
        this.document = inDoc;
        this.host = inModel;
        this.policy = inPolicy;
        this.policy.attach(this);
        this.root = new RootNode();
        this.listenerRef = new WeakReference(listener);
        this.host.addObserver(this);
        this.batchDepth = 0;
        // Queues a SYNC record for the model's full size, so the first flush grows the empty tree
        // over the existing content. pause() returns at once here because the worker has not
        // started and working is still false.
        this.onUpdate();
        this.scheduler = new BackgroundCounter(inModel, this);
        this.worker.start();
        this.scheduler.start();
    }

    /**
     * Height between two offsets under node. When one child holds both offsets, the method
     * recurses into that child. Otherwise it sums three parts: the part of the first child below
     * start, the children strictly between, and the part of the last child above end. Equal
     * offsets, and a node of type 0, give 0.
     */
    protected static int measureBetween(int start, int end, LayoutNode node) {
        if (start != end) {
            if (node.getType() == 0)
                return 0;
            else {
                int result;
                LayoutNode node1;
                int measure1;
                synchronized (node) {
                    BlockCursor c1 = node.iteratorAt(start);
                    BlockCursor c2 = node.iteratorAt(end);
                    LayoutNode n1 = (LayoutNode) c1.next();
                    LayoutNode n2 = null;
                    if (c2.hasNext())
                        n2 = (LayoutNode) c2.next();
                    node1 = n2;
                    // Rebases both offsets onto the children the two cursors point at.
                    start -= c1.getCursorLength();
                    end -= c2.getCursorLength();
                    if (n1 == node1)
                        result = measureBetween(start, end, n1);
                    else {
                        // Children strictly between: for example, with n1 at height 10, n1 20 tall
                        // and n2 at height 50, this gives 50 - 10 - 20 = 20.
                        measure1 = c2.getCursorHeight() - c1.getCursorHeight() - n1.getHeight();
                        result = measureToEdge(start, n1, false) + measure1;
                        if (node1 != null)
                            result += measureToEdge(end, node1, true);
                    }
                }
                return result;
            }
        }
        return 0;
    }

    /**
     * Descends from root along offset count. With before true, it adds at each level the height
     * above the child that holds the offset, giving the distance from the top of root. With before
     * false, it adds the height below that child, giving the distance to the bottom. For example,
     * a node 100 tall whose child starts at 30 and is 40 tall adds 30 when before is false. Where
     * the descent stops, the last node's full height is added, except when iteratorAt returns null
     * and before is true.
     */
    protected static int measureToEdge(int count, LayoutNode root, boolean before) {
        int result = 0;
        synchronized (root) {
            int offset;
            LayoutNode node1;
            LayoutNode node2;
            for (node2 = root; ; node2 = node1) {
                BlockCursor c = node2.iteratorAt(count);
                if (c == null) {
                    if (!before)
                        result += node2.getHeight();
                    break;
                }
                if (!c.hasNext()) {
                    if (!before) {
                        result += node2.getHeight();
                        break;
                    }
                    result += node2.getHeight();
                    break;
                }
                node1 = (LayoutNode) c.next();
                offset = c.getCursorLength();
                count -= offset;
                if (before)
                    result += c.getCursorHeight();
                else
                    result += node2.getHeight() - c.getCursorHeight() - node1.getHeight();
            }
        }
        return result;
    }

    /**
     * path runs from root to leaf. The first loop requires every cursor to have a next node and
     * finds the shallowest level pointing at a table (type 2). Below that table, the path is
     * folded away: offset receives the summed cursor lengths, col receives the column of the cell
     * directly inside the table, and the return value sums the cursor heights. A cell level (type
     * 3) adds the leftOffset carried from the cell below it instead of its own cursor height. With
     * no table on the path, the path is unchanged, 0 is returned, offset is 0 and col is -1.
     */
    private int collectPath(List path, IntHolder offset, IntHolder col) throws LayoutException {
        int table = -1;
        offset.value = 0;
        col.value = -1;
        int idx;
        int idxError;
        int cellOfs;
        int ofs;
        int size = path.size();
        for (idxError = size - 1; idxError >= 0; idxError--) {
            BlockCursor c = (BlockCursor) path.get(idxError);
            if (!c.hasNext())
                throw new LayoutException("Path points to nowhere");
            if (c.peek().getType() == 2)
                table = idxError;
        }

        if (table < 0)
            return 0;
        cellOfs = 0;
        ofs = 0;
        for (idx = size - 1; idx > table; idx--) {
            BlockCursor c = (BlockCursor) path.get(idx);
            LayoutNode node = c.peek();
            offset.value += c.getCursorLength();
            int nextCellOfs;
            if (node.getType() != 3) {
                ofs += c.getCursorHeight();
                nextCellOfs = cellOfs;
            } else {
                TableBox tbl = (TableBox) ((BlockCursor) path.get(idx - 1)).peek();
                col.value = tbl.columnOfCursor((CellCursor) c);
                nextCellOfs = tbl.leftOffset((CellCursor) c);
                ofs += cellOfs;
            }
            // Removing these levels leaves the path ending at the table's cursor, which
            // computeSpan reads next.
            path.remove(idx);
            cellOfs = nextCellOfs;
        }

        return ofs;
    }

    /**
     * Finds the offset lying y units below offset x. The method steps forward through the leaves
     * after x, subtracting each leaf's height from y and adding its length to lastY. It enters a
     * table at the cell that y falls in. When a leaf run is used up, it climbs back through the
     * enclosing table via moveCursor. It succeeds only on a HyperlinkField leaf, and stores the
     * leftover distance in xofs. The outer loop runs only while node is a RootNode.
     */
    private int findOffset(int x, int y, IntHolder xofs) throws LayoutException
    {
        IntHolder vofs = new IntHolder();
        List path = getPath(x, vofs);
        // getPath leaves x's remainder inside the deepest node in vofs, so lastY starts at that
        // node's beginning.
        int lastY = x - vofs.value;
        ListIterator li = path.listIterator(path.size());
        BlockCursor cursor = (BlockCursor)li.previous();
        BlockCursor parentLevelCursor = null;
        LayoutNode node = root;
        if(li.hasPrevious())
        {
            parentLevelCursor = (BlockCursor)li.previous();
            node = (LayoutNode)parentLevelCursor.next();
        }

        while(node != null && node instanceof RootNode)
        {
            while(cursor.hasNext())
            {
                LayoutNode leaf = (LayoutNode)cursor.next();
                int leafLength = leaf.getHeight();
                if(!cursor.hasNext())
                    try
                    {
                        // The last child's extent reaches the parent's bottom, so space below it
                        // belongs to it. If a concurrent change makes this throw, the child's own
                        // height is kept.
                        leafLength = node.getHeight() - cursor.getCursorHeight();
                    }
                    catch(ConcurrentModificationException e) { }
                // For example, with y 25 and leaf heights 10 and 20: the first leaf is passed and
                // y becomes 15, then the second leaf holds the point.
                if(y < leafLength)
                {
                    if(leaf instanceof TableBox)
                    {
                        TableBox table = (TableBox)leaf;
                        // Continues inside the cell that holds y, with y taken relative to that
                        // cell's first child.
                        BlockCursor subCursor = table.cursorAtWidth(y);
                        LayoutNode xoffsetParent = (LayoutNode)subCursor.next();
                        int yNext = y - subCursor.getCursorHeight();
                        lastY += subCursor.getCursorLength();
                        cursor = xoffsetParent.iteratorAt(0);
                        int xNext = yNext - cursor.getCursorHeight();
                        y = xNext;
                        node = xoffsetParent;
                        continue;
                    }
                    if(!(leaf instanceof HyperlinkField))
                        throw new AssertionError();
                    if(xofs != null)
                        xofs.value = y;
                    return lastY;
                }
                lastY += leaf.getLength();
                y -= leafLength;
            }
            // Running past the last leaf with no enclosing level means y reaches beyond the
            // content.
            if(parentLevelCursor == null)
                throw new LayoutException("y offset is too large");
            if(li.hasPrevious())
            {
                cursor = (BlockCursor)li.previous();
                LayoutNode tbl = (LayoutNode)cursor.next();
                if(!(tbl instanceof TableBox))
                    throw new AssertionError();
                TableBox table = (TableBox)tbl;
                vofs.value = y;
                parentLevelCursor.previous();
                // A null from moveCursor makes the walk leave the table: y and lastY are adjusted
                // past it and the search goes one level up. Otherwise the walk goes on in the cell
                // that moveCursor reached.
                if(table.moveCursor((CellCursor)parentLevelCursor, vofs) == null)
                {
                    y -= table.offsetOfCursor((CellCursor)parentLevelCursor);
                    lastY += (table.getLength() - parentLevelCursor.getCursorLength()) - node.getLength();
                    if(li.hasPrevious())
                    {
                        parentLevelCursor = (BlockCursor)li.previous();
                        node = (LayoutNode)parentLevelCursor.next();
                    } else
                    {
                        node = root;
                        parentLevelCursor = cursor;
                    }
                    continue;
                }
                BlockCursor cellCursor = parentLevelCursor;
                parentLevelCursor = cursor;
                node = tbl;
                cursor = cellCursor;
                continue;
            }
            cursor = parentLevelCursor;
        }
        throw new LayoutException("y offset is too large");
    }

    /**
     * Mirror of findOffset for a distance y above x. The method steps backward through leaves,
     * subtracting cell bottom padding before comparing heights, enters tables from their far side,
     * and climbs out through moveCursor with the distance negated. The result is the start offset
     * of the HyperlinkField reached; xofs receives -y.
     */
    private int findOffsetBackward(int x, int y, IntHolder xofs) throws LayoutException
    {
        IntHolder vofs = new IntHolder();
        List path = getPath(x, vofs);
        int lastY = x - vofs.value;
        ListIterator li = path.listIterator(path.size());
        BlockCursor cursor = (BlockCursor)li.previous();
        BlockCursor parentLevelCursor = null;
        LayoutNode node = root;
        BlockCursor lastCursor;
        if(li.hasPrevious())
        {
            parentLevelCursor = (BlockCursor)li.previous();
            node = (LayoutNode)parentLevelCursor.next();
        }
        while(node != null)
        {
            while(cursor.hasPrevious())
            {
                LayoutNode leaf = (LayoutNode)cursor.previous();
                if(leaf.getType() == 3)
                    y -= ((Cell)leaf).getBottomPadding();
                int leafWidth = leaf.getHeight();
                // For example, with y 12 and a previous leaf 10 tall: y becomes 2 and lastY drops
                // by that leaf's length.
                if(y >= leafWidth)
                {
                    y -= leafWidth;
                    lastY -= leaf.getLength();
                    continue;
                }
                if(leaf instanceof TableBox)
                {
                    TableBox table = (TableBox)leaf;
                    int rowHeight = leaf.getLength();
                    BlockCursor subCursor = table.cursorAtWidth(leafWidth - y);
                    LayoutNode xoffsetParent = (LayoutNode)subCursor.next();
                    y -= leafWidth - cursor.getCursorHeight() - xoffsetParent.getHeight();
                    lastY -= rowHeight - cursor.getCursorLength() - xoffsetParent.getLength();
                    cursor = xoffsetParent.iteratorAt(xoffsetParent.getLength());
                    continue;
                }
                Assert.assertTrue(leaf instanceof HyperlinkField);
                if(xofs != null)
                    xofs.value = -y;
                return lastY - leaf.getLength();
            }
            if(parentLevelCursor == null)
                throw new LayoutException("y offset is too large");
            if(li.hasPrevious())
            {
                lastCursor = (BlockCursor)li.previous();
                node = (LayoutNode)lastCursor.next();
            } else
            {
                lastCursor = parentLevelCursor;
            }
            // When the walk climbs out of a leaf run, the enclosing node must be a TableBox.
            TableBox table = (TableBox)node;
            vofs.value = -y;
            BlockCursor cellCursor = table.moveCursor((CellCursor)parentLevelCursor, vofs);
            if(cellCursor == null)
            {
                y -= table.leftOffset((CellCursor)parentLevelCursor);
                lastY -= parentLevelCursor.getCursorLength();
                if(li.hasPrevious())
                {
                    parentLevelCursor = (BlockCursor)li.previous();
                    node = (LayoutNode)parentLevelCursor.next();
                } else
                {
                    node = root;
                    parentLevelCursor = null;
                }
                cursor = lastCursor;
            } else
            {
                // moveCursor found another cell: the walk continues from that cell's end, using
                // the distance moveCursor left in vofs.
                y = -vofs.value;
                node = (LayoutNode)cellCursor.next();
                lastY += (cellCursor.getCursorLength() + node.getLength()) - parentLevelCursor.getCursorLength();
                cursor = node.iteratorAt(node.getLength());
                parentLevelCursor = lastCursor;
            }
        }
        throw new LayoutException("y offset is too large");
    }

    /**
     * Called by the worker after each laid-out span while it holds neither monitor.
     */
    final void notifyRange(int start, int end) {
        LayoutRangeListener listener = null;
        if (listenerRef != null)
            listener = (LayoutRangeListener) listenerRef.get();
        if (listener != null)
            listener.onRangeUpdated(start, end);
    }

    /**
     * Wakes the worker waiting in its paused loop.
     */
    private void resume() {
        synchronized (lock) {
            this.paused = false;
            lock.notifyAll();
        }
    }

    /**
     * Sets paused and releases the policy, then waits until the worker clears working. Callers
     * usually already hold lock; wait releases every hold of the monitor, so the worker can still
     * acquire it and acknowledge. Interrupts are ignored, and the wait continues.
     */
    private void pause() {
        synchronized (lock) {
            this.paused = true;
            if (policy != null)
                policy.release();
        }
        synchronized (lock) {
            while (this.working)
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {
                }
        }
    }

    /**
     * A negative y asks for the offset -y units above x.
     */
    public int locate(int x, int y, IntHolder xofs) throws LayoutException {
        synchronized (this) {
            if (y < 0)
                return findOffsetBackward(x, -y, xofs);
            else
                return findOffset(x, y, xofs);
        }
    }

    /**
     * Walks forward from start over pendingHeight plus start's vertical offset inside its
     * enclosing table, skipping each node whose height fits. It descends into the first node that
     * does not fit. For a table, it uses the cell picked by columnAtOffset and
     * cursorAtOffsetWithInfo, with availHeight narrowed to that cell. For any other node, it uses
     * subIterator. It returns the offset where the walk stops and leaves the unused amount in
     * consumed.
     */
    public int computeSpan(HeightSource source,
                           int start,
                           int availHeight,
                           int pendingHeight,
                           IntHolder consumed) throws LayoutException {
        IntHolder ofs = new IntHolder();
        List path = getPath(start, ofs);
        consumed.value = 0;
        int lastY = start - ofs.value;
        IntHolder x = new IntHolder();
        int startWidth = collectPath(path, ofs, x);
        // start now points at the node the table-level cursor is on, because the lengths
        // collectPath removed are subtracted.
        start = lastY - ofs.value;
        int startCol = x.value;
        BlockCursor cursor = (BlockCursor) path.get(path.size() - 1);
        int remaining = pendingHeight + startWidth;
        int width = 0;
        boolean indented = false;
        LayoutNode node = null;
        while (true) {
            if (cursor.hasNext()) {
                node = cursor.peek();
                width = node.getHeight();
                // When start lay inside a table cell, a table counts only its widthFrom that
                // column.
                if ((startCol >= 0) && (node.getType() == 2))
                    width = ((TableBox) node).widthFrom(startCol);
                // For example, with remaining 30 and a node 20 tall: the node is skipped, start
                // moves past its length and remaining becomes 10.
                if (remaining >= width) {
                    start += node.getLength();
                    cursor.next();
                    remaining -= width;
                    continue;
                }
                if (node.getType() == 2) {
                    if (!indented) {
                        // Added for the first table only, and not after the walk has descended
                        // into a non-table node.
                        availHeight += source.heightOf(node);
                        indented = true;
                    }
                    if (startCol <= 0)
                        startCol = 0;
                    TableBox tbl = (TableBox) node;
                    BlockCursor c = tbl.cursorAtOffsetWithInfo(tbl.columnAtOffset(remaining), availHeight, x);
                    int col = tbl.columnOfCursor((CellCursor) c);
                    start += c.getCursorLength();
                    int ofs1 = availHeight - x.value;
                    node = c.peek();
                    // Narrows the limit to the chosen cell and makes remaining relative to the
                    // cell's content: the column start and top padding are removed.
                    availHeight = ofs1 - ((Cell) node).getLeftPadding();
                    remaining = remaining - tbl.columnStart(col) - ((Cell) node).getTopPadding();
                    cursor = node.iteratorAt(0);
                    startCol = -1;
                    continue;
                }
                indented = true;
                // subIterator positions inside node for the given limits. If it yields nothing,
                // the walk stops at start with remaining as consumed.
                cursor = node.subIterator(availHeight, remaining);
                if ((cursor != null) && (cursor.hasNext())) {
                    start += cursor.getCursorLength();
                    remaining -= cursor.getCursorHeight();
                    continue;
                }
                consumed.value = remaining;
                x.value = start;
            } else {
                // The cursor ran out, and node and width still hold the last node peeked. The walk
                // steps back over that node and returns its height plus the leftover as consumed.
                x.value = start - node.getLength();
                consumed.value = width + remaining;
            }
            return x.value;
        }
    }

    /**
     * Returns the top-level child at offset, or null when there is no root or no such child.
     */
    public LayoutNode getNodeAt(int offset) {
        synchronized (this) {
            if (root != null) {
                BlockCursor cursor = root.iteratorAt(offset);
                if ((cursor != null) && (cursor.hasNext()))
                    return cursor.peek();
            }

            return null;
        }
    }

    /**
     * Returns one cursor per tree level from the root down, each placed before the child holding
     * offset. rem receives offset relative to the deepest node. The list is empty when the root is
     * null or offset lies past the content.
     */
    public List getPath(int offset, IntHolder rem) {
        synchronized (this) {
            ArrayList list = new ArrayList();
            LayoutNode node = root;
            if (node != null) {
                BlockCursor pc = node.iteratorAt(offset);
                while ((pc != null) && (pc.hasNext())) {
                    list.add(pc);
                    node = (LayoutNode) pc.next();
                    // next then previous reads the child but leaves the cursor before it, which
                    // collectPath and the locate walks rely on.
                    pc.previous();
                    offset -= pc.getCursorLength();
                    pc = node.iteratorAt(offset);
                }
                if (rem != null)
                    rem.value = offset;
            }
            return list;
        }
    }

    /**
     * Does not pause the worker first. Resuming at depth zero lets the worker apply the whole
     * batch at once.
     */
    @Override
    public void endBatch() {
        synchronized (lock) {
            ChangeRecord change = new ChangeRecord();
            change.kind = ChangeRecord.KIND_END;
            pendingOps.add(change);
            batchDepth--;
            if (batchDepth == 0)
                resume();
        }
    }

    /**
     * Marks everything from one position before start to the model's size as dirty, for example
     * from 4 when start is 5. It then puts a DELETE record before the first queued INSERT or
     * DELETE lying after the deleted range, and shifts that record and the later ones left by
     * length. A delete overlapping a queued insert, or reaching a later queued delete's start,
     * fails the assertion. MARK records are not adjusted.
     */
    @Override
    public void onDeleted(int start, int length) {
        boolean added = false;
        synchronized (lock) {
            pause();
            synchronized (this) {
                int locus = start > 0 ? start - 1 : start;
                offsets.markSpan(locus, host.size() - locus);
            }
            ArrayList list = pendingOps;
            int n = list.size();
            for (int i = 0; i < n; i++) {
                ChangeRecord scan = (ChangeRecord) list.get(i);
                if (scan.kind == ChangeRecord.KIND_INSERT) {
                    // For example, with a queued INSERT at 20 of length 3 and a delete at 5 of
                    // length 4: the DELETE goes before the INSERT, which moves to 16.
                    if (scan.start + scan.length <= start)
                        continue;
                    if (start + length > scan.start) {
                        Assert.assertFalse(added);
                        Assert.fail();
                    } else {
                        if (!added) {
                            ChangeRecord change = new ChangeRecord();
                            change.kind = ChangeRecord.KIND_DELETE;
                            change.start = start;
                            change.length = length;
                            list.add(i, change);
                            i++;
                            n++;
                            added = true;
                        }
                        scan.start -= length;
                    }
                } else if (scan.kind == ChangeRecord.KIND_DELETE) {
                    if (scan.start <= start)
                        continue;
                    if (start + length >= scan.start) {
                        Assert.assertFalse(added);
                        Assert.fail();
                    } else {
                        if (!added) {
                            ChangeRecord change = new ChangeRecord();
                            change.kind = ChangeRecord.KIND_DELETE;
                            change.start = start;
                            change.length = length;
                            list.add(i, change);
                            i++;
                            n++;
                            added = true;
                        }
                        scan.start -= length;
                    }
                }
            }
            // No later INSERT or DELETE was found, so the DELETE record is applied last.
            if (!added) {
                ChangeRecord record = new ChangeRecord();
                record.kind = ChangeRecord.KIND_DELETE;
                record.start = start;
                record.length = length;
                list.add(record);
            }
            if (batchDepth == 0)
                resume();
        }
    }

    /**
     * Fills info with the dirty gap found from position, or with (position, 0) when there is none.
     * A length of -1 means the gap runs to the end: for example, start 40 with totalHeight 100
     * becomes (40, 60).
     */
    public void applyLayoutInfo(Span info) {
        synchronized (this) {
            if (!offsets.locateGap(position, info)) {
                info.set(position, 0);
            } else if (info.getLength() == -1) {
                int s = info.getStart();
                info.set(s, totalHeight - s);
            }
        }
    }

    public void setPolicy(BaseLayout pol) {
        policy = pol;
    }

    @Override
    public void onUpdate() {
        synchronized (lock) {
            pause();
            ChangeRecord op = new ChangeRecord();
            op.kind = ChangeRecord.KIND_SYNC;
            // flushPending grows the tree when this length exceeds totalHeight.
            op.length = host.size();
            pendingOps.add(op);
            if (batchDepth == 0)
                resume();
        }
    }

    /**
     * Releasing the policy presumably lets the worker pick the new position up sooner.
     */
    public void setPosition(int newPos) {
        position = newPos;
        if (policy != null)
            policy.release();
    }

    /**
     * Shifts and marks offsets for the new text, then fits an INSERT into the queue. An insert
     * point inside or at either end of a queued INSERT extends that record: for example, a queued
     * record at 10 of length 5 plus 2 characters inserted at 12 becomes length 7. Otherwise the
     * new record goes before the first queued INSERT or MARK that starts after it, and those
     * records shift right by length. DELETE records are not adjusted.
     */
    @Override
    public void onInserted(int start, int length) {
        synchronized (lock) {
            pause();
            synchronized (this) {
                offsets.insertSpan(start, length);
            }
            ChangeRecord change;
            ArrayList list;
            int n;
            list = pendingOps;
            n = list.size();
            boolean busy = false;

            for (int i = 0; i < n; i++) {
                change = (ChangeRecord) list.get(i);
                if (change.kind == ChangeRecord.KIND_INSERT) {
                    // The new insert lies outside this queued insert; a queued one after it moves
                    // right.
                    if (change.start > start || start > change.start + change.length) {
                        if (change.start < start)
                            continue;
                        if (!busy) {
                            ChangeRecord inserted = new ChangeRecord();
                            inserted.kind = ChangeRecord.KIND_INSERT;
                            inserted.start = start;
                            inserted.length = length;
                            list.add(i, inserted);
                            i++;
                            n++;
                            busy = true;
                        }
                        change.start += length;
                    } else {
                        Assert.assertFalse(busy);
                        change.length += length;
                        busy = true;
                    }
                } else if (change.kind == ChangeRecord.KIND_MARK) {
                    // A MARK starting after the insert point shifts right; one starting at or
                    // before it stays as it is.
                    if (change.start + change.length >= start && change.start > start) {

                        if (!busy) {
                            ChangeRecord inserted = new ChangeRecord();
                            inserted.kind = ChangeRecord.KIND_INSERT;
                            inserted.start = start;
                            inserted.length = length;
                            list.add(i, inserted);
                            i++;
                            n++;
                            busy = true;
                        }
                        change.start += length;
                    }
                }
            }
            if (!busy) {
                change = new ChangeRecord();
                change.kind = ChangeRecord.KIND_INSERT;
                change.start = start;
                change.length = length;
                list.add(change);
            }
            if (batchDepth == 0)
                resume();
        }
    }

    /**
     * Pauses the worker and leaves it paused, because depth is now above zero. The worker stays
     * paused until the matching endBatch.
     */
    @Override
    public void beginBatch() {
        synchronized (lock) {
            pause();
            ChangeRecord change = new ChangeRecord();
            change.kind = ChangeRecord.KIND_BEGIN;
            pendingOps.add(change);
            batchDepth++;
        }
    }

    /**
     * Marks the range dirty and appends a MARK record without reordering the queue.
     */
    @Override
    public void onChanged(int start, int length) {
        pause();
        synchronized (lock) {
            synchronized (this) {
                offsets.markSpan(start, length);
            }

            ChangeRecord op = new ChangeRecord();
            op.kind = ChangeRecord.KIND_MARK;
            op.start = start;
            op.length = length;
            pendingOps.add(op);
        }
        if (batchDepth == 0)
            resume();
    }

    public int measure(int start, int end) {
        synchronized (this) {
            LayoutNode root = this.root;
            int l = 0;
            if (root != null)
                l = measureBetween(start, end, this.root);
            return l;
        }
    }

    /**
     * Applies every queued record in order under the instance monitor. The worker calls this while
     * also holding lock. wr becomes true once an insert or delete processor reports a change, and
     * stays true for the rest of the pass. firstWritePos tracks the lowest offset affected, and cr
     * records that the scheduler needs an update.
     */
    public boolean flushPending() {
        ArrayList list;
        int size;
        boolean wr = false;
        boolean cr = false;
        synchronized (this) {
            list = pendingOps;
            size = list.size();
            int firstWritePos = Integer.MAX_VALUE;
            for (int idx = 0; idx < size; idx++) {
                ChangeRecord chr = (ChangeRecord) list.get(idx);
                switch (chr.kind) {
                    case ChangeRecord.KIND_INSERT:
                        insertProcessor.begin(this, chr.start, chr.length);
                        totalHeight = root.getLength();
                        if (wr || insertProcessor.changed) {
                            wr = true;
                            firstWritePos = Math.min(firstWritePos, chr.start);
                        }
                        cr = true;
                        break;

                    case ChangeRecord.KIND_DELETE:
                        deleteProcessor.removeRange(this, chr.start, chr.length);
                        totalHeight = root.getLength();
                        if (wr || deleteProcessor.modified) {
                            wr = true;
                            firstWritePos = Math.min(firstWritePos, chr.start);
                        }
                        cr = true;
                        break;

                    case ChangeRecord.KIND_MARK:
                        firstWritePos = Math.min(firstWritePos, chr.start);
                        // falls through to the sync handling
                    case ChangeRecord.KIND_SYNC: {
                        int newHeight = chr.length;
                        if (newHeight > totalHeight) {
                            insertProcessor.begin(this, totalHeight, newHeight - totalHeight);
                            offsets.markSpan(totalHeight, newHeight - totalHeight);
                            firstWritePos = Math.min(firstWritePos, totalHeight);
                            totalHeight = root.getLength();
                        }
                        cr = true;
                        break;
                    }

                    case ChangeRecord.KIND_BEGIN: {
                        // an unfinished batch leaves the queue untouched
                        boolean cont = false;
                        for (int i = idx + 1; i < size && !cont; i++) {
                            if (((ChangeRecord) list.get(i)).kind == ChangeRecord.KIND_END)
                                cont = true;
                        }
                        // Returns before clearing the queue or running the trailing steps.
                        if (!cont)
                            return wr;
                        break;
                    }

                    default:
                        break;
                }
            }

            // Dirty ranges beyond the content's end are dropped.
            offsets.removeSpan(totalHeight, Integer.MAX_VALUE - totalHeight);
            pendingOps.clear();
            // The ListNumberer re-runs from the lowest affected offset to the end, and a true
            // result also asks the scheduler for an update.
            if (firstWritePos < Integer.MAX_VALUE && trailProcessor.layoutAndReset(this, firstWritePos, totalHeight - firstWritePos))
                cr = true;
            if (cr)
                scheduler.requestUpdate();
            return wr;
        }
    }

    /**
     * Returns the largest getWidth among top-level children from start, for as long as each
     * child's start offset does not pass end.
     */
    public int maxHeight(int start, int end) {
        synchronized (this) {
            int maxh = 0;
            if (root != null) {
                BlockCursor c = root.iteratorAt(start);
                for (maxh = 0; c.hasNext() && c.getCursorLength() <= end; )
                    maxh = Math.max(maxh, ((LayoutNode) c.next()).getWidth());

            }
            return maxh;
        }
    }

    /**
     * Clears running, waits for the worker to stop working, and wakes it so it sees running false
     * and returns. After this, host, policy and scheduler are null, so callbacks and flushPending
     * must not run.
     */
    public void release() {
        synchronized (lock) {
            running = false;
            pause();
            lock.notifyAll();
        }
        document = null;
        listenerRef = null;
        synchronized (this) {
            totalHeight = 0;
            root.reset();
        }
        host.removeObserver(this);
        host = null;
        policy = null;
        scheduler.stop();
        scheduler = null;
    }

    public BackgroundCounter getScheduler() {
        return scheduler;
    }

    /**
     * True when length is non-negative and offsets reports the range as free.
     */
    public boolean hasRange(int start, int length) {
        synchronized (this) {
            boolean flag;
            synchronized(this)
            {
                flag = length >= 0 && offsets.isFree(start, length);
            }
            return flag;
        }
    }

    public Object getLock() {
        return lock;
    }

    /**
     * Removes the range from the dirty set without the instance monitor.
     */
    public void clearRange(int start, int length) {
        offsets.removeSpan(start, length);
    }

    public LayoutModel getHost() {
        return host;
    }

    /**
     * Same setup as the first constructor, except that a null policy is allowed and both threads
     * start only when flag is true. With flag false, queued records stay until flushPending is
     * called directly.
     */
    public LayoutCache(WordDocument inDoc, LayoutModel inModel, BaseLayout inPolicy, LayoutRangeListener listener, boolean flag) {
        pendingOps = new ArrayList();
        offsets = new SpanList();
        worker = new LayoutWorker(this);
        lock = new Object();
        running = true;
        working = false;
        paused = false;
        position = 0;
        insertProcessor = new ContentFiller();
        deleteProcessor = new RangeRemover();
        trailProcessor = new ListNumberer();
        document = inDoc;
        host = inModel;
        policy = inPolicy;
        if (policy != null)
            policy.attach(this);
        root = new RootNode();
        listenerRef = new WeakReference(listener);
        host.addObserver(this);
        batchDepth = 0;
        onUpdate();
        scheduler = new BackgroundCounter(inModel, this);
        if (flag) {
            worker.start();
            scheduler.start();
        }
    }

    /**
     * Queues a MARK over the whole content, so every range is laid out again.
     */
    public void relayout() {
        onChanged(0, totalHeight);
    }

}
