package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.drawing.model.shape.ShapeTypes;

/**
 * A shape's id and flags (0xF00A); the instance holds the shape type.
 */
public class ShapePropertiesRecord extends Record {
	private static final int FLAG_CHILD = 0x0002;
	private static final int FLAG_FLIP_H = 0x0040;
	private static final int FLAG_FLIP_V = 0x0080;
	private int shapeId;
	private int flags;

	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		int size = super.read(raw, off, factory);
		byte[] data = getData();
		// A body shorter than 8 bytes leaves the id and flags at 0, so every flag test is false.
		if (data.length >= 8) {
			shapeId = LittleEndianUtil.readInt(data, 0);
			flags = LittleEndianUtil.readInt(data, 4);
		}
		return size;
	}

	public int getShapeId() {
		return shapeId;
	}

	/**
	 * The shape type: the record's instance.
	 */
	public short getShapeType() {
		// The instance is bits 4–15. For example, options 0x0012 gives type 1, Rectangle.
		return (short) ((getOptionsWord() >> 4) & 0xFFF);
	}

	public String getShapeName() {
		return ShapeTypes.getShapeName(getShapeType());
	}

	/**
	 * Shapes inside a group are placed by the 0xF00F anchor (ContainerRecord.getClientAnchor), all
	 * others by the 0xF010 one (getChildAnchor).
	 */
	public boolean usesClientAnchor() {
		return (flags & FLAG_CHILD) != 0;
	}

	public boolean isFlipH() {
		return (flags & FLAG_FLIP_H) != 0;
	}

	public boolean isFlipV() {
		return (flags & FLAG_FLIP_V) != 0;
	}
}
