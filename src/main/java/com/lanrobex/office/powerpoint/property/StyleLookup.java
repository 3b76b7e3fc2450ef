package com.lanrobex.office.powerpoint.property;

/**
 * A style value that may stand for "no style" or for an automatic size.
 */
public interface StyleLookup {

	/**
	 * All three default to false, so implementers override only the states they can take.
	 */
	default boolean isNull() {
		return false;
	}

	default boolean isNullRecord() {
		return false;
	}

	default boolean isAuto() {
		return false;
	}

}
