/*
 * A shape view for shapes with a connector parent that adds no behaviour of its own; construction
 * and drawing both go straight to AbstractShapeView.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.element.ConnectorShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class ShapeView extends AbstractShapeView {

	public ShapeView(FontProvider fontProvider, ShapeBase shape, ConnectorShape parent, ShapeRenderer shapeRenderer) {
		super(fontProvider, shape, parent, shapeRenderer);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

}
