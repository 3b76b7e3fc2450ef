/*
 * Named data record carrying an int type, a label and a byte array. Only the name counts for
 * equality and hashing through NamedObject; type, label and data do not. The byte array is stored
 * and returned as the same reference, without copying.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;

public class TaggedDataEntry extends NamedObject {
    private int type;
    private String label;
    private byte[] data;

    public TaggedDataEntry(PPTContext context, int type, String name, String label, byte[] data) {
        // Delegates to the name-only constructor first and then fills the other fields, so both
        // paths build the name the same way.
        this(context, name);
        this.type = type;
        this.label = label;
        setData(data);
    }

    public TaggedDataEntry(PPTContext context, String name) {
        super(context, name);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
