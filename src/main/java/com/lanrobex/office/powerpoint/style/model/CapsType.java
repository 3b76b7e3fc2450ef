/*
 * Three capitalization choices for text: None, Small and All.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum CapsType {
	None,
	Small,
	All
}
