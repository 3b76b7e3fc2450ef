package com.lanrobex.office.powerpoint.style.model;

/**
 * What a pie-of-pie chart draws its split-off values as: a second pie or a stacked bar.
 */
public enum ChartType2 {
	Pie,
	Bar
}
