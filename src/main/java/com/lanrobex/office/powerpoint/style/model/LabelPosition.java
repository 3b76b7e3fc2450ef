package com.lanrobex.office.powerpoint.style.model;

/**
 * How a pie-of-pie chart picks the values it splits off into its second plot: automatically, by
 * custom indexes, by percentage, by position from the end, or by value.
 */
public enum LabelPosition {
    Auto, Custom, Percentage, Position, Value;
}
