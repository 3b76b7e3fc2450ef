package com.lanrobex.office.powerpoint.chart2;

import java.util.Iterator;

/**
 * Axis bounds, plus iterators over the major and minor tick positions.
 */
public interface ScaleRange {

	double getMin();
	double getMax();
	Iterator getMajorTicks();
	Iterator getMinorTicks();

}
