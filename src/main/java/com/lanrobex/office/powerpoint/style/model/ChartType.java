/*
 * Four chart grouping values: PercentStacked, Clustered, Standard and Stacked.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum ChartType {
	PercentStacked,

	Clustered,

	Standard,

	Stacked
}
