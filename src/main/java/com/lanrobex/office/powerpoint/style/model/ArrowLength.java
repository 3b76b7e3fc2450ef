/*
 * Three arrow lengths; StyleRegistry's defaults use Small for two keys.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum ArrowLength {
	Small,

	Medium,

	Large
}
