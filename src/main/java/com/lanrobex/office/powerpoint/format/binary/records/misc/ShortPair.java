package com.lanrobex.office.powerpoint.format.binary.records.misc;

/**
 * The two shorts that close a RoutingRecord.
 */
public class ShortPair {
	private short first;
	private short second;

	/**
	 * Both values are kept as given, with no range check on either.
	 */
	public ShortPair(short first, short second) {
		this.first = first;
		this.second = second;
	}

	public short getFirst() {
		return first;
	}

	public short getSecond() {
		return second;
	}
}
