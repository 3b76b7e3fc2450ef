/*
 * Parses its body into child records, keeps the SlideListCountAtom child, and collects every
 * DiffCountsAtom child into slideLists in their original order. Construction fails unless the
 * count atom exists and its count equals the number of collected entries. Other child types remain
 * only in children.
 */
package com.lanrobex.office.powerpoint.diff;

import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;

import java.util.ArrayList;

public class SlideListTable10Container extends ContainerRecord {

    public static final int DATA_OFFSET = 0;

    public static final int TYPE_CODE = 0x2EF1;

    private SlideListCountAtom countAtom;

    private DiffCountsAtom[] slideLists;

    public SlideListTable10Container(byte[] data, int itemStartPos,
            int itemDataLength) {
        super();
        readHeader(data, itemStartPos);
        // Children span the body after the 8-byte header, which is itemDataLength - 8 bytes.
        children = RecordParser.parseRecords(data, itemStartPos + 8, itemDataLength - 8);
        ArrayList<DiffCountsAtom> lists = new ArrayList<DiffCountsAtom>();

        for (int i = 0; i != children.length; i++) {
            // If several count atoms occur, the last one is kept and checked.
            if (children[i] instanceof SlideListCountAtom) {
                countAtom = (SlideListCountAtom) children[i];
            } else if (children[i] instanceof DiffCountsAtom) {
                lists.add((DiffCountsAtom) children[i]);
            }
        }

        // the count atom must be present and match the number of entries
        if (countAtom == null || countAtom.getCount() != lists.size()) {
            // A count of 3 with three DiffCountsAtom children passes, while the same count with
            // two throws. A count of 0 with no entries gives an empty array.
            throw new IllegalStateException("The child in SlideListTable10Container is wrong!");
        }

        slideLists = lists.toArray(new DiffCountsAtom[lists.size()]);
    }

    @Override
    public long getRecordType() {
        return TYPE_CODE;
    }

    public void setCountAtom(SlideListCountAtom slideListCountAtom) {
        this.countAtom = slideListCountAtom;
    }

    public SlideListCountAtom getCountAtom() {
        return countAtom;
    }

    /**
     * The setters do not recheck that the count matches the array length.
     */
    public void setSlideLists(DiffCountsAtom[] slideLists) {
        this.slideLists = slideLists;
    }

    public DiffCountsAtom[] getSlideLists() {
        return slideLists;
    }

}
