package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

/**
 * Shape tree container that sorts its children by class into single slots and ordered lists.
 * Nested ShapeTreeContainer children make the tree recursive.
 */
public class ShapeTreeContainer extends ContainerRecord {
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

    public ShapeTreeContainer(byte[] source, int start, int len) {
        readHeader(source, start);
        this.children = RecordParser.parseRecords(source, start + 8, len - 8);
        ArrayList localArrayList1 = new ArrayList();
        ArrayList localArrayList2 = new ArrayList();
        ArrayList localArrayList3 = new ArrayList();
        ArrayList localArrayList4 = new ArrayList();
        ArrayList localArrayList5 = new ArrayList();
        // The order of the instanceof tests matters when one record class extends another: a child
        // lands in the first branch that matches. A single-slot field keeps the last child of its
        // type. Children of any class not listed here stay only in children.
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
                OptionsContainer localOptionsContainer = (OptionsContainer) this.children[i];
                // the record instance decides which group the options record belongs to
                int j = localOptionsContainer.getInstance();
                // Instance 6 fills the header slot, with the last one winning. Instances 2 and 4
                // go to the primary list, and 3 and 5 go to the secondary list. Any other instance
                // is dropped from both lists.
                switch (j) {
                    case 6:
                        this.headerRecord = localOptionsContainer;
                        break;
                    case 2:
                    case 4:
                        localArrayList1.add(localOptionsContainer);
                        break;
                    case 3:
                    case 5:
                        localArrayList2.add(localOptionsContainer);
                }
            } else if ((this.children[i] instanceof PairAtom)) {
                localArrayList3.add((PairAtom) this.children[i]);
            } else if ((this.children[i] instanceof ShapeAnimationContainer)) {
                localArrayList4.add((ShapeAnimationContainer) this.children[i]);
            } else if ((this.children[i] instanceof ShapeTreeContainer)) {
                localArrayList5.add((ShapeTreeContainer) this.children[i]);
            }
        }
        // The lists become arrays that keep parse order. Empty groups give zero-length arrays,
        // never null, unless a setter replaces them later.
        this.primaryRecords = ((OptionsContainer[]) localArrayList1.toArray(new OptionsContainer[localArrayList1.size()]));
        this.secondaryRecords = ((OptionsContainer[]) localArrayList2.toArray(new OptionsContainer[localArrayList2.size()]));
        this.clientRecords = ((PairAtom[]) localArrayList3.toArray(new PairAtom[localArrayList3.size()]));
        this.childContainers = ((ShapeAnimationContainer[]) localArrayList4.toArray(new ShapeAnimationContainer[localArrayList4.size()]));
        this.nestedContainers = ((ShapeTreeContainer[]) localArrayList5.toArray(new ShapeTreeContainer[localArrayList5.size()]));
    }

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

    public ShapeAnimationContainer[] getChildContainers() {
        return this.childContainers;
    }

    public TextStyleContainer getLineInfo() {
        return this.lineInfo;
    }

    public ShapeTreeContainer[] getNestedContainers() {
        return this.nestedContainers;
    }

    public ClientAtom getTagInfo() {
        return this.tagInfo;
    }

    public void setClientAnchor(ShapeContainer paramShapeContainer) {
        this.clientAnchor = paramShapeContainer;
    }

    public void setClientData(ClientDataContainer paramClientDataContainer) {
        this.clientData = paramClientDataContainer;
    }

    public void setClientRecords(PairAtom[] paramArrayOfPairAtom) {
        this.clientRecords = paramArrayOfPairAtom;
    }

    public void setEffectInfo(ClientContainer paramClientContainer) {
        this.effectInfo = paramClientContainer;
    }

    public void setFillInfo(FillContainer paramFillContainer) {
        this.fillInfo = paramFillContainer;
    }

    public void setGeometry(ChildContainer paramChildContainer) {
        this.geometry = paramChildContainer;
    }

    public void setHeaderRecord(OptionsContainer paramOptionsContainer) {
        this.headerRecord = paramOptionsContainer;
    }

    public void setHyperlink(FlagsContainer paramFlagsContainer) {
        this.hyperlink = paramFlagsContainer;
    }

    public void setLineInfo(TextStyleContainer paramTextStyleContainer) {
        this.lineInfo = paramTextStyleContainer;
    }

    /**
     * Replaces the nested array as given. No copy is made and null is not rejected.
     */
    public void setNestedContainers(ShapeTreeContainer[] paramArrayOfShapeTreeContainer) {
        this.nestedContainers = paramArrayOfShapeTreeContainer;
    }

    public void setChildContainers(ShapeAnimationContainer[] paramArrayOfShapeAnimationContainer) {
        this.childContainers = paramArrayOfShapeAnimationContainer;
    }

    public void setPrimaryRecords(OptionsContainer[] paramArrayOfOptionsContainer) {
        this.primaryRecords = paramArrayOfOptionsContainer;
    }

    public void setSecondaryRecords(OptionsContainer[] paramArrayOfOptionsContainer) {
        this.secondaryRecords = paramArrayOfOptionsContainer;
    }

    public void setShapeBounds(PropertyTable paramPropertyTable) {
        this.shapeBounds = paramPropertyTable;
    }

    public void setShapeFormat(ShapeFormatContainer paramShapeFormatContainer) {
        this.shapeFormat = paramShapeFormatContainer;
    }

    public void setShapeProperties(ShapeBlock paramShapeBlock) {
        this.shapeProperties = paramShapeBlock;
    }

    public void setTagInfo(ClientAtom paramClientAtom) {
        this.tagInfo = paramClientAtom;
    }

    public void setTextInfo(ExtendedContainer paramExtendedContainer) {
        this.textInfo = paramExtendedContainer;
    }

    public void setTextProperties(TextRecord paramTextRecord) {
        this.textProperties = paramTextRecord;
    }
}
