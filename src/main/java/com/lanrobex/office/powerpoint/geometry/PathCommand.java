package com.lanrobex.office.powerpoint.geometry;

/**
 * One step of a GeometryPath; the views turn each kind into the matching android.graphics.Path call.
 */
public abstract class PathCommand {

	/**
	 * Protected, so only subclasses make commands; this class holds no state.
	 */
	protected PathCommand() {
		super();
	}

}
