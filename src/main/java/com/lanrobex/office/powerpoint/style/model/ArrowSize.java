/*
 * Three arrow sizes; StyleRegistry's defaults use Small for two keys.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum ArrowSize {
	Small,

	Medium,

	Large
}
