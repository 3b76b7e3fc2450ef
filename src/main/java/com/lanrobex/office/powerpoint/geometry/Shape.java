/*
 * Base for resizable shapes. setSize stores the new width and height first and only then calls
 * updateGeometry, so subclasses rebuild their geometry from the updated fields. Subclasses also
 * supply buildGeometry, which returns an IntRect, and getCommands.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.List;

public abstract class Shape implements Cloneable {

	protected double			width;
	protected double			height;

	public Shape() {
		super();
	}

	public double getWidth() {
		return width;
	}

	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
		
		updateGeometry();
	}

	protected abstract void updateGeometry();

	public double getHeight() {
		return height;
	}

	/**
	 * Uses Object.clone, so the copy is shallow and any referenced objects are shared with the
	 * original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public abstract IntRect buildGeometry();

	public abstract List getCommands();

}
