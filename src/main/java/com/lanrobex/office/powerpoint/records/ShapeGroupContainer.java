/*
 * Container record that parses its children and splits them into ShapeGroup objects, each started
 * by a ShapeAtom2 and owning the records that follow it up to the next ShapeAtom2. The groups are
 * built once in the constructor and exposed through getGroups.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.Vector;

public class ShapeGroupContainer extends ContainerRecord
{
    public static final int GROUP_TYPE = 61759;
    public static final int KIND_NONE = 0;

    private ShapeGroup[] groups;

    public ShapeGroupContainer(byte[] arr, int start, int length)
    {
        readHeader(arr, start);

        // Offset and length both drop the 8 header bytes, so only the body is scanned for child
        // records.
        children = RecordParser.findChildRecords(arr, start + 8, length - 8);

        // Walk over these, to find ShapeGroup entries within us
        Vector shapeGroups = new Vector();
        for (int i = 0; i != children.length; i++)
        {
            if (children[i] instanceof ShapeAtom2)
            {
                // Found a group, find entries for it
                int end = i + 1;
                while (end < children.length && !(children[end] instanceof ShapeAtom2))
                {
                    end++;
                }
                // With children [X, A, P0, P1, A, P0], where A is a ShapeAtom2, the first group
                // takes P0 and P1 and the second takes P0, while X, which comes before any atom,
                // joins no group. After each group, i is advanced past that group's children so
                // the loop lands on the next atom.
                int childCount = ((end - i) - 1);
                RecordParser[] gKids = new RecordParser[childCount];
                System.arraycopy(children, i + 1, gKids, 0, gKids.length);

                // Add
                ShapeGroup sg = new ShapeGroup((ShapeAtom2) children[i], gKids);
                shapeGroups.add(sg);

                // Jump past consumed children
                i += gKids.length;
            }
        }

        // Create the array
        groups = (ShapeGroup[]) shapeGroups.toArray(new ShapeGroup[shapeGroups.size()]);
    }

    @Override
    public long getRecordType()
    {
        return GROUP_TYPE;
    }


	public void setGroups(ShapeGroup[] groups) {
		this.groups = groups;
	}


	public ShapeGroup[] getGroups() {
		return groups;
	}
}
