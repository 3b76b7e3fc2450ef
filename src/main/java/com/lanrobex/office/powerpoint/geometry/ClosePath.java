package com.lanrobex.office.powerpoint.geometry;

/**
 * Closes the current subpath back to its first point.
 */
public class ClosePath extends PathCommand {

	/**
	 * Holds no coordinates; where it closes depends on the commands before it.
	 */
	public ClosePath() {
		super();
	}

	@Override
	public String toString() {
		return "ClosePath";
	}

}
