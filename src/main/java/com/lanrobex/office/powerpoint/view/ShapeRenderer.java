package com.lanrobex.office.powerpoint.view;

/**
 * The scale a shape view's parent applies to it: the group views and ConnectorShapeView's root renderer.
 */
public interface ShapeRenderer {

	/**
	 * The scale along x the parent applies to its child views.
	 */
	double getScaleX();

	double getScaleY();

}
