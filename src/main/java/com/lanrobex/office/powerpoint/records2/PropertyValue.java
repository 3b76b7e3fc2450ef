/*
 * Decodes a property whose leading 32-bit id also carries presence bits for up to three trailing
 * values. Bit 0x1000000 adds a short minor value, 0x2000000 a short major value and 0x4000000 an
 * int extra value, read in that order. The constructor and parse share this decode; parse also
 * returns the length, which PropertyValueList uses to step through a run of values. setFlag and
 * hasFlag act on the id itself, so changing a presence bit changes the id.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.codec.LittleEndianUtil;

public class PropertyValue {
	public PropertyValue() {
	}

	/**
	 * Same decode as parse without the length; both bodies must stay in step.
	 */
	public PropertyValue(byte[] data, int start, int available) {
		this.propertyId = LittleEndianUtil.readInt(data, start);
		int index = start + 4;
		if (hasFlag(FLAG_16777216)) {
			this.minorValue = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
		if (hasFlag(FLAG_33554432)) {
			this.majorValue = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
		if (hasFlag(FLAG_67108864)) {
			this.extraValue = LittleEndianUtil.readInt(data, index);
			index += 4;
		}
	}

	public int getPropertyId() {
		return propertyId;
	}

	/**
	 * Returns 4 plus 2 for each short and 4 for the extra int. For example, id 0x03000000 sets
	 * both short bits, so it returns 8 with the extra value left at zero.
	 */
	public int parse(byte[] data, int start) {
		this.propertyId = LittleEndianUtil.readInt(data, start);
		int index = start + 4;
		int bytesRead = 4;
		if (hasFlag(FLAG_16777216)) {
			this.minorValue = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		if (hasFlag(FLAG_33554432)) {
			this.majorValue = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		if (hasFlag(FLAG_67108864)) {
			this.extraValue = LittleEndianUtil.readInt(data, index);
			index += 4;
			bytesRead += 4;
		}
		return bytesRead;
	}

	public void setPropertyId(int propertyId) {
		this.propertyId = propertyId;
	}

	public void setFlag(int flag, boolean enable) {
		setPropertyId(enable ? getPropertyId() | flag : getPropertyId() & ~flag);
	}

	public void setMinorValue(short minorValue) {
		this.minorValue = minorValue;
	}

	public short getMinorValue() {
		return minorValue;
	}

	public boolean hasFlag(int flag) {
		return (getPropertyId() & flag) != 0;
	}

	public void setMajorValue(short majorValue) {
		this.majorValue = majorValue;
	}

	public short getMajorValue() {
		return majorValue;
	}

	public void setExtraValue(int extraValue) {
		this.extraValue = extraValue;
	}

	public int getExtraValue() {
		return extraValue;
	}

	/**
	 * The presence bits live in the id, so getPropertyId returns them together with the rest of
	 * the id.
	 */
	private int propertyId;
	private short minorValue;
	private short majorValue;
	private int extraValue;
	private static final int FLAG_16777216 = 16777216;
	private static final int FLAG_33554432 = 33554432;
	private static final int FLAG_67108864 = 67108864;
}
