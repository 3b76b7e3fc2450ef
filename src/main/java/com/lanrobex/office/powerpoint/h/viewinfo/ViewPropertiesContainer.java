/*
 * Parses a view properties container and sorts its children. A guide flags atom and a zoom view
 * info atom are each cached singly, while every view extent atom is collected into an array in
 * file order. The setters replace the cached values without touching childRecords.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

public class ViewPropertiesContainer extends ContainerRecord {
    public static final int VERSION = 0;

    public static final int INSTANCE = 1;

    public static final int TYPE = 1018;

    private ViewExtentAtom[] viewExtents;

    private GuideFlagsAtom guideFlags;

    private ZoomViewInfoAtom zoomViewInfo;

    /**
     * The size argument goes unused in this constructor.
     */
    public ViewPropertiesContainer(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        // Children span the body length taken from the header
        childRecords = RecordParser.parse(source, offset, getBodyLength());

        // The list gathers extents in the order they are met. For the single-valued kinds, the
        // last child of that kind wins.
        ArrayList<ViewExtentAtom> list = new ArrayList<ViewExtentAtom>();
        for (int i = 0; i != childRecords.length; ++i) {
            if (childRecords[i] instanceof GuideFlagsAtom) {
                guideFlags = (GuideFlagsAtom) childRecords[i];
            } else if (childRecords[i] instanceof ZoomViewInfoAtom) {
                zoomViewInfo = (ZoomViewInfoAtom) childRecords[i];
            } else if (childRecords[i] instanceof ViewExtentAtom) {
                list.add((ViewExtentAtom) childRecords[i]);
            }
        }

        // Converts the list to an array sized to the count found, so with no extent atoms
        // getViewExtents returns an empty array rather than null.
        viewExtents = list.toArray(new ViewExtentAtom[list.size()]);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setGuideFlags(GuideFlagsAtom guideFlags) {
        this.guideFlags = guideFlags;
    }

    public void setZoomViewInfo(ZoomViewInfoAtom zoomViewInfo) {
        this.zoomViewInfo = zoomViewInfo;
    }

    public void setViewExtents(ViewExtentAtom[] viewExtents) {
        this.viewExtents = viewExtents;
    }

    public GuideFlagsAtom getGuideFlags() {
        return guideFlags;
    }

    public ZoomViewInfoAtom getZoomViewInfo() {
        return zoomViewInfo;
    }

    public ViewExtentAtom[] getViewExtents() {
        return viewExtents;
    }

}
