/*
 * Adds no fields or behaviour to BaseRecord; its constructors only forward an optional DataStream
 * to the superclass.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import com.lanrobex.sdk.word.demo.office.word.document.DataStream;
import com.lanrobex.sdk.word.demo.office.word.binary.document.record.BaseRecord;

public class ExtendedRecord extends BaseRecord {
    public ExtendedRecord() {
    }

    public ExtendedRecord(final DataStream dataStream) {
        super(dataStream);
    }
}
