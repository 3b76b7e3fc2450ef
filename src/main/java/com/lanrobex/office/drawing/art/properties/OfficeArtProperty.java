package com.lanrobex.office.drawing.art.properties;

/**
 * One entry of an OfficeArt property table: a property id, its 32-bit value and, for complex
 * properties, the data that follows the table.
 */
public class OfficeArtProperty {
	private final int id;
	private final int value;
	private final byte[] complexData;

	public OfficeArtProperty(int id, int value, byte[] complexData) {
		this.id = id;
		this.value = value;
		this.complexData = complexData;
	}

	public int getId() {
		return id;
	}

	public int getValue() {
		return value;
	}

	public byte[] getComplexData() {
		return complexData;
	}

	/**
	 * Simple properties carry null complex data, so their size reads as 0.
	 */
	public int getComplexDataSize() {
		return complexData == null ? 0 : complexData.length;
	}
}
