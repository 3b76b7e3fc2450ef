package com.lanrobex.office.powerpoint.format.binary.record.types;

/**
 * A 6-byte bounds field of an info block, kept as read.
 */
public class Bounds {
	private byte[] data;

	/**
	 * Keeps the given array itself, not a copy, so the caller's later writes show through.
	 */
	public Bounds(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
