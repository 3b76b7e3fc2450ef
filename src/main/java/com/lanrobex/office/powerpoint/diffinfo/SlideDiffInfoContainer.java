/*
 * Parses child records and keeps the StyleInfo child plus up to three TextBytesAtom children,
 * sorted into layer fields by record instance 0, 1 or 2. The style-flag queries forward straight
 * to the StyleInfo child. The header, footer and slide-number queries first check that this child
 * exists and return false when it does not. Children of other types stay only in children.
 */
package com.lanrobex.office.powerpoint.diffinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class SlideDiffInfoContainer extends ContainerRecord {

    public static final int TYPE_CODE = 0x0FD9;

    /**
     * LAYER_DIFF and DEFAULT_LAYER share the value 0. Only LAYER_DIFF, LAYER_SECOND and
     * LAYER_THIRD serve as cases in the constructor's switch.
     */
    public static final int LAYER_DIFF = 0;

    public static final int DEFAULT_LAYER = 0;

    public static final int LAYER_SECOND = 1;

    public static final int LAYER_THIRD = 2;

    public static final int BIT_3 = 0x00000003;

    public static final int BIT_4 = 0x00000004;

    private StyleInfo diffContainer;

    private TextBytesAtom diffLayer;

    private TextBytesAtom secondLayer;

    private TextBytesAtom thirdLayer;

    public SlideDiffInfoContainer(byte[] data, int itemStartPos, int itemDataLength) {
        super();
        readHeader(data, itemStartPos);
        int curPos = itemStartPos + 8;
        children = RecordParser.parseRecords(data, curPos, itemDataLength - 8);
        for (int i = 0; i != children.length; i++) {

            // A later StyleInfo replaces an earlier one, so the last such child is the one used.
            if (children[i] instanceof StyleInfo) {
                diffContainer = (StyleInfo) children[i];
            } else if (children[i] instanceof TextBytesAtom) {
                TextBytesAtom atom = (TextBytesAtom) children[i];
                // the record instance tells which layer the atom belongs to
                switch (atom.getRecordInstance()) {

                    // An atom with instance 0 goes to diffLayer. A later atom with the same
                    // instance replaces an earlier one, and instances other than 0, 1 or 2 are
                    // skipped.
                    case LAYER_DIFF:
                        diffLayer = atom;
                        break;
                    case LAYER_SECOND:
                        secondLayer = atom;
                        break;
                    case LAYER_THIRD:
                        thirdLayer = atom;
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public long getRecordType() {
        return TYPE_CODE;
    }

    public void setDiffLayer(TextBytesAtom diffLayer) {
        this.diffLayer = diffLayer;
    }

    public void setDiffContainer(StyleInfo diffContainer) {
        this.diffContainer = diffContainer;
    }

    public StyleInfo getDiffContainer() {
        return diffContainer;
    }

    public void setSecondLayer(TextBytesAtom secondLayer) {
        this.secondLayer = secondLayer;
    }

    public TextBytesAtom getDiffLayer() {
        return diffLayer;
    }

    public void setThirdLayer(TextBytesAtom thirdLayer) {
        this.thirdLayer = thirdLayer;
    }

    public TextBytesAtom getSecondLayer() {
        return secondLayer;
    }

    public TextBytesAtom getThirdLayer() {
        return thirdLayer;
    }

    /**
     * These three calls require a StyleInfo child. When none was parsed, or null was set,
     * diffContainer is null and they throw NullPointerException.
     */
    public boolean hasFirstStyleFlag() {
        return diffContainer.hasFirstStyleFlag();
    }

    public boolean hasSecondStyleFlag() {
        return diffContainer.hasSecondStyleFlag();
    }

    public boolean hasThirdStyleFlag() {
        return diffContainer.hasThirdStyleFlag();
    }

    /**
     * Returns false instead of throwing when there is no StyleInfo child, unlike the style-flag
     * methods above.
     */
    public boolean isFooterVisible() {
        return diffContainer != null && diffContainer.hasFooter();
    }

    public boolean isSlideNumberVisible() {
        return diffContainer != null && diffContainer.hasSlideNumber();
    }

    public boolean isHeaderVisible() {
        return diffContainer != null && diffContainer.hasHeader();
    }
}
