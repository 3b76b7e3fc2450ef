/*
 * Integer holder whose default is 0, created only through its static factories.
 */
package com.lanrobex.office.powerpoint.attributes;

import java.io.Serializable;

public class IntegerProperty extends AbstractProperty {

	private static final long serialVersionUID = 1L;

	public  static final Integer DEFAULT = 0;
	
	private IntegerProperty() {}
	/**
	 * Boxes the primitive, so of(7) stores Integer 7 and resolve() returns it.
	 */
	private IntegerProperty(int value) {
		this(Integer.valueOf(value));
	}
	private IntegerProperty(Integer value) {
		super(value);
	}

	/**
	 * No value is set, so resolve() returns 0 until setValue is called.
	 */
	public  static final IntegerProperty create() {
		return new IntegerProperty();
	}
	public static final IntegerProperty of(int value) {
		return new IntegerProperty(value);
	}
	public static final IntegerProperty of(Integer value) {
		return new IntegerProperty(value);
	}

	protected Integer getDefault() {
		return DEFAULT;
	}

	@Override
	protected Serializable createDefault() {
		return getDefault();
	}

}
