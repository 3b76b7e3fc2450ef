/*
 * Parses a container record and gives two filtered views of its children: the Int5Record children
 * and the Int1Record children. Both getters rescan children on every call and return a new array
 * in file order, empty when nothing matches. Children of any other type are reachable only through
 * the inherited children array.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

public class ClientDataContainer extends ContainerRecord {
    public static final int VERSION = 0;
    public static final int RECORD_TYPE = 61756;

    public ClientDataContainer(byte[] source, int start, int len) {
        readHeader(source, start);
        this.children = RecordParser.parseRecords(source, start + 8, len - 8);
    }

    public Int5Record[] getClientChildren() {
        ArrayList list = new ArrayList();
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof Int5Record)) {
                list.add((Int5Record) this.children[i]);
            }
        }
        return (Int5Record[]) list.toArray(new Int5Record[list.size()]);
    }

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public Int1Record[] getVisualChildren() {
        ArrayList list = new ArrayList();
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof Int1Record)) {
                list.add((Int1Record) this.children[i]);
            }
        }
        return (Int1Record[]) list.toArray(new Int1Record[list.size()]);
    }
}
