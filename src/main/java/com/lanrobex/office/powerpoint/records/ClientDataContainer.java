package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

/**
 * Container that splits its children by class into two typed views.
 */
public class ClientDataContainer extends ContainerRecord {
    public static final int VERSION = 0;
    public static final int RECORD_TYPE = 61756;

    public ClientDataContainer(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        readHeader(paramArrayOfByte, paramInt1);
        this.children = RecordParser.parseRecords(paramArrayOfByte, paramInt1 + 8, paramInt2 - 8);
    }

    /**
     * Returns a new array of the Int5Record children in parse order, or an empty array when there
     * are none.
     */
    public Int5Record[] getClientChildren() {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof Int5Record)) {
                localArrayList.add((Int5Record) this.children[i]);
            }
        }
        return (Int5Record[]) localArrayList.toArray(new Int5Record[localArrayList.size()]);
    }

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    /**
     * Returns a new array of the Int1Record children in parse order, or an empty array when there
     * are none.
     */
    public Int1Record[] getVisualChildren() {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof Int1Record)) {
                localArrayList.add((Int1Record) this.children[i]);
            }
        }
        return (Int1Record[]) localArrayList.toArray(new Int1Record[localArrayList.size()]);
    }
}
