/*
 * Receives a parser's Builder callbacks and writes the result into one PropertyStore. appendText
 * extends the owner's text and sets position to its new length. endParagraph, endSection and
 * endTable then key a node for the pending style at position minus one, the last character just
 * appended, so each must follow the text it closes. Table scopes form a stack of TableScope
 * objects that write TableFormatState nodes into the owner's position tree. While any scope is
 * open, text and paragraph changes send no notifications, and the outermost cell flush reports the
 * range instead. Style, cell-style and bookmark entries are opened and closed at the current
 * position in the owner's interval maps.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import android.util.SparseArray;

import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.properties.Attribute;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.NoStyleProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.SimpleProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.util.ArrayList;

public class TableBuilder implements Builder {
    /**
     * Stack of open TableScope objects, innermost last.
     */
    private ArrayList scopes = new ArrayList();
    /**
     * Styles added by addStyle, popped last-first by popPending.
     */
    private ArrayList pendingItems = new ArrayList();
    /**
     * Cell styles keyed by their padding value, so removeStyle can find the entry that
     * addCellStyle opened.
     */
    private SparseArray cellStyles = new SparseArray();
    /**
     * Always the owner's text length after the latest appendText.
     */
    int position;
    public PropertyStore owner;
    private StyleProperties pendingProperty;
    // position where the last scope ended
    private int lastScopeEnd = 0;
    // start of current paragraph
    private int paragraphStart;
    // position after the last endSection
    private int tableStart;

    private StyleProperties pendingSection;
    private StyleProperties pendingTable;

    TableBuilder(PropertyStore owner) {
        this.owner = owner;
    }


    private TableScope currentScope() {
        int index = this.scopes.size() - 1;
        TableScope tableScope = null;

        if (index >= 0) {
            tableScope = (TableScope) this.scopes.get(index);
        }

        return tableScope;
    }

    private boolean hasScope() {
        return scopes.size() > 0;
    }

    @Override
    public void beginScope() {
        // lastScopeEnd and position both start at 0, so a scope opened before any text also gets a
        // leading newline and paragraph node.
        if (lastScopeEnd == position) {
            // if new scope begins at end of previous scope, add a new
            // paragraph marker first.
            appendText("\n");
            endParagraph();
        }

        TableScope scope = new TableScope(this);

        scope.begin();
        this.scopes.add(scope);
    }

    @Override
    public void setScopeStyle(StyleProperties cellStyle) {
        TableScope scope = currentScope();

        if (scope != null) {
            scope.setCellProperty(cellStyle);
        }
    }

    @Override
    public void appendText(CharSequence chars) {
        this.owner.text.append(chars);
        this.position = this.owner.text.length();

        // Inside a table, listeners are told once the scope ends instead of on every append.
        if (!this.hasScope()) {
            this.owner.notifyUpdate();
        }
    }

    @Override
    public void popScope() {
        // The cell is flushed before the pop so that its node is written while the scope still
        // counts toward scopeCount.
        TableScope scope = currentScope();

        if (scope != null) {
            scope.flushCell();
        }

        // pop scope from stack
        int index = this.scopes.size() - 1;

        // lastScopeEnd moves only when a scope was actually removed, which is what beginScope
        // compares against.
        if (index >= 0) {
            this.scopes.remove(index);
            lastScopeEnd = this.position;
        }

    }

    public void endCellRange() {
        // Reports the range from tableStart with a length, not an end, and leaves tableStart where
        // it is.
        this.owner.notifyInserted(tableStart, this.position - tableStart);
    }

    @Override
    public void setPendingSection(StyleProperties value) {
        this.pendingSection = value;
    }

    @Override
    public void setPendingProperty(StyleProperties value) {
        this.pendingProperty = value;
    }

    @Override
    public void setPendingCell(StyleProperties value) {
        // Stored as pendingTable, which endSection writes into the span tree.
        this.pendingTable = value;
    }

    @Override
    public void endSection() {
        if (this.pendingTable == null) {
            this.pendingTable = NoStyleProperties.INSTANCE;
        }

        // Stamped 0 rather than with the document's pendingCount.
        StackedProperty node = new StackedProperty(this.pendingTable, 0);

        this.owner.spanTree.put(node, this.position - 1);

        if (!hasScope()) {
            this.owner.notifyInserted(tableStart, this.position - tableStart);
        }

        // The next section's report starts after the text closed here.
        this.tableStart = this.position;
        this.pendingTable = null;
    }

    @Override
    public void endTable() {
        if (this.pendingSection == null) {
            this.pendingSection = NoStyleProperties.INSTANCE;
        }

        // Unlike endSection and endParagraph, this sends no notification.
        StackedProperty node = new StackedProperty(this.pendingSection, 0);

        this.owner.getSectionTree().put(node, this.position - 1);

        this.pendingSection = null;
    }

    @Override
    public void endParagraph() {
        if (this.pendingProperty == null) {
            this.pendingProperty = NoStyleProperties.INSTANCE;
        }

        // Example: after "ab\n" is appended from 0, position is 3, so the node is keyed at 2, the
        // range (0, 3) is reported, and paragraphStart becomes 3.
        StackedProperty node = new StackedProperty(this.pendingProperty, 0);

        this.owner.paragraphTree.put(node, this.position - 1);

        if (!hasScope()) {
            this.owner.notifyInserted(paragraphStart, this.position - paragraphStart);
        }

        this.paragraphStart = this.position;
        this.pendingProperty = null;
    }

    @Override
    public void setParagraphProperty(StyleProperties style) {
        TableScope scope = currentScope();

        if (scope != null) {
            scope.setRunProperty(style);
        }
    }

    @Override
    public void endScope() {
        TableScope scope = currentScope();

        if (scope != null) {
            scope.flushRow();
            // Only the outermost scope's end triggers an update, since inner scopes lie inside it.
            if (this.scopes.size() <= 1) {
                this.owner.notifyUpdate();
            }
        }


    }

    @Override
    public void addCellStyle(int padding) {
        // Wraps padding as property 1300. SparseArray.append with a padding already present
        // replaces the stored style, so removeStyle closes only the latest one.
        StyleProperties style = new SimpleProperty(1300, IntProperty.valueOf(padding));
        this.cellStyles.append(padding, style);
        owner.cellList.setValue(this.position, style);
    }

    @Override
    public void removeStyle(int padding) {
        final StyleProperties style = (StyleProperties) this.cellStyles.get(padding);

        if (style != null) {
            if (style != null) {
                this.cellStyles.remove(padding);
                this.owner.cellList.removeValueAt(this.position, style);
            }
        }
    }

    @Override
    public void addStyle(Attribute style) {
        // Also pushed on pendingItems so that popPending can close the same style later.
        this.owner.styleList.setValue(this.position, style);
        this.pendingItems.add(style);
    }

    @Override
    public void addTableProperty(StyleProperties style) {
        // addTableProperty opens and addRowProperty closes a bookmarkList entry at the current
        // position.
        this.owner.bookmarkList.setValue(this.position, style);
    }

    @Override
    public void addRowProperty(StyleProperties style) {
        this.owner.bookmarkList.removeValueAt(this.position, style);
    }

    @Override
    public void flushProperty() {
        TableScope scope = currentScope();

        if (scope != null) {
            scope.flushRun();
        }
    }

    @Override
    public void resetTree() {
        // Drops the owner's cached builder, so the next getTableBuilder starts with empty scopes
        // and pending values.
        this.owner.tableBuilder = null;
    }

    @Override
    public void setScopeParagraph(StyleProperties paragraph) {
        TableScope scope = currentScope();

        if (scope != null) {
            scope.setRowProperty(paragraph);
        }
    }

    @Override
    public void popPending() {
        // Requires a matching earlier addStyle; with none, the list access throws
        // IndexOutOfBoundsException.
        int index = this.pendingItems.size() - 1;
        final StyleProperties style = (StyleProperties) this.pendingItems.get(index);

        this.pendingItems.remove(index);
        this.owner.styleList.removeValueAt(this.position, style);
    }

    /**
     * TableScope uses this to tell the outermost scope from nested ones.
     */
    final int scopeCount() {
        return this.scopes.size();
    }
}
