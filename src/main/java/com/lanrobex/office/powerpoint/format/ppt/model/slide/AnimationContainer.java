/*
 * Parses a container record of type 12000 into its child records. It keeps typed references to up
 * to three TextBytesAtom children, picked by their instance number, and to an AnimationAtom child.
 * Setters replace these references without touching the parsed records array.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class AnimationContainer extends ContainerRecord {

	public static final int VERSION = 0;
	public static final int TYPE = 12000;
	public static final int KIND_PRIMARY = 0;
	public static final int KIND_SECONDARY = 1;
	public static final int KIND_TERTIARY = 2;
	private TextBytesAtom primary;
	private TextBytesAtom secondary;
	private TextBytesAtom tertiary;
	private AnimationAtom atom;

	/**
	 * constructor
	 * 
	 * @param record
	 *            the byte array with record to parse
	 * @param offset
	 * @param length
	 */
	public AnimationContainer(byte[] record, int offset, int length) {
		this.parseRecord(record, offset);
		// Children start after the 8-byte header, so the body length passed on is length - 8.
		this.records = RecordParser.parse(record, offset + 8, length - 8);
		for (int i = 0; i != this.records.length; ++i) {
			if (this.records[i] instanceof TextBytesAtom) {
				TextBytesAtom atom = (TextBytesAtom) this.records[i];
				// Instances 0, 1 and 2 match KIND_PRIMARY, KIND_SECONDARY and KIND_TERTIARY. Any
				// other instance is ignored, and when two atoms share an instance the later one
				// wins.
				switch (atom.getInstance()) {
				case 0:
					this.primary = atom;
					break;
				case 1:
					this.secondary = atom;
					break;
				case 2:
					this.tertiary = atom;
					break;
				}
			} else if (this.records[i] instanceof AnimationAtom) {
				// A later AnimationAtom replaces an earlier one.
				this.atom = (AnimationAtom) this.records[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setAtom(AnimationAtom atom) {
		this.atom = atom;
	}

	public void setPrimary(TextBytesAtom atom) {
		this.primary = atom;
	}

	public TextBytesAtom getPrimary() {
		return this.primary;
	}

	public void setSecondary(TextBytesAtom atom) {
		this.secondary = atom;
	}

	public TextBytesAtom getSecondary() {
		return this.secondary;
	}

	public void setTertiary(TextBytesAtom atom) {
		this.tertiary = atom;
	}

	public TextBytesAtom getTertiary() {
		return this.tertiary;
	}

	public AnimationAtom getAtom() {
		return this.atom;
	}
}
