/*
 * Turns a container's child records into RecordGroup objects. Each group holds a GroupHeaderRecord
 * and the run of non-header records after it, ending at the next header or at the end of the
 * children.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.Vector;

public class SlideListContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 2005;
	
	private RecordGroup[] groups;
	
	public SlideListContainer(byte[] data, int off, int len) {
		readHeader(data, off);
		childRecords = RecordParser.parseRecords(data, off+8, len-8);
		Vector<RecordGroup> tempGroups = new Vector<RecordGroup>();
		// each group header is followed by the records up to the next group header
		for(int p = 0; p != childRecords.length; p++) {
			// Records that appear before any GroupHeaderRecord belong to no group and are kept
			// only in childRecords.
			if ( childRecords[p] instanceof GroupHeaderRecord) {
				int offset = p+1;
				for ( ; offset < childRecords.length 
						&& !(childRecords[offset] instanceof GroupHeaderRecord)
						; offset++ );
				
				// len2 counts the records between this header and the next. Example: headers at 1
				// and 2 give len2 0, producing a group with an empty array.
				int len2 = offset - p - 1;
				RecordParser[] array = new RecordParser[len2];
				System.arraycopy(childRecords, p + 1, array, 0, len2);
				tempGroups.add( new RecordGroup((GroupHeaderRecord)childRecords[p], array) );
				// Jumping p past the members means the loop increment lands on the next header, so
				// no member is scanned twice.
				p += len2;
			}
		}
		
		this.groups = tempGroups.toArray( new RecordGroup[tempGroups.size()] );
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setGroups(RecordGroup[] groups) {
		this.groups = groups;
	}
	
	public RecordGroup[] getGroups() { return groups; }
}
