package com.lanrobex.office.powerpoint.property.types;

/**
 * How a bullet size is given: following the text, in percent or in points.
 */
public enum BulletSizeType {
	/**
	 * VARIABLE stands for the percent form and FIXED for the points form.
	 */
	DEFAULT, VARIABLE, FIXED
}
