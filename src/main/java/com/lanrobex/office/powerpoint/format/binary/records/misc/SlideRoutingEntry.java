/*
 * Parses one entry of a routing table: two integer values followed by three CountedBytes blobs
 * laid out back to back. parseFrom walks a local offset through the buffer and returns the bytes
 * consumed, which RoutingTable uses to find the next entry.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.codec.LittleEndianUtil;

public class SlideRoutingEntry {


    private int firstValue;
    private CountedBytes firstBlob;
    private int secondValue;
    private CountedBytes secondBlob;
    private CountedBytes thirdBlob;

    public SlideRoutingEntry() {

    }

    /**
     * Keeps the three blobs as given, without copying.
     */
    public SlideRoutingEntry(int firstValue, int secondValue, CountedBytes first, CountedBytes second, CountedBytes third) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstBlob = first;
        this.secondBlob = second;
        this.thirdBlob = third;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public int parseFrom(byte[] source, int offset) {
        this.firstValue = LittleEndianUtil.getInt(source, offset);
        offset += 2;
        // the second value precedes the first blob
        this.secondValue = LittleEndianUtil.getInt(source,offset);
        offset += 4;

        // Each blob reads its own 2-byte header and data, and the length it returns moves offset
        // on to the next blob.
        this.firstBlob = new CountedBytes();
        int firstLen = this.firstBlob.parseFrom(source,offset);
        offset += firstLen;
        this.secondBlob = new CountedBytes();
        int secondLen = this.secondBlob.parseFrom(source,offset);
        offset += secondLen;
        this.thirdBlob = new CountedBytes();
        int thirdLen = this.thirdBlob.parseFrom(source,offset);
        offset += thirdLen;

        // The sum equals how far offset moved: 2 and 4 bytes for the two values plus each blob's
        // reported size. E.g. three short-form blobs of length 0 return 2 each, giving 2 + 2 + 4 +
        // 2 + 2 = 12.
        return firstLen + 2 + 4 + secondLen + thirdLen;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public void setFirstBlob(CountedBytes first) {
        this.firstBlob = first;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public void setSecondBlob(CountedBytes second) {
        this.secondBlob = second;
    }

    public CountedBytes getFirstBlob() {
        return firstBlob;
    }

    public void setThirdBlob(CountedBytes third) {
        this.thirdBlob = third;
    }

    public CountedBytes getSecondBlob() {
        return secondBlob;
    }

    public CountedBytes getThirdBlob() {
        return thirdBlob;
    }
}
