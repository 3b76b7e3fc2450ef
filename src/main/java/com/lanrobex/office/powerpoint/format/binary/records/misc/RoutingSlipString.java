/*
 * Holds one string from a routing slip as a type code, a declared length and the raw bytes, which
 * carry one byte more than the declared length.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.error.InvalidRecordException;

public class RoutingSlipString {

    private short stringType;
    private short stringLength;
    private byte[] bytes;

    public RoutingSlipString() {

    }

    public RoutingSlipString(short type, short length, byte[] b) {
        this.stringType = type;
        this.stringLength = length;
        // Rejects a buffer whose size is not length + 1; e.g. length 4 needs exactly 5 bytes. It
        // then copies the buffer, so later changes to b do not reach this object.
        if(length+1 != b.length)
            throw new InvalidRecordException("[DocRoutingSlipString] the length of string must be stringLength plus 1!");
        this.bytes = new byte[length+1];
        System.arraycopy(b,0,this.bytes,0,length+1);
    }

    public short getStringType() {
        return stringType;
    }

    public void setStringType(short stringType) {
        this.stringType = stringType;
    }

    public void setBytes(byte[] b) {
        // Stores the array by reference, with no check against stringLength, unlike the
        // three-argument constructor.
        this.bytes = b;
    }

    public short getStringLength() {
        return stringLength;
    }

    public void setStringLength(short stringLength) {
        this.stringLength = stringLength;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String toText() {
        // Decodes every stored byte, the extra one included, with the platform default charset;
        // returns null when no bytes are set.
        return bytes != null ? new String(bytes) : null;
    }
}
