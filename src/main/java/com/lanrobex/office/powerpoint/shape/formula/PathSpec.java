/*
 * Mutable description of one path, filled in by GuideShapeBuilder. Its operations run in order in
 * GuideShape.getCommands, and fillMode starts as Norm.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.powerpoint.geometry.FillMode;

import java.util.ArrayList;
import java.util.List;

class PathSpec {
	double x, y;
	FillMode fillMode = FillMode.Norm;
	boolean stroke;
	boolean fill;
	List operations = new ArrayList();
}
