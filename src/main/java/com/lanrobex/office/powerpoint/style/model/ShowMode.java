package com.lanrobex.office.powerpoint.style.model;

/**
 * How a slide show runs: by a presenter, in a window, or at a kiosk.
 */
public enum ShowMode {
	/**
	 * Browse runs in a window, and Kiosk runs unattended at a kiosk.
	 */
	Present, Browse, Kiosk
}
