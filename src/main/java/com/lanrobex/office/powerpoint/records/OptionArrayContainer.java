/*
 * Container record that parses its children with RecordParser after the 8-byte header and keeps a
 * filtered array of its PropertyEntry children. All other children stay only in the children
 * array.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.Vector;

public class OptionArrayContainer extends ContainerRecord {
    public static final int VERSION = 1;
    public static final int TYPE_ID_VALUE = 0xf13e;

    private PropertyEntry[] entries;

    public OptionArrayContainer(byte[] src, int pos, int left) {
        super();
        this.parseHeader(src, pos);
        children = RecordParser.parse(src, pos + 8, left - 8);
        // The Vector gathers matches in child order, then toArray gives an array of exactly that
        // size, empty rather than null when no child qualifies.
        Vector<PropertyEntry> v = new Vector<PropertyEntry>();
        for (int i = 0; i != children.length; ++i) {
            if (children[i] instanceof PropertyEntry) {
                PropertyEntry tmp = (PropertyEntry) children[i];
                // only entries holding raw bytes (type 3) are kept
                if (3 == tmp.getType()) {
                    v.add(tmp);
                }
            }
        }
        this.entries = v.toArray(new PropertyEntry[v.size()]);
    }

    @Override
    public long getRecordType() {
        return TYPE_ID_VALUE;
    }

    public void setEntries(PropertyEntry[] entries) {
        this.entries = entries;
    }

    public PropertyEntry[] getEntries() {
        return this.entries;
    }
}
