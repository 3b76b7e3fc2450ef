package com.lanrobex.office.powerpoint.drawing;

/**
 * Mutable float box that lets a callee hand a value back to its caller.
 */
public final class FloatHolder {
	/**
	 * Set by the callee, read by the caller once the call returns.
	 */
	public float value;

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
