/*
 * Two triggers, MouseClick and MouseOver, stored by HyperlinkSettings.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum TriggerType {
	MouseClick, MouseOver
}
