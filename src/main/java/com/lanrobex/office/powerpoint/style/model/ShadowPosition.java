package com.lanrobex.office.powerpoint.style.model;

/**
 * Whether a manual layout positions the outer box or the inner plot area.
 */
public enum ShadowPosition {
	/**
	 * These mirror the chart layout target values "outer" and "inner".
	 */
	Outer, Inner
}
