/*
 * Names the shape a connector end is attached to, by its PrefixedId, together with an integer
 * connection site on that shape. Both values can be changed through setters.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public class ConnectorEnd {

	private PrefixedId shape;
	private int site;

	public ConnectorEnd(PrefixedId shape, int site) {
		super();
		this.shape = shape;
		this.site = site;
	}

	public PrefixedId getShape() {
		return shape;
	}

	public void setShape(PrefixedId shape) {
		this.shape = shape;
	}

	public void setSite(int site) {
		this.site = site;
	}

	public int getSite() {
		return site;
	}

}
