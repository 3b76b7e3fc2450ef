/*
 * Bar shapes a 3D bar chart can use; Bar3DChart falls back to Box when none is set.
 */
package com.lanrobex.office.powerpoint.view.chart;

public enum Shape3D {
	Cone,
	ConeToMax,
	Box,
	Cylinder,
	Pyramid,
	PyramidToMaximum;

}
