package com.lanrobex.office.powerpoint.style.model;

/**
 * How a manual layout value is read: as an absolute edge or as an extent from the near edge.
 */
public enum ShadowParameter {
	/**
	 * These mirror the chart layout modes "edge" and "factor".
	 */
	Edge, Factor
}
