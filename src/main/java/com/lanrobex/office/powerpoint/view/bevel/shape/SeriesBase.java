package com.lanrobex.office.powerpoint.view.bevel.shape;

/**
 * Base of the per-series parts of a 3D chart; keeps the chart host they draw with.
 */
public abstract class SeriesBase {

	private ChartHost context;

	/**
	 * The host is kept as given, null included.
	 */
	public SeriesBase(ChartHost context) {
		this.context = context;
	}

}
