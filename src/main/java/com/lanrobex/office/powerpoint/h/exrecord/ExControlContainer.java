/*
 * Builds a container record from a byte slice. After the header, the body is parsed into child
 * records. The constructor keeps direct references to the media id atom and to up to three text
 * byte atoms, picked by their instance value. The setters only replace these cached references and
 * leave childRecords as it is.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class ExControlContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4055;
	
	public static final int KIND_ZERO = 0;
	public static final int KIND_ONE = 1;
	public static final int KIND_THREE = 3;
	
	private ExMediaIdAtom mediaId;
	private TextBytesAtom controlPrimary;
	private TextBytesAtom controlSecondary;
	private TextBytesAtom controlTertiary;
	
	public ExControlContainer(byte[] b, int start, int len) {
		// Set our header
		readHeader(b, start);

		// Grab the child records
		childRecords = RecordParser.parse(b, start + 8, len - 8);
		
		// Children are scanned in order, so if a type or instance repeats, the last one found
		// wins. Fields with no matching child stay null.
		for(int n = 0; n != childRecords.length; n++) {
			if(childRecords[n] instanceof ExMediaIdAtom) {
				this.mediaId = (ExMediaIdAtom)childRecords[n];
			} else if(childRecords[n] instanceof TextBytesAtom) {
				TextBytesAtom tba = (TextBytesAtom)childRecords[n];
				// Only instances 0, 1 and 3 are kept. A text atom with instance 2 or any other
				// value stays in childRecords but is not cached.
				switch(tba.getInstance()){
				case KIND_ZERO:
					controlPrimary = tba;
					break;
				case KIND_ONE:
					controlSecondary = tba;
					break;
				case KIND_THREE:
					controlTertiary = tba;
					break;
				}
			}
		}
	}
	
	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	public void setControlPrimary(TextBytesAtom controlPrimary) {
		this.controlPrimary = controlPrimary;
	}
	
	public void setMediaId(ExMediaIdAtom mediaId) {
		this.mediaId = mediaId;
	}
	
	public ExMediaIdAtom getMediaId() {
		return mediaId;
	}
	
	public void setControlSecondary(TextBytesAtom controlSecondary) {
		this.controlSecondary = controlSecondary;
	}
	
	public TextBytesAtom getControlPrimary() {
		return controlPrimary;
	}
	
	public void setControlTertiary(TextBytesAtom controlTertiary) {
		this.controlTertiary = controlTertiary;
	}
	
	public TextBytesAtom getControlSecondary() {
		return controlSecondary;
	}
	
	public TextBytesAtom getControlTertiary() {
		return controlTertiary;
	}
}
