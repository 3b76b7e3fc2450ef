/*
 * Passes the chart host on to SeriesBase; the scale axis field is not assigned here.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.chart2.ChartAxis;

public class SeriesScaleHolder extends SeriesBase {

	private ChartAxis scale;

	public SeriesScaleHolder(ChartHost baseContext) {
		super(baseContext);
	}

}
