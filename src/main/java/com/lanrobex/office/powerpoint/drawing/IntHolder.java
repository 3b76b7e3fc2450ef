package com.lanrobex.office.powerpoint.drawing;

/**
 * Mutable int box that lets a callee hand a value back to its caller.
 */
public final class IntHolder {
	/**
	 * Starts at 0, so a callee that sets nothing leaves 0.
	 */
	public int value;

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
