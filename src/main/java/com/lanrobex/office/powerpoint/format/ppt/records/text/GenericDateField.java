package com.lanrobex.office.powerpoint.format.ppt.records.text;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * The generic date field atom (0x0FF8) of a text: it marks the text as a date field (its
 * position in the text is not read).
 */
public class GenericDateField extends PptRecord {

    public static final int TYPE = 4088;

    public GenericDateField(byte[] source, int start, int len) {
        // Only the 8-byte header is read; no body bytes are kept, whatever len is.
        readHeader(source, start);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }
}
