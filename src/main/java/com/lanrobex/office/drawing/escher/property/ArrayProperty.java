package com.lanrobex.office.drawing.escher.property;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.drawing.art.properties.OfficeArtProperty;
import com.lanrobex.office.geometry.BinaryPathGeometry;

/**
 * A complex property. When its data is an array it starts with the element count, the allocated
 * count and the element size, followed by the elements.
 */
public class ArrayProperty extends OfficeArtProperty {

	public ArrayProperty(int id, int value, byte[] complexData) {
		super(id, value, complexData);
	}

	public boolean isEmpty() {
		// Data shorter than the header counts as empty, and this check keeps getCount from reading
		// beyond the data.
		return getComplexDataSize() < BinaryPathGeometry.HEADER_SIZE || getCount() == 0;
	}

	public int getCount() {
		// This needs at least 2 bytes of data, so call isEmpty first.
		return LittleEndianUtil.readUnsignedShort(getComplexData(), 0) & 0xFFFF;
	}

	public byte[] getElement(int index) {
		return BinaryPathGeometry.getRecord(index, getComplexData());
	}
}
