package com.lanrobex.office.powerpoint.parse.ink;

/**
 * One channel value of an InkML trace point: a number (Integer when it has no fraction, else
 * Double) and the difference order its prefix gives (0 plain or "!", 1 for "'", 2 for '"').
 */
public class InkValue {

	/**
	 * Integer or Double, chosen by whether the text had a '.', so callers must check which.
	 */
	private final Object value;
	private final int order;

	public InkValue(Object value, int order) {
		this.value = value;
		this.order = order;
	}

	public Object getValue() {
		return value;
	}

	public int getOrder() {
		return order;
	}
}
