/*
 * Lists slide sizes, from fixed paper and screen formats to CUSTOM.
 */
package com.lanrobex.office.powerpoint.style.model;

/**
 * Slide size kinds.
 */
public enum AnchorMode {
	SCREEN4X3, LETTER, A4, THIRTY_FIVE_MM, OVERHEAD, BANNER, CUSTOM, LEDGER, A3, B4ISO, B5ISO, B4JIS, B5JIS, HAGAKI_CARD, SCREEN16X9, SCREEN16X10
}
