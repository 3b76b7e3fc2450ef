/*
 * Three strikethrough choices: None, Single and Double.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum StrikeType {
	None,
	Single,
	Double
}
