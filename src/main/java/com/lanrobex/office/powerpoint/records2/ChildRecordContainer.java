/*
 * Parses a container record of type 2040. All child records are parsed into the inherited records
 * array, and the BinaryShapeAtom ones are also kept in their own array, in their original order.
 */
package com.lanrobex.office.powerpoint.records2;

import java.util.Vector;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ChildRecordContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 2040;

	public ChildRecordContainer(byte[] data, int start, int available) {
		readHeader(data, start);
		// available counts the header too, so 8 is taken off it for the body.
		records = RecordParser.parse(data, start + 8, available - 8);
		final Vector<BinaryShapeAtom> children = new Vector<BinaryShapeAtom>();
		// Records of any other type remain only in records; when there are no matches, children
		// becomes an empty array rather than null.
		for (int index = 0; index != records.length; ++index) {
			if (records[index] instanceof BinaryShapeAtom) {
				children.add((BinaryShapeAtom) records[index]);
			}
		}
		this.children = children.toArray(new BinaryShapeAtom[children.size()]);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setChildren(BinaryShapeAtom[] children) {
		this.children = children;
	}

	public BinaryShapeAtom[] getChildren() {
		return this.children;
	}

	private BinaryShapeAtom[] children;
}
