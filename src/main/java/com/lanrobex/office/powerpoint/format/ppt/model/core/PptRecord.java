package com.lanrobex.office.powerpoint.format.ppt.model.core;

import java.util.Hashtable;

/**
 * Base of the records read from the document stream; after loading, resolveReferences gets the
 * map from stream offsets to persist ids so a record can point at the ones it names.
 */
public abstract class PptRecord extends RecordParser {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 until setIndex is called.
     */
    protected int index;

    /**
     * Does nothing by default; ContainerRecord passes the map on to its children.
     */
    public void resolveReferences(Hashtable offsetToId) {
    }

    /**
     * Called with the map from stream offsets to persist ids once the records are read.
     */
    public void load(Hashtable offsetToId) {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
