package com.lanrobex.office.powerpoint.property;

/**
 * Alignment of a tab stop (algn); Deceimal is the decimal tab.
 */
public enum TabAlignment {
	Left, Center, Right, Deceimal
}
