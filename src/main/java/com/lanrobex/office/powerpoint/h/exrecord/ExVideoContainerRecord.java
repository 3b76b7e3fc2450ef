/*
 * Parses a container body into child records and requires the first child to be an
 * ExVideoContainer, which it caches as the video container.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ExVideoContainerRecord extends ContainerRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 4102;

    private ExVideoContainer videoContainer;

    public ExVideoContainerRecord(byte[] b, int start, int len) {
        // Set our header
        readHeader(b, start);

        // Grab the child records
        childRecords = RecordParser.parse(b, start + 8, len - 8);
        // Runs after parsing, so a wrong first child makes construction fail with an exception.
        loadVideoContainer();
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setVideoContainer(ExVideoContainer videoContainer) {
        this.videoContainer = videoContainer;
    }

    public void loadVideoContainer() {
        // Only index 0 is checked and later children are ignored. An empty child array fails on
        // the index before the type test is reached.
        if (!(childRecords[0] instanceof ExVideoContainer)) {
            throw new IllegalStateException(
                    "First child record wasn't a ExVideoContainer, was of type "
                            + childRecords[0].getHeaderType());
        }
        videoContainer = (ExVideoContainer) childRecords[0];
    }

    public ExVideoContainer getVideoContainer() {
        return videoContainer;
    }
}
