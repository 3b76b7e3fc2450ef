/*
 * Adapts a GuideShape to the ShapeProvider interface. toShape returns the wrapped object itself,
 * with no copy made, so later changes to the delegate show through every shape obtained here.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape;

public class PathWrapper implements ShapeProvider {
	
	private GuideShape delegate;
	
	public PathWrapper(GuideShape delegate) {
		super();
		// The delegate is stored as given after passing through Preconditions.checkNotNull.
		this.delegate = (GuideShape) Preconditions.checkNotNull(delegate);
	}

	public GuideShape getDelegate() {
		return delegate;
	}

	@Override
	public Shape toShape() {
		return getDelegate();
	}

}
