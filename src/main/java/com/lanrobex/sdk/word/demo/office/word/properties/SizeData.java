/*
 * Property holding a fixed width and height pair, equal to another SizeData only when both values
 * match.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Holds a pair of sizes
 */

public class SizeData extends Property {
	private static final long SERIAL_ID = 5949657821808657852L;

	private int width, height;

	public SizeData(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public boolean equalTo(Property other) {
		return (other instanceof SizeData) ?
				this.width == ((SizeData)other).width
					&& this.height == ((SizeData)other).height
				: false;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public String toString() {
		return "SIZE(" + width + ", " + height + ")";
	}
}
