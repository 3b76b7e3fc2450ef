/*
 * Each open scope collects pending cell, row and run styles from TableBuilder and turns them into
 * TableFormatState nodes at the builder's current position, reusing a node already keyed there.
 * begin records the start and sets endPosition from that node's hMerge, and every node a flush
 * creates takes endPosition as its gridSpan. Flushes layer onto one node: a run sets cellProps, a
 * row sets rowProps and fills cellProps only on a new node, and a cell sets tableProps and fills
 * missing rowProps. The builder is held weakly, so it must stay reachable while the scope is in
 * use.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.properties.NoStyleProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.PropertyTree;

import java.lang.ref.WeakReference;

/*
    TableScope tracks one open scope while a table is loaded and
    writes its nodes into the owner's position tree.
 */
class TableScope {
    /**
     * Dereferenced on every write; a collected builder makes these calls throw
     * NullPointerException.
     */
    private WeakReference ownerRef;
    private StyleProperties cellProp, rowProp, runProp;

    /**
     * startPosition is -1 until begin runs, and endPosition is 0 until extendScope sets it.
     */
    private int startPosition = -1, endPosition = 0;
    private static String scopeName = "tableLoader";

    public TableScope(TableBuilder builder) {
        this.ownerRef = new WeakReference(builder);
        this.cellProp = null;
        this.rowProp = null;
        this.runProp = null;
    }

    private void writeRunNode() {
        PropertyTree layout = ((TableBuilder) this.ownerRef.get()).owner.getPositionTree();
        final int position = ((TableBuilder) this.ownerRef.get()).position;

        int limit = this.endPosition;
        TableFormatState node;

        // Reuses a node only when one is keyed exactly at position. Example: with nodes at 4 and 9
        // and position 6, ceilingKey gives 9, so a new node is made.
        if (position != layout.ceilingKey(position)) {
            node = new TableFormatState();
            node.gridSpan = limit;
        } else {
            node = (TableFormatState) layout.get(position);
        }

        if (this.runProp == null) {
            this.runProp = NoStyleProperties.INSTANCE;
        }

        node.cellProps = this.runProp;
        layout.put(node, position);
    }

    private void writeRowNode() {
        PropertyTree layout = ((TableBuilder) this.ownerRef.get()).owner.getPositionTree();
        final int position = ((TableBuilder) this.ownerRef.get()).position;

        boolean alloc = false;

        int limit = this.endPosition;
        TableFormatState node;

        if (position != layout.ceilingKey(position)) {
            node = new TableFormatState();
            node.gridSpan = limit;
            alloc = true;
        } else {
            node = (TableFormatState) layout.get(position);
        }

        // Only a newly made node takes the run style, so one written earlier by flushRun keeps its
        // own.
        if (alloc) {
            if (this.runProp == null) {
                this.runProp = NoStyleProperties.INSTANCE;
            }

            node.cellProps = this.runProp;
        }

        if (this.rowProp == null) {
            this.rowProp = NoStyleProperties.INSTANCE;
        }

        node.rowProps = this.rowProp;
        layout.put(node, position);
    }

    private void writeCellNode() {
        PropertyTree layout = ((TableBuilder) this.ownerRef.get()).owner.getPositionTree();
        final int position = ((TableBuilder) this.ownerRef.get()).position;

        boolean alloc = false;

        int limit = this.endPosition;
        TableFormatState node;

        if (position != layout.ceilingKey(position)) {
            node = new TableFormatState();
            node.gridSpan = limit;
            alloc = true;
        } else {
            node = (TableFormatState) layout.get(position);
        }

        if (alloc) {
            if (this.runProp == null) {
                this.runProp = NoStyleProperties.INSTANCE;
            }

            node.cellProps = this.runProp;
        }

        // Row props already present on the node are kept, and only a node without them gets this
        // scope's row style.
        if (node.rowProps == null) {
            if (this.rowProp == null) {
                this.rowProp = NoStyleProperties.INSTANCE;
            }

            node.rowProps = this.rowProp;
        }

        if (this.cellProp == null) {
            this.cellProp = NoStyleProperties.INSTANCE;
        }

        node.tableProps = this.cellProp;
        layout.put(node, position);
    }

    private void extendScope() {
        PropertyTree layout = ((TableBuilder) this.ownerRef.get()).owner.getPositionTree();
        int position = this.startPosition;

        TableFormatState node;

        // A new node gets an hMerge one wider than nextBoundary at the start, while an existing
        // node grows its span by one. Example: an enclosing cell span of 2 gives hMerge 3, which
        // becomes the gridSpan of nodes flushed later.
        if (position != layout.ceilingKey(position)) {
            node = new TableFormatState();
            node.setHMerge(((TableBuilder) this.ownerRef.get()).owner.nextBoundary(position) + 1);
            layout.put(node, position);
        } else {
            node = (TableFormatState) layout.get(position);
            node.setHMerge(node.getSpan() + 1);
        }

        this.endPosition = node.hMerge;
    }

    public void flushRun() {
        writeRunNode();
        // Cleared so that the next run with no style set gets NoStyleProperties.
        this.runProp = null;
    }

    public void setRunProperty(StyleProperties style) {
        this.runProp = style;
    }

    public void flushRow() {
        writeRowNode();
        this.rowProp = null;
    }

    public void setRowProperty(StyleProperties paragraph) {
        this.rowProp = paragraph;
    }

    public void flushCell() {
        writeCellNode();

        // Only the outermost scope reports, with the start position and a length up to the
        // builder's current position.
        if (((TableBuilder) this.ownerRef.get()).scopeCount() == 1) {
            ((TableBuilder) this.ownerRef.get()).owner.notifyInserted(this.startPosition, ((TableBuilder) this.ownerRef.get()).position - this.startPosition);
        }
    }

    public void setCellProperty(StyleProperties style) {
        this.cellProp = style;
    }


    public void begin() {
        // Must run before any flush, or new nodes get gridSpan 0 from the initial endPosition.
        this.startPosition = ((TableBuilder) this.ownerRef.get()).position;
        extendScope();
    }
}
