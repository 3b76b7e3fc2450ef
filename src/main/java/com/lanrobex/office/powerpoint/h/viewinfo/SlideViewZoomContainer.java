/*
 * Parses a container body into child records and requires the first child to be a
 * ZoomViewInfoAtom, which is cached for the getter.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class SlideViewZoomContainer extends ContainerRecord {
    public static final int VERSION = 1;

    public static final int TYPE = 1031;

    private ZoomViewInfoAtom zoomViewInfo;

    public SlideViewZoomContainer(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        // size - 8 is the body length, the bytes after the header.
        childRecords = RecordParser.parse(source, offset, size - 8);
        // Runs right after parsing, so a mismatched first child aborts construction with
        // IllegalStateException.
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
        // Children after index 0 are parsed but never inspected; setZoomViewInfo changes only the
        // cached field.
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
