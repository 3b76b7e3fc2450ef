package com.lanrobex.office.powerpoint.records2;

/**
 * The automatic numbering of a bullet: the numbering scheme and the number the list starts at.
 */
public class BulletNumber {
	/**
	 * The raw scheme code; nothing here maps it to a numbering style.
	 */
	private short scheme;
	private short startAt;

	public BulletNumber(short scheme, short startAt) {
		this.scheme = scheme;
		this.startAt = startAt;
	}

	public short getScheme() {
		return scheme;
	}

	public short getStartAt() {
		return startAt;
	}
}
