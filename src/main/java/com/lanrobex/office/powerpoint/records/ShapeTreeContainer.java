/*
 * Parses a container record and sorts its children in one ordered pass. They go into thirteen
 * single-record fields, one options record held apart as headerRecord, and five arrays. Each
 * single field keeps the last child of its type and stays null when none is present. The arrays
 * collect options records split by instance, PairAtom records, ShapeAnimationContainer children
 * and nested ShapeTreeContainer children, all in file order and empty rather than null when
 * nothing matches. ProgBinaryContainer pairs an object of this class with the SlideNumberAtom just
 * before it. Getters return the stored references directly, and setters replace them without
 * touching children.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

public class ShapeTreeContainer extends ContainerRecord {
    /**
     * getRecordType returns RECORD_TYPE whatever header was read from source.
     */
    public static final int INSTANCE = 1;
    public static final int RECORD_TYPE = 61764;
    private OptionsContainer[] primaryRecords;
    private OptionsContainer[] secondaryRecords;
    private PairAtom[] clientRecords;
    private ShapeAnimationContainer[] childContainers;
    private ShapeTreeContainer[] nestedContainers;
    private ShapeBlock shapeProperties;
    private PropertyTable shapeBounds;
    private ShapeFormatContainer shapeFormat;
    private FillContainer fillInfo;
    private TextStyleContainer lineInfo;
    private ChildContainer geometry;
    private FlagsContainer hyperlink;
    private ExtendedContainer textInfo;
    private ClientContainer effectInfo;
    private ShapeContainer clientAnchor;
    private ClientDataContainer clientData;
    private ClientAtom tagInfo;
    private TextRecord textProperties;
    private OptionsContainer headerRecord;

    /**
     * Expects source to hold the whole record from start, with len covering both header and body.
     * The parser is given len minus 8 bytes, beginning at start + 8.
     */
    public ShapeTreeContainer(byte[] source, int start, int len) {
        readHeader(source, start);
        this.children = RecordParser.parseRecords(source, start + 8, len - 8);
        ArrayList primaryList = new ArrayList();
        ArrayList secondaryList = new ArrayList();
        ArrayList clientList = new ArrayList();
        ArrayList childList = new ArrayList();
        ArrayList nestedList = new ArrayList();
        // Each child is tested against the types in this order and lands in the first branch it
        // matches. A child that matches none, or an OptionsContainer with an unlisted instance,
        // remains only in children.
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof ShapeBlock)) {
                this.shapeProperties = ((ShapeBlock) this.children[i]);
            } else if ((this.children[i] instanceof PropertyTable)) {
                this.shapeBounds = ((PropertyTable) this.children[i]);
            } else if ((this.children[i] instanceof ShapeFormatContainer)) {
                this.shapeFormat = ((ShapeFormatContainer) this.children[i]);
            } else if ((this.children[i] instanceof FillContainer)) {
                this.fillInfo = ((FillContainer) this.children[i]);
            } else if ((this.children[i] instanceof TextStyleContainer)) {
                this.lineInfo = ((TextStyleContainer) this.children[i]);
            } else if ((this.children[i] instanceof ChildContainer)) {
                this.geometry = ((ChildContainer) this.children[i]);
            } else if ((this.children[i] instanceof FlagsContainer)) {
                this.hyperlink = ((FlagsContainer) this.children[i]);
            } else if ((this.children[i] instanceof ExtendedContainer)) {
                this.textInfo = ((ExtendedContainer) this.children[i]);
            } else if ((this.children[i] instanceof ClientContainer)) {
                this.effectInfo = ((ClientContainer) this.children[i]);
            } else if ((this.children[i] instanceof ShapeContainer)) {
                this.clientAnchor = ((ShapeContainer) this.children[i]);
            } else if ((this.children[i] instanceof ClientDataContainer)) {
                this.clientData = ((ClientDataContainer) this.children[i]);
            } else if ((this.children[i] instanceof ClientAtom)) {
                this.tagInfo = ((ClientAtom) this.children[i]);
            } else if ((this.children[i] instanceof TextRecord)) {
                this.textProperties = ((TextRecord) this.children[i]);
            } else if ((this.children[i] instanceof OptionsContainer)) {
                OptionsContainer options = (OptionsContainer) this.children[i];
                // the record instance decides which group the options record belongs to
                int j = options.getInstance();
                // Instance 6 fills headerRecord, a later one replacing an earlier one. Instances 2
                // and 4 go to primaryRecords, 3 and 5 go to secondaryRecords, and anything else,
                // such as 1 or 7, is dropped. For options children with instances 2, 3, 4 and 6 in
                // that order, primaryRecords gets two entries, secondaryRecords one, and
                // headerRecord the instance-6 record.
                switch (j) {
                    case 6:
                        this.headerRecord = options;
                        break;
                    case 2:
                    case 4:
                        primaryList.add(options);
                        break;
                    case 3:
                    case 5:
                        secondaryList.add(options);
                }
            } else if ((this.children[i] instanceof PairAtom)) {
                clientList.add((PairAtom) this.children[i]);
            } else if ((this.children[i] instanceof ShapeAnimationContainer)) {
                childList.add((ShapeAnimationContainer) this.children[i]);
            } else if ((this.children[i] instanceof ShapeTreeContainer)) {
                nestedList.add((ShapeTreeContainer) this.children[i]);
            }
        }
        // The lists become typed arrays only after the loop, so each array holds the full result
        // in file order and is sized exactly to its list.
        this.primaryRecords = ((OptionsContainer[]) primaryList.toArray(new OptionsContainer[primaryList.size()]));
        this.secondaryRecords = ((OptionsContainer[]) secondaryList.toArray(new OptionsContainer[secondaryList.size()]));
        this.clientRecords = ((PairAtom[]) clientList.toArray(new PairAtom[clientList.size()]));
        this.childContainers = ((ShapeAnimationContainer[]) childList.toArray(new ShapeAnimationContainer[childList.size()]));
        this.nestedContainers = ((ShapeTreeContainer[]) nestedList.toArray(new ShapeTreeContainer[nestedList.size()]));
    }

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes are seen by later
     * calls.
     */
    public OptionsContainer[] getSecondaryRecords() {
        return this.secondaryRecords;
    }

    public ShapeBlock getShapeProperties() {
        return this.shapeProperties;
    }

    public ShapeFormatContainer getShapeFormat() {
        return this.shapeFormat;
    }

    public PairAtom[] getClientRecords() {
        return this.clientRecords;
    }

    public OptionsContainer[] getPrimaryRecords() {
        return this.primaryRecords;
    }

    public ClientDataContainer getClientData() {
        return this.clientData;
    }

    /**
     * Null when no options child with instance 6 was present, and the last one when there were
     * several.
     */
    public OptionsContainer getHeaderRecord() {
        return this.headerRecord;
    }

    public ChildContainer getGeometry() {
        return this.geometry;
    }

    public FlagsContainer getHyperlink() {
        return this.hyperlink;
    }

    public ClientContainer getEffectInfo() {
        return this.effectInfo;
    }

    public ShapeContainer getClientAnchor() {
        return this.clientAnchor;
    }

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public PropertyTable getShapeBounds() {
        return this.shapeBounds;
    }

    public FillContainer getFillInfo() {
        return this.fillInfo;
    }

    public TextRecord getTextProperties() {
        return this.textProperties;
    }

    public ExtendedContainer getTextInfo() {
        return this.textInfo;
    }

    /**
     * Holds only the direct ShapeAnimationContainer children. Those inside nested trees are
     * reached through getNestedContainers.
     */
    public ShapeAnimationContainer[] getChildContainers() {
        return this.childContainers;
    }

    public TextStyleContainer getLineInfo() {
        return this.lineInfo;
    }

    /**
     * Each element is itself a fully sorted tree, so walking the whole structure means calling
     * getNestedContainers on each result in turn.
     */
    public ShapeTreeContainer[] getNestedContainers() {
        return this.nestedContainers;
    }

    public ClientAtom getTagInfo() {
        return this.tagInfo;
    }

    public void setClientAnchor(ShapeContainer clientAnchor) {
        this.clientAnchor = clientAnchor;
    }

    public void setClientData(ClientDataContainer clientData) {
        this.clientData = clientData;
    }

    public void setClientRecords(PairAtom[] clientRecords) {
        this.clientRecords = clientRecords;
    }

    public void setEffectInfo(ClientContainer effectInfo) {
        this.effectInfo = effectInfo;
    }

    public void setFillInfo(FillContainer fillInfo) {
        this.fillInfo = fillInfo;
    }

    public void setGeometry(ChildContainer geometry) {
        this.geometry = geometry;
    }

    public void setHeaderRecord(OptionsContainer headerRecord) {
        this.headerRecord = headerRecord;
    }

    public void setHyperlink(FlagsContainer hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setLineInfo(TextStyleContainer lineInfo) {
        this.lineInfo = lineInfo;
    }

    /**
     * Replaces the array only. children still lists the parsed records, so the two can differ
     * after this call.
     */
    public void setNestedContainers(ShapeTreeContainer[] nestedContainers) {
        this.nestedContainers = nestedContainers;
    }

    public void setChildContainers(ShapeAnimationContainer[] childContainers) {
        this.childContainers = childContainers;
    }

    /**
     * Setting an array here bypasses the instance sorting, so a caller that relies on the 2/4
     * versus 3/5 split must keep it by itself.
     */
    public void setPrimaryRecords(OptionsContainer[] primaryRecords) {
        this.primaryRecords = primaryRecords;
    }

    public void setSecondaryRecords(OptionsContainer[] secondaryRecords) {
        this.secondaryRecords = secondaryRecords;
    }

    public void setShapeBounds(PropertyTable shapeBounds) {
        this.shapeBounds = shapeBounds;
    }

    public void setShapeFormat(ShapeFormatContainer shapeFormat) {
        this.shapeFormat = shapeFormat;
    }

    public void setShapeProperties(ShapeBlock shapeProperties) {
        this.shapeProperties = shapeProperties;
    }

    public void setTagInfo(ClientAtom tagInfo) {
        this.tagInfo = tagInfo;
    }

    public void setTextInfo(ExtendedContainer textInfo) {
        this.textInfo = textInfo;
    }

    public void setTextProperties(TextRecord textProperties) {
        this.textProperties = textProperties;
    }
}
