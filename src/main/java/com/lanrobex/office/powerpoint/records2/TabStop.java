package com.lanrobex.office.powerpoint.records2;

/**
 * A tab stop of a text ruler: its position in master units and its alignment type.
 */
public class TabStop {

	/**
	 * Both fields are final, so a TabStop cannot change after it is built.
	 */
	private final short position;

	private final short type;

	public TabStop(short position, short type) {
		this.position = position;
		this.type = type;
	}

	public short getPosition() {
		return position;
	}

	public short getType() {
		return type;
	}
}
