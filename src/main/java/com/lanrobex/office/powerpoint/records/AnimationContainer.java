package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

/**
 * Container whose children are parsed from the bytes after its 8-byte header. The typed getters
 * below filter those children by class.
 */
public class AnimationContainer extends ContainerRecord {
    public static final int VERSION = 0;
    public static final int RECORD_TYPE = 11010;

    public AnimationContainer(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        readHeader(paramArrayOfByte, paramInt1);
        // The child length is the record length minus the header, so a paramInt2 below 8 gives a
        // negative length to the parser.
        this.children = RecordParser.parseRecords(paramArrayOfByte, paramInt1 + 8, paramInt2 - 8);
    }

    /**
     * Each call builds a new array in child order, holding only the BuildContainer children. It
     * returns an empty array, never null, when there are none.
     */
    public BuildContainer[] getBuildContainers() {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i != this.children.length; 
                i++) {
            if ((this.children[i] instanceof BuildContainer)) {
                localArrayList.add((BuildContainer) this.children[i]);
            }
        }
        return (BuildContainer[]) localArrayList.toArray(new BuildContainer[localArrayList.size()]);
    }

    /**
     * Same filtering as above, but for ProgBinaryContainer children.
     */
    public ProgBinaryContainer[] getProgBinaryContainers() {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof ProgBinaryContainer)) {
                localArrayList.add((ProgBinaryContainer) this.children[i]);
            }
        }
        return (ProgBinaryContainer[]) localArrayList.toArray(new ProgBinaryContainer[localArrayList.size()]);
    }

    /**
     * Same filtering as above, but for TimeNodeContainer children.
     */
    public TimeNodeContainer[] getTimeNodeContainers() {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof TimeNodeContainer)) {
                localArrayList.add((TimeNodeContainer) this.children[i]);
            }
        }
        return (TimeNodeContainer[]) localArrayList.toArray(new TimeNodeContainer[localArrayList.size()]);
    }

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }
}
