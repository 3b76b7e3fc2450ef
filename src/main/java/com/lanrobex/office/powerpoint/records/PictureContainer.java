/*
 * Container record that parses its child records through RecordParser from the bytes after its
 * 8-byte header. It then calls resolveChildren to pick a ShapeAtom and a ShapeData out of them.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.binary.format.model.drawing.shape.ShapeData;

public class PictureContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE_ID_VALUE = 0x1014;

	private ShapeAtom clientData;
	private ShapeData shapeData;

	public PictureContainer(byte[] src, int pos, int left) {
		super();
		this.parseHeader(src, pos);
		children = RecordParser.parse(src, pos + 8, left - 8);
		resolveChildren();
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setClientData(ShapeAtom clientData) {
		this.clientData = clientData;
	}

	public ShapeAtom getClientData() {
		return this.clientData;
	}

	public void setShapeData(ShapeData shapeData) {
		this.shapeData = shapeData;
	}

	public ShapeData getShapeData() {
		return this.shapeData;
	}

	/**
	 * Each call rescans children in order: a later child of either type overwrites an earlier one,
	 * and a missing type leaves its field unchanged rather than resetting it to null.
	 */
	public void resolveChildren() {
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof ShapeAtom) {
				this.clientData = (ShapeAtom) children[i];
			} else if (children[i] instanceof ShapeData) {
				this.shapeData = (ShapeData) children[i];
			}
		}
	}
}
