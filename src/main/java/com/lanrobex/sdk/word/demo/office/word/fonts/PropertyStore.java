/*
 * Keeps one document part's text together with the formatting laid over it: a text stream, three
 * position-keyed sparse trees for span, paragraph and section styles, a position tree of table
 * nodes, and three interval maps. TableBuilder fills these while loading, and the LayoutModel
 * query methods read them back by offset, while ChangeListener observers hear about inserted or
 * updated ranges. Nodes in the three style trees are StackedProperty objects stamped with the
 * owning StateJournal's pendingCount, and accept restamps a node with the current count. The
 * StateJournal is held only weakly, so it must stay alive while nodes are created. After
 * deserialization, attachDocument must run to restore it and reopen the text stream.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.io.StreamException;
import com.lanrobex.sdk.word.demo.office.word.layout.ChangeListener;
import com.lanrobex.sdk.word.demo.office.word.layout.EditableText;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.ParserContext;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.NoStyleProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.ItemListener;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.ObservableSparseArray;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.PropertyTree;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.RangeIndexIterator;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.ChunkedSparseArray;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

public class PropertyStore implements ItemListener, LayoutModel, Serializable {
    /**
     * Size of the scratch byte buffer, which readObject also uses to rebuild it.
     */
    private static final int bufferSize = 128;
    private static final long serialVersionUID = -1293733032180857855L;
    /**
     * Holds the characters themselves; every offset used by the trees and interval maps indexes
     * into it.
     */
    EditableText text;
    /**
     * The span, paragraph and section trees key each StackedProperty on the last character of the
     * run it styles, which offsetOf and countAt rely on.
     */
    PropertyTree spanTree;
    PropertyTree paragraphTree;
    private PropertyTree sectionTree;
    /*
        Position tree maps positions to the table, row and cell
        property nodes of the tables loaded into the text.
     */
    PropertyTree positionTree;
    /**
     * cellList gets entries from addCellStyle and removeStyle, bookmarkList from addTableProperty
     * and addRowProperty, and styleList from addStyle and popPending, each at the builder's
     * current position.
     */
    IntervalMap cellList;
    IntervalMap bookmarkList;
    IntervalMap styleList;
    StyleProperties defaultProperty;
    /**
     * Transient fields are not serialized: readObject rebuilds listeners, buffer and byteBuffer,
     * while context, tableBuilder and documentRef come back null.
     */
    transient ParserContext context;
    transient ArrayList listeners = new ArrayList();
    transient byte[] buffer = new byte[bufferSize];
    transient ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
    transient TableBuilder tableBuilder = null;
    /**
     * A weak reference, so this store does not keep the document alive; getStartOffset and
     * getDocumentInstance dereference it.
     */
    transient WeakReference documentRef;

    /**
     * Names the text stream in storage as "txt" plus this index, and attachDocument reopens it
     * under the same name.
     */
    private int index;

    /**
     * When lightweight is true the trees start empty, so getRangeAt returns defaultProperty at
     * every position until nodes are added.
     */
    public PropertyStore(StateJournal doc, int index, boolean lightweight) throws StreamException, FileNotFoundException {
        this.defaultProperty = new DefaultProperty();

        documentRef = new WeakReference(doc);
        this.index = index;

        // set up text stream
        this.text = new TextTree(doc.storage, "txt" + index, true);

        // Set up property trees
        this.spanTree = new ObservableSparseArray(this);
        this.paragraphTree = new ObservableSparseArray(this);
        this.sectionTree = new ObservableSparseArray(this);


        if (!lightweight) {
            // seed each tree with a default node
            this.text.append("\n");

            NoStyleProperties current = NoStyleProperties.INSTANCE;

            StackedProperty property;

            // The stamp is read anew from the document's pendingCount before each node.
            int offset = getStartOffset();

            property = new StackedProperty(current, offset);
            this.spanTree.put(property, 0);

            offset = getStartOffset();

            property = new StackedProperty(current, offset);
            this.paragraphTree.put(property, 0);

            offset = getStartOffset();

            property = new StackedProperty(current, offset);
            this.sectionTree.put(property, 0);
        }

        // The position tree is a plain ChunkedSparseArray with no listener, so changes to its
        // TableFormatState values never reach accept.
        this.positionTree = new ChunkedSparseArray();

        cellList = new IntervalMap(true);
        bookmarkList = new IntervalMap(true);
        styleList = new IntervalMap(true, false);
    }
    ///////////////////////////////////
    // Tree management
    private PropertyTree treeFor(PropertyKind kind) {
        // Only the three style kinds have trees; table, row and cell kinds throw
        // IllegalArgumentException here and must go through the position tree instead.
        if (kind == PropertyKind.spanProperties) {
            return spanTree;
        } else if (kind == PropertyKind.paragraphProperties) {
            return paragraphTree;
        } else if (kind == PropertyKind.sectionProperties) {
            return sectionTree;
        } else {
            throw new IllegalArgumentException("No tree for this element type.");
        }
    }
    /////////////////////////////////
    // Utilities
    protected static Object deserialize(byte[] bytes, int offset, int length) {
        // Returns null when reading fails with any exception, so callers must treat null as no
        // object.
        Object object = null;

        try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes, offset, length);
            ObjectInputStream objectStream = new ObjectInputStream(byteStream);

            object = objectStream.readObject();
            objectStream.close();
            byteStream.close();

            objectStream.close();
            byteStream.close();
        } catch (RuntimeException ex) {
        } catch (Exception ex) {
        }

        return object;
    }

    private boolean hasNode(int offset) {
        // True only when a styleList boundary lies exactly at offset.
        return styleList.hasBoundaryAt(offset);
    }

    //////////////////////////////////
    // Formatting properties

    @Override
    public int countBetween(int offset, int length, PropertyKind kind) {

        // Walks table nodes backward from offset. For a node of the given kind, a span equal to
        // length takes its key and ends the search, while a wider span records its key and keeps
        // looking. A cell node narrower than length ends the scan once a key above 0 is held. The
        // result is -1 when nothing matched. Example: length 3 and spans 5 then 3 met in turn
        // return the key of the span-3 node.
        RangeIndexIterator iter = positionTree.iteratorFrom(offset + 1);
        int index = -1;


        while (iter.hasPrevious()) {
            TableFormatState state = (TableFormatState) iter.previous();
            if (state.matchesKind(kind)) {
                int limit = state.getSpan();
                if (limit == length) {
                    index = iter.nextKey();
                    break;
                } else if (limit > length) {
                    index = iter.nextKey();
                }
            }
            if (state.hasKind(PropertyKind.cellProperties) && state.gridSpan < length && index > 0) {
                break;
            }
        }

        return index;
    }

    //////////////////////////////////
    //  Manage property nodes
    @Override
    public int offsetOf(int offset, PropertyKind kind) {
        // Node keys sit on the last character of a run, so the key just below offset plus one is
        // where offset's run begins. Example: paragraph nodes at 4 and 9 give offsetOf(7) = 5.
        return treeFor(kind).lowerKey(offset) + 1;
    }


    StackedProperty createNodeAt(int offset, StyleProperties properties) {
        // Keys a new paragraph node at offset, stamped with the document's current pendingCount.
        StackedProperty node = new StackedProperty(properties, getStartOffset());
        this.paragraphTree.put(node, offset);
        return node;
    }

    StackedProperty createNodeBefore(int offset, StyleProperties properties) {
        // Keys a new section node at offset, stamped like createNodeAt.
        StackedProperty node = new StackedProperty(properties, getStartOffset());
        this.sectionTree.put(node, offset);
        return node;
    }

    @Override
    public CharSequence textBetween(int start, int end) {
        return this.text.subSequence(start, end);
    }

    void notifyInserted(int start, int end) {
        // Each notify method calls every registered listener in the order it was added.
        for (Object item : this.listeners) {
            ((ChangeListener) item).onInserted(start, end);
        }
    }

    void notifyChanged(int start, int end) {
        for (Object item : this.listeners) {
            ((ChangeListener) item).onChanged(start, end);
        }
    }

    void notifyUpdate() {
        for (Object item : this.listeners) {
            ((ChangeListener) item).onUpdate();
        }
    }

    void notifyDeleted(int start, int end) {
        for (Object item : this.listeners) {
            ((ChangeListener) item).onDeleted(start, end);
        }
    }

    @Override
    public WordDocument getProperties() {
        return getDocumentInstance();
    }

    @Override
    public int size() {
        return this.text.length();
    }

    @Override
    public StyleProperties getRangeAt(int position, PropertyKind kind) {

        // A position with no covering node falls back to defaultProperty, so callers never get
        // null.
        StyleProperties node = (StackedProperty) treeFor(kind).get(position);

        if (node == null) {
            node = this.defaultProperty;
        }

        return node;
    }

    @Override
    public int countAt(int offset, PropertyKind kind) {
        // The next key at or after offset ends the run, so the count includes that key's
        // character. Example: a node at 9 and offset 5 give 5. With no later node, the rest of the
        // text is counted.
        int index = treeFor(kind).ceilingKey(offset);

        return index < 0 ? this.text.length() - offset : index - offset + 1;
    }

    @Override
    public int nextBoundary(int offset) {
        // Looks only at the nearest table node at or before offset. A cell node gives its span, a
        // table node gives gridSpan minus one, and anything else or no node gives 0. extendScope
        // adds one to this to size a new scope.
        RangeIndexIterator iter = this.positionTree.iteratorFrom(offset + 1);
        int width;

        if (!iter.hasPrevious()) {
            width = 0;
        } else {
            TableFormatState state = (TableFormatState) iter.previous();

            width = 0;

            if (state.matchesKind(PropertyKind.cellProperties)) {
                width = state.getSpan();
            } else if (state.hasKind(PropertyKind.tableProperties)) {
                width = state.gridSpan - 1;
            }
        }

        return width;
    }

    @Override
    public int measureBetween(int start, int end, PropertyKind kind) {
        // Returns the distance to the first later node that carries kind and has gridSpan no
        // greater than end. If there is none, it returns the rest of the text.
        RangeIndexIterator iter = this.positionTree.iteratorFrom(start + 1);
        int width;

        while (iter.hasNext()) {
            int last = iter.nextKey();

            TableFormatState state = (TableFormatState) iter.next();

            if (state.hasKind(kind) && state.gridSpan <= end) {
                width = last - start;
                return width;
            }
        }

        return this.text.length() - start;
    }

    @Override
    public StyleProperties getRangeBetween(int start, int length, PropertyKind kind) {
        // Scans forward for a node of the kind whose gridSpan equals length. A narrower one stops
        // the scan. After that, a placeholder instance for cell, row or table kinds is returned,
        // matched by code, and any other kind throws.
        RangeIndexIterator iter = this.positionTree.iteratorFrom(start + 1);
        StyleProperties node;

        while (iter.hasNext()) {
            TableFormatState state = (TableFormatState) iter.next();

            if (state.hasKind(kind)) {
                if (state.gridSpan == length) {
                    return state.getProperty(kind);
                } else if (state.gridSpan < length) {
                    break;
                }
            }

        }

        if (kind.getCode() == PropertyKind.cellProperties.getCode()) {
            node = CellBoundary.INSTANCE;
        } else if (kind.getCode() == PropertyKind.tableRowProperties.getCode()) {
            node = RowBoundary.INSTANCE;
        } else if (kind.getCode() == PropertyKind.tableProperties.getCode()) {
            node = FontTable.INSTANCE;
        } else {
            throw new IllegalArgumentException("Position is not in table.");
        }

        return node;
    }

    @Override
    public PropertyRange getCursor() {
        return bookmarkList.iterator();
    }

    @Override
    public int firstAt(int offset) {
        // -1 from lengthAt means no style range starts here, so the rest of the text is used
        // instead.
        int limit = styleList.lengthAt(offset);

        return limit == -1 ? size() - offset : limit;
    }

    @Override
    public int prevBoundary(int offset) {
        return cellList.getRangeEnd(offset);
    }

    @Override
    public int lengthAt(int offset) {
        return cellList.lengthAt(offset);
    }

    @Override
    public Range getEntry(StyleProperties properties, int index) {
        return styleList.getRange(properties, index);
    }

    @Override
    public void applyEntry(StyleProperties properties, int index, Span span) {
        styleList.findExtent(properties, index, span);
    }

    @Override
    public int countIn(int start, int end, PropertyKind kind) {
        return treeFor(kind).countRange(start, end);
    }

    public boolean isTableStart(int offset) {
        boolean result = false;

        // Offset 0 has no preceding span to test, so it is never a table start.
        if (offset > 0) {
            StyleProperties currProp = getRangeAt(offset - 1, PropertyKind.spanProperties);

            // the preceding span must not carry flag 126 or a value for 121,
            // and no style boundary may start here
            if (!currProp.getBoolean(126, false)
                    && currProp.getInt(121, -1) == -1) {
                if (!hasNode(offset)) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public boolean hasAt(int offset) {
        return this.cellList.isPresent(offset);
    }

    @Override
    public PropertyRange getSpan(int start, int end) {
        return styleList.rangeIterator(start, end);
    }

    @Override
    public RunInfo iteratorFrom(int offset) {
        return styleList.listIteratorAt(offset);
    }

    @Override
    public boolean isEmpty() {
        return this.bookmarkList.isEmpty();
    }

    @Override
    public RunInfo iteratorAt(int offset) {
        return this.cellList.listIteratorAt(offset);
    }

    @Override
    public Object snapshot() {
        // Hands out the cellList object itself, so callers see later builder changes; copy does
        // the same with styleList.
        return this.cellList;
    }

    @Override
    public Object copy() {
        return this.styleList;
    }

    @Override
    public PropertyRange getHead() {
        return this.cellList.iterator();
    }

    @Override
    public PropertyRange getTail() {
        return this.styleList.iterator();
    }

    public void release() {
        // A failure to close is printed and ignored so that the rest of the teardown still runs.
        try {
            this.byteBuffer.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.listeners.clear();
        this.context = null;

        // After release the three style trees are null, so getRangeAt, offsetOf, countAt and
        // countIn must not be called; the position tree and interval maps are kept.
        this.spanTree = null;
        this.paragraphTree = null;
        this.sectionTree = null;
    }

    public void updateNode(StackedProperty property) {
        property.seekTop(getStartOffset());
    }

    @Override
    public Collection getAllItems() {
        return this.bookmarkList.getRanges();
    }

    @Override
    public Range lookupEntry(final String name) {
        // Returns the first bookmarkList entry whose string property 400 equals name.
        return this.bookmarkList.find(new IntervalFilter<StyleProperties>() {
            @Override
            public boolean matches(StyleProperties entity) {
                return entity.getString(400, "").equals(name);
            }
        });
    }

    @Override
    public void addObserver(ChangeListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeObserver(ChangeListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void setHandler(ParserContext context) {
        this.context = context;
    }

    @Override
    public void accept(Object property) {
        updateNode((StackedProperty) property);
    }

    public TableBuilder getTableBuilder() {
        // Created lazily and cached, so the same builder and its open scopes are shared until
        // resetTree clears it.
        if (this.tableBuilder == null) {
            this.tableBuilder = new TableBuilder(this);
        }

        return this.tableBuilder;
    }

    protected int getStartOffset() {
        // Throws NullPointerException if the document has been collected, or if documentRef is
        // still unset after deserialization and attachDocument has not run.
        return ((StateJournal) documentRef.get()).pendingCount;
    }

    public int getIndex() {
        return index;
    }

    protected PropertyTree getSpanTree() {
        return spanTree;
    }

    protected PropertyTree getPositionTree() {
        return positionTree;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Rebuilds the transient helpers the constructor would have made; documentRef stays null
        // until attachDocument.
        in.defaultReadObject();
        this.listeners = new ArrayList();
        this.buffer = new byte[bufferSize];
        this.byteBuffer = new ByteArrayOutputStream();
    }

    void attachDocument(StateJournal doc1) throws StreamException, FileNotFoundException {
        // Assumes text is a TextTree, which the constructor creates, and reopens the stream named
        // in the constructor.
        documentRef = new WeakReference(doc1);
        ((TextTree) this.text).open(doc1.storage, "txt" + index, true);
    }

    public StateJournal getDocumentInstance() {
        return (StateJournal) documentRef.get();
    }

    public PropertyTree getSectionTree() {
        return sectionTree;
    }
}
