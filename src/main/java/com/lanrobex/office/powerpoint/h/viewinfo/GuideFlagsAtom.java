/*
 * Reads three single bytes from the start of the record body, for snap to grid, snap to guides and
 * show guides. Each is kept as a raw byte with its own getter and setter.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class GuideFlagsAtom extends PptRecord {
    public static final int VERSION = 0;

    public static final int TYPE = 1022;

    private byte snapToGrid;

    private byte snapToGuides;

    private byte showGuides;

    public GuideFlagsAtom(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        // The bytes are stored as read, signed and uninterpreted, so any nonzero or negative value
        // passes through unchanged. The size is not checked.
        snapToGrid = source[offset];
        snapToGuides = source[offset + 1];
        showGuides = source[offset + 2];
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setSnapToGrid(byte snapToGrid) {
        this.snapToGrid = snapToGrid;
    }

    public byte getSnapToGrid() {
        return snapToGrid;
    }

    public void setSnapToGuides(byte snapToGuides) {
        this.snapToGuides = snapToGuides;
    }

    public byte getSnapToGuides() {
        return snapToGuides;
    }

    public void setShowGuides(byte showGuides) {
        this.showGuides = showGuides;
    }

    public byte getShowGuides() {
        return showGuides;
    }
}
