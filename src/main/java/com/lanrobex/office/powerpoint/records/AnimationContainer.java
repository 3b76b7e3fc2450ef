/*
 * Parses a container record whose body is a run of child records and offers typed views over those
 * children. The constructor reads the header at start and hands the rest of the body to
 * RecordParser, which fills the inherited children array. Each getter rescans that array on every
 * call and copies the children of one type, in file order, into a new array. A getter returns an
 * empty array, not null, when no child of its type is present.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

public class AnimationContainer extends ContainerRecord {
    public static final int VERSION = 0;
    public static final int RECORD_TYPE = 11010;

    public AnimationContainer(byte[] source, int start, int len) {
        readHeader(source, start);
        // The child length is the record length minus the header, so a len below 8 gives a
        // negative length to the parser.
        this.children = RecordParser.parseRecords(source, start + 8, len - 8);
    }

    /**
     * The filter uses instanceof, so subclasses of BuildContainer are included too. The array is
     * new on each call, so changing it does not touch children.
     */
    public BuildContainer[] getBuildContainers() {
        ArrayList list = new ArrayList();
        for (int i = 0; i != this.children.length; 
                i++) {
            if ((this.children[i] instanceof BuildContainer)) {
                list.add((BuildContainer) this.children[i]);
            }
        }
        return (BuildContainer[]) list.toArray(new BuildContainer[list.size()]);
    }

    public ProgBinaryContainer[] getProgBinaryContainers() {
        ArrayList list = new ArrayList();
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof ProgBinaryContainer)) {
                list.add((ProgBinaryContainer) this.children[i]);
            }
        }
        return (ProgBinaryContainer[]) list.toArray(new ProgBinaryContainer[list.size()]);
    }

    public TimeNodeContainer[] getTimeNodeContainers() {
        ArrayList list = new ArrayList();
        for (int i = 0; i != this.children.length; i++) {
            if ((this.children[i] instanceof TimeNodeContainer)) {
                list.add((TimeNodeContainer) this.children[i]);
            }
        }
        return (TimeNodeContainer[]) list.toArray(new TimeNodeContainer[list.size()]);
    }

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }
}
