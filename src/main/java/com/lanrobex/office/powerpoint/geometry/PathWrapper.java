package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.shape.formula.GuideShape;

public class PathWrapper implements ShapeProvider {
	
	private GuideShape delegate;
	
	public PathWrapper(GuideShape delegate) {
		super();
		// The delegate is stored as given after passing through com.google.a.a.d.a.
		this.delegate = (GuideShape) com.google.a.a.d.a(delegate);
	}

	public GuideShape getDelegate() {
		return delegate;
	}

	@Override
	public Shape toShape() {
		return getDelegate();
	}

}
