/*
 * Wraps a single ZoomViewInfoAtom that it builds directly from the bytes after its own header,
 * without parsing child records.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;

public class ZoomViewInfoContainer extends ContainerRecord {
    public static final int VERSION = 1;

    public static final int TYPE = 1032;

    private ZoomViewInfoAtom zoomViewInfo;

    public ZoomViewInfoContainer(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        // The atom reads its own 8-byte header at offset, so its fields start 16 bytes past this
        // container's start.
        zoomViewInfo = new ZoomViewInfoAtom(source, offset, getBodyLength());
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setZoomViewInfo(ZoomViewInfoAtom zoomViewInfo) {
        this.zoomViewInfo = zoomViewInfo;
    }

    public ZoomViewInfoAtom getZoomViewInfo() {
        return zoomViewInfo;
    }
}
