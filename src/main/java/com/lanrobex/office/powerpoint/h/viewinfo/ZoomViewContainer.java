/*
 * Parses a container body into child records and insists that the first child be a
 * ZoomViewInfoAtom, which becomes the cached zoom info.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ZoomViewContainer extends ContainerRecord {
    public static final int VERSION = 1;

    public static final int TYPE = 1043;

    private ZoomViewInfoAtom zoomViewInfo;

    public ZoomViewContainer(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        childRecords = RecordParser.parse(source, offset, size - 8);
        // Called from the constructor after childRecords is set, so a wrong first child makes
        // construction throw IllegalStateException.
        loadZoomViewInfo();
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setZoomViewInfo(ZoomViewInfoAtom zoomViewInfo) {
        this.zoomViewInfo = zoomViewInfo;
    }

    public void loadZoomViewInfo() {
        // Only index 0 is checked, and the message quotes that child's header type. Later children
        // stay in childRecords unexamined.
        if (!(childRecords[0] instanceof ZoomViewInfoAtom)) {
            throw new IllegalStateException(
                    "First child record wasn't a ZoomViewInfoAtom, was of type "
                            + childRecords[0].getHeaderType());
        }
        zoomViewInfo = (ZoomViewInfoAtom) childRecords[0];
    }

    public ZoomViewInfoAtom getZoomViewInfo() {
        return zoomViewInfo;
    }
}
