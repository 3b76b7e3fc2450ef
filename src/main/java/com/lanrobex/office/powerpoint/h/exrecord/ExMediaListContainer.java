/*
 * Parses a container body into child records and caches three of them: a media id atom, a text
 * bytes atom and a flags atom. Callers can then reach these without searching childRecords
 * themselves.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class ExMediaListContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4068;
	
	private ExMediaIdAtom mediaId;
	private TextBytesAtom mediaRecord;
	private ExMediaFlagsAtom mediaFlags;
	
	public ExMediaListContainer(byte[] b, int start, int len) {
		// Set our header
		readHeader(b, start);

		// Grab the child records
		childRecords = RecordParser.parse(b, start + 8, len - 8);
		
		// Any text bytes atom is taken whatever its instance, and with several the last one wins.
		// Children that match none of the three types are skipped but remain in childRecords.
		for(int n = 0; n != childRecords.length; n++) {
			if(childRecords[n] instanceof ExMediaIdAtom) {
				this.mediaId = (ExMediaIdAtom)childRecords[n];
			} else if(childRecords[n] instanceof TextBytesAtom) {
				this.mediaRecord = (TextBytesAtom)childRecords[n];
			} else if(childRecords[n] instanceof ExMediaFlagsAtom) {
				this.mediaFlags = (ExMediaFlagsAtom)childRecords[n];
			}
		}
	}
	
	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	/**
	 * The setters below change only the cached field, not the childRecords array.
	 */
	public void setMediaRecord(TextBytesAtom mediaRecord) {
		this.mediaRecord = mediaRecord;
	}
	
	public void setMediaId(ExMediaIdAtom mediaId) {
		this.mediaId = mediaId;
	}
	
	public void setMediaFlags(ExMediaFlagsAtom mediaFlags) {
	    this.mediaFlags = mediaFlags;
    }
	
	public ExMediaIdAtom getMediaId() {
		return mediaId;
	}
	
	public TextBytesAtom getMediaRecord() {
		return mediaRecord;
	}
	
	public ExMediaFlagsAtom getMediaFlags() {
	    return mediaFlags;
    }
}
