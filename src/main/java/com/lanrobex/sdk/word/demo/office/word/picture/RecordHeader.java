/*
 * Reads an 8-byte record header after an absolute seek to pos: unsigned-short flags,
 * unsigned-short type and then an int size; callers add the returned 8 to reach the body.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import com.lanrobex.sdk.word.demo.office.word.document.DataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;

class RecordHeader {
    int size;
    int flags;
    int type;

    public int read(DataStream in, int pos) {
        in.seek(SeekOrigin.begin, pos);
        flags = in.readUnsignedShort();
        type = in.readUnsignedShort();
        size = in.readInt();
        return 8;
    }
}
