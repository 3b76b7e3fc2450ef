/*
 * Reads a record's header at the start offset and copies exactly the header's record length of
 * bytes, beginning 8 bytes later, into the blob; the setter and getter then hand that array in and
 * out as is.
 */
package com.lanrobex.office.powerpoint.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;

/**
 * This stores a single binary blob. It is a container record
 */
public class BinaryBlob extends ContainerRecord {
    public static final int VERSION = 0x0;
    public static final int TYPE = 0x2F14;
    private byte[] data;

    public BinaryBlob(byte[] source, int start, int len) {
        readHeader(source, start);
        data = new byte[getRecordLength()];
        System.arraycopy(source, start + 8, data, 0, data.length);
    }
    
    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
