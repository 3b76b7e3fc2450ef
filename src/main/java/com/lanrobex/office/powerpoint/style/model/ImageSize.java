/*
 * Three image scales: Full, Half and Quarter, in ordinal order.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum ImageSize {
	Full,

	Half,

	Quarter
}
