/*
 * Property that keeps three raw int values for data without a dedicated type; two instances are
 * equal only when all three values match in order, and toString prints them as UnknownData(a, b,
 * c).
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Property data that is not recognized, kept as three raw values
 */

public class UnknownData extends Property {
	private static final long SERIAL_ID = -3584883900929677861L;
	public static int minValue = 0;
	public static int maxValue = 1000;

	/**
	 * Protected so subclasses can read the raw values directly.
	 */
	protected int first, second, third;

	public UnknownData(int first, int second, int third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public int getThird() {
		return third;
	}

	@Override
	public boolean equalTo(Property other) {
		return (other instanceof UnknownData) ?
				this.first == ((UnknownData)other).first
					&& this.second == ((UnknownData)other).second
					&& this.third == ((UnknownData)other).third
					: false;
	}

	public int getSecond() {
		return second;
	}

	public int getFirst() {
		return first;
	}

	@Override
	public String toString() {
		return "UnknownData(" + first + ", " + second + ", " + third + ")";
	}
}
