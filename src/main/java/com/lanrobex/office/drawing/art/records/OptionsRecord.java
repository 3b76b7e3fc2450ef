package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.drawing.art.properties.OfficeArtProperty;
import com.lanrobex.office.drawing.escher.property.ArrayProperty;
import com.lanrobex.office.drawing.escher.property.SimpleProperty;
import com.lanrobex.office.exceptions.InvalidDataException;

import java.util.ArrayList;
import java.util.List;

/**
 * A property table. The instance holds the number of properties; each takes 6 bytes (id with the
 * complex flag 0x8000, then the value), and the data of complex properties follows the table in
 * the same order, each as long as its value says.
 */
public class OptionsRecord extends Record {
	private static final int COMPLEX = 0x8000;
	private static final int ID_MASK = 0x3FFF;
	private final List properties = new ArrayList();

	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		int reclen = readHeader(raw, off);
		int end = off + 8 + reclen;
		if (reclen < 0 || reclen > raw.length - off - 8) {
			throw new InvalidDataException("Record length " + reclen + " exceeds available data.");
		}
		// The instance is the upper 12 bits of the options word: options 0x0033 give 3 properties.
		int count = (getOptionsWord() >> 4) & 0xFFF;
		int ptr = off + 8;
		// Complex data starts after the whole table. With 3 properties that is 18 bytes past the
		// 8-byte header.
		int complexPtr = ptr + count * 6;
		properties.clear();
		// Also stops at the record end, so a count larger than the record holds reads only the
		// entries that fit.
		for (int i = 0; i < count && ptr + 6 <= end; i++, ptr += 6) {
			int opid = LittleEndianUtil.readUnsignedShort(raw, ptr) & 0xFFFF;
			int value = LittleEndianUtil.readInt(raw, ptr + 2);
			if ((opid & COMPLEX) == 0) {
				properties.add(new SimpleProperty(opid & ID_MASK, value));
			} else {
				// Clamped to the bytes left in the record and never negative. The declared length
				// is still passed on as the value.
				int size = Math.max(0, Math.min(value, end - complexPtr));
				byte[] complexData = new byte[size];
				System.arraycopy(raw, complexPtr, complexData, 0, size);
				complexPtr += size;
				properties.add(new ArrayProperty(opid & ID_MASK, value, complexData));
			}
		}
		// Bytes consumed, including the 8-byte header.
		return reclen + 8;
	}

	public List getProperties() {
		return properties;
	}

	/**
	 * The first property with this id, or null.
	 */
	public OfficeArtProperty getOption(int id) {
		for (int i = 0; i < properties.size(); i++) {
			OfficeArtProperty property = (OfficeArtProperty) properties.get(i);
			if (property.getId() == id) {
				return property;
			}
		}
		return null;
	}

	/**
	 * The vertices array of a freeform (property 325), or null.
	 */
	public byte[] getVertices() {
		OfficeArtProperty property = getOption(325);
		return property == null ? null : property.getComplexData();
	}

	/**
	 * The segment array of a freeform (property 326), or null.
	 */
	public byte[] getSegmentInfo() {
		OfficeArtProperty property = getOption(326);
		return property == null ? null : property.getComplexData();
	}
}
