/*
 * A connector shape joining two ConnectorEnd values, set either by ConnectorShapeBuilder or by the
 * setters. getMax returns the start end and reset returns the end end; either one is null until it
 * is set.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public class ConnectorShape extends ElementBase {
	ConnectorEnd startEnd;
	ConnectorEnd endEnd;

	protected ConnectorShape(PPTContext context, PrefixedId id, String name) {
		super(context, id, name);
	}

	public void setStart(ConnectorEnd startEnd) {
		this.startEnd = startEnd;
	}

	public ConnectorEnd getMax() {
		return startEnd;
	}

	public void setEnd(ConnectorEnd endEnd) {
		this.endEnd = endEnd;
	}

	public ConnectorEnd reset() {
		return endEnd;
	}

	/**
	 * Fixed to false and final, so a connector never counts as a placeholder, whatever placeholder
	 * reference the base holds.
	 */
	@Override
	public final boolean isPlaceholder() {
		return false;
	}
}
