/*
 * Label alignments reported by LabelAxis.getAlignment, which returns Center when none is set.
 */
package com.lanrobex.office.powerpoint.chart.axis;

public enum LabelAlignment {
	Center, Left, Right
}
