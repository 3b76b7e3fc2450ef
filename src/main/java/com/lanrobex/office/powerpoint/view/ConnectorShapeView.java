/*
 * Builds a group view whose renderer reports a scale of 1.0 on both axes, so sizes and offsets are
 * used unscaled whatever renderer the caller holds.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class ConnectorShapeView extends GroupShapeView {
	
	public ConnectorShapeView(FontProvider context, ShapeBase slide, GroupShape shape) {
		super(context, slide, shape, updateTransform());
	}
	
	/**
	 * Static because it is called inside the super(...) argument, before an instance exists.
	 */
	private static ShapeRenderer updateTransform() {
		return new ShapeRenderer() {
			
			@Override
			public double getScaleX() {
				return 1.0;
			}
			
			@Override
			public double getScaleY() {
				return 1.0;
			}
		};
	}
	
	protected boolean computeMatrix() {
		return false;
	}

}
