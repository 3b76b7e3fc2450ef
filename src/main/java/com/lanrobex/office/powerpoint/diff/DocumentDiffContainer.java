/*
 * Parses a document-level diff record whose body is a TextBytesAtom header followed by one
 * DiffContainer. Both are kept as fields that the setters can replace.
 */
package com.lanrobex.office.powerpoint.diff;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class DocumentDiffContainer extends ContainerRecord {

    public static final int TYPE_CODE = 0x2EEC;

    public static final int DATA_OFFSET = 0;

    private TextBytesAtom binaryHeader;

    private DiffContainer diffContainer;

    public DocumentDiffContainer(byte[] data, int itemStartPos, int itemDataLength) {

        super();
        readHeader(data, itemStartPos);

        int curPos = itemStartPos + 8;

        binaryHeader = new TextBytesAtom();

        // The header must be parsed first, because its returned length tells where the
        // DiffContainer begins. With len 20, the container starts at itemStartPos + 28 and is
        // passed itemDataLength - 28.
        int len = binaryHeader.parseRecord(data, curPos);
        curPos += len;

        diffContainer = new DiffContainer(data, curPos, itemDataLength - 8 - len);

    }

    @Override
    public long getRecordType() {
        return TYPE_CODE;
    }

    public void setBinaryHeader(TextBytesAtom binaryHeader) {
        this.binaryHeader = binaryHeader;
    }

    public TextBytesAtom getBinaryHeader() {
        return binaryHeader;
    }

    public void setDiffContainer(DiffContainer diffContainer) {
        this.diffContainer = diffContainer;
    }

    public DiffContainer getDiffContainer() {
        return diffContainer;
    }

}
