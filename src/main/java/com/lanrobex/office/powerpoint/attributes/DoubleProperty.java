/*
 * Double holder whose default is 0.0, created only through its static factories.
 */
package com.lanrobex.office.powerpoint.attributes;

import java.io.Serializable;

public class DoubleProperty extends AbstractProperty {

	private static final long serialVersionUID = 1L;

	public  static final Double DEFAULT = 0.0D;
	
	private DoubleProperty() {}
	/**
	 * Boxes the primitive, so of(2.5) stores 2.5 and resolve() returns it.
	 */
	private DoubleProperty(double value) {
		this(Double.valueOf(value));
	}
	private DoubleProperty(Double value) {
		super(value);
	}

	/**
	 * No value is set, so resolve() returns 0.0 until setValue is called.
	 */
	public  static final DoubleProperty create() {
		return new DoubleProperty();
	}
	public static final DoubleProperty of(double value) {
		return new DoubleProperty(value);
	}
	public static final DoubleProperty of(Double value) {
		return new DoubleProperty(value);
	}
	
	protected Double getDefault() {
		return DEFAULT;
	}

	@Override
	protected Serializable createDefault() {
		return getDefault();
	}

}
