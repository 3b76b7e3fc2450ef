package com.lanrobex.office.color;

/**
 * One step of a colour's transform list: takes an ARGB colour and returns the changed one.
 */
public interface ColorTransform {

	/**
	 * The filters here keep every channel within 0..255 after adjusting.
	 */
	int transform(int argb);
}
