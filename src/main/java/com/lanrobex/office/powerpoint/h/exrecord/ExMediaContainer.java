/*
 * Parses a media container whose body is split into child records, then caches its media atom and
 * pair atom for direct access.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ExMediaContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4110;
	
	private MediaAtom mediaAtom;
	
	private ExPairAtom pairAtom;
	
	public ExMediaContainer(byte[] data, int offset, int size) {
		readHeader(data, offset);
		offset = offset + 8;
		
		childRecords = RecordParser.parse(data, offset, size - 8);
		// Must run after childRecords is set, since it reads that array.
		assignChildren();
	}
	
	private void assignChildren() {
		// Scans every child. If a type repeats, the last occurrence is kept, and a missing type
		// leaves its field null.
		for(int n = 0; n != childRecords.length; n++) {
			if(childRecords[n] instanceof MediaAtom) {
				mediaAtom = (MediaAtom) childRecords[n];
			} else if(childRecords[n] instanceof ExPairAtom) {
				pairAtom = (ExPairAtom) childRecords[n];
			}
		}
	}
	
	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	public void setMediaAtom(MediaAtom mediaAtom) {
		this.mediaAtom = mediaAtom;
	}
	
	public MediaAtom getMediaAtom() {
		return mediaAtom;
	}
	
	public void setPairAtom(ExPairAtom pairAtom) {
	    this.pairAtom = pairAtom;
    }
	
	public ExPairAtom getPairAtom() {
	    return pairAtom;
    }
}
