package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;

/**
 * Base of the single solids (boxes, bevel faces) a 3D chart is built from.
 */
public abstract class GlPrimitive extends GlShape {

	/**
	 * Passes the caption lookups on to GlShape; adds nothing else.
	 */
	public GlPrimitive(CaptionLayout context) {
		super(context);
	}

}
