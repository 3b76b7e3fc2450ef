/*
 * Decodes a record of type 4063. The header instance selects the event name. The body holds two
 * little-endian ints: a sound reference at body offset 0 and a hyperlink reference at body offset
 * 4.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class InteractiveInfoAtom extends PptRecord {

    public static final int MOUSE_CLICK = 0;
    public static final int MOUSE_OVER = 1;
    public static final int TYPE = 4063;
    private String event;
    private int soundRef;
    private int hyperlinkRef;

    public InteractiveInfoAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);
        int dpspos = pos + 8;

        // Instance 0 maps to "MouseClick" and instance 1 to "MouseOver"; any other instance leaves
        // event null.
        if (getInstance() == MOUSE_CLICK) {
            this.event = "MouseClick";
        } else if (MOUSE_OVER == getInstance()) {
            this.event = "MouseOver";
        }

        // Both offsets are relative to dpspos, the first body byte, so reading the two references
        // needs eight body bytes.
        this.soundRef = LittleEndianUtil.getInt(data, 0 + dpspos);
        this.hyperlinkRef = LittleEndianUtil.getInt(data, 4 + dpspos);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setSoundRef(int soundRef) {
        this.soundRef = soundRef;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getSoundRef() {
        return soundRef;
    }

    public void setHyperlinkRef(int hyperlinkRef) {
        this.hyperlinkRef = hyperlinkRef;
    }

    public int getHyperlinkRef() {
        return hyperlinkRef;
    }

    public String getEvent() {
        return event;
    }
}
