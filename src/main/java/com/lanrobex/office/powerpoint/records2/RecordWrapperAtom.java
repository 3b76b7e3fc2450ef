/*
 * Decodes a record of type 4020 whose body starts with a single PropertyValue, parsed eight bytes
 * past the record start. The size it consumes is not tracked, so any body bytes after it are not
 * read here.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class RecordWrapperAtom extends PptRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 4020;
    private PropertyValue record;

    public RecordWrapperAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);

        int dpspos = pos + 8;
        this.record = new PropertyValue();
        this.record.parse(data, dpspos);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setRecord(PropertyValue record) {
        this.record = record;
    }

    public PropertyValue getRecord() {
        return this.record;
    }
}
