package com.lanrobex.office.powerpoint.format.ppt.model.core;

import java.util.Hashtable;

/**
 * A record whose body is a run of child records; subclasses fill one of the child arrays from
 * RecordParser.parse.
 */
public abstract class ContainerRecord extends PptRecord {

    private static final long serialVersionUID = 1L;

    protected RecordParser[] childRecords;

    protected RecordParser[] children;

    protected RecordParser[] records;

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public RecordParser[] getSubRecords() {
        // The first non-null of childRecords, children and records wins; the result is null when
        // none is set.
        if (childRecords != null) {
            return childRecords;
        }
        return children != null ? children : records;
    }

    /**
     * Children that a container reads in its own way; none by default.
     */
    public RecordParser[] getOptionalChildren() {
        // Returns null, not an empty array, so callers check for null.
        return null;
    }

    public RecordParser[] getChildRecords() {
        return getSubRecords();
    }

    /**
     * Passes the map on to every child, so references are resolved down the whole tree.
     */
    @Override
    public void resolveReferences(Hashtable offsetToId) {
        RecordParser[] kids = getSubRecords();
        if (kids == null) {
            return;
        }
        for (int i = 0; i < kids.length; i++) {
            // Children that are not PptRecord are skipped.
            if (kids[i] instanceof PptRecord) {
                ((PptRecord) kids[i]).resolveReferences(offsetToId);
            }
        }
    }
}
