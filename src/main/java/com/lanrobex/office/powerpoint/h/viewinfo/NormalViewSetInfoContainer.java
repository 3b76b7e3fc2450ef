/*
 * Parses a container body into child records and demands that the first one be a
 * NormalViewSetInfoAtom, which it keeps as the cached atom.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class NormalViewSetInfoContainer extends ContainerRecord {
    public static final int VERSION = 1;
    public static final int TYPE = 1044;

    private NormalViewSetInfoAtom normalViewSetInfo;

    public NormalViewSetInfoContainer(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        childRecords = RecordParser.parse(source, offset, size - 8);
        // Called during construction, so a body whose first child is of another type makes the
        // constructor throw.
        loadNormalViewSetInfo();
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setNormalViewSetInfo(NormalViewSetInfoAtom normalViewSetInfo) {
        this.normalViewSetInfo = normalViewSetInfo;
    }

    public void loadNormalViewSetInfo() {
        // Only the first child is examined. The error message includes its header type to show
        // what was found instead.
        if (!(childRecords[0] instanceof NormalViewSetInfoAtom)) {
            throw new IllegalStateException(
                    "First child record wasn't a NormalViewSetInfoAtom, was of type "
                            + childRecords[0].getHeaderType());
        }
        normalViewSetInfo = (NormalViewSetInfoAtom) childRecords[0];
    }

    public NormalViewSetInfoAtom getNormalViewSetInfo() {
        return normalViewSetInfo;
    }
}
