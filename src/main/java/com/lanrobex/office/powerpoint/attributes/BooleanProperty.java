/*
 * Boolean holder whose default is FALSE, created only through its static factories.
 */
package com.lanrobex.office.powerpoint.attributes;

import java.io.Serializable;

public class BooleanProperty extends AbstractProperty {

	private static final long serialVersionUID = 1L;


	public  static final Boolean DEFAULT = Boolean.FALSE;
	
	private BooleanProperty() {}
	private BooleanProperty(Boolean value) {
		super(value);
	}
	/**
	 * Boxes the primitive and delegates, so of(true) stores Boolean.TRUE.
	 */
	private BooleanProperty(boolean value) {
		this(Boolean.valueOf(value));
	}

	/**
	 * Leaves the value null, so resolve() yields FALSE; of((Boolean) null) behaves the same.
	 */
	public  static final BooleanProperty create() {
		return new BooleanProperty();
	}
	public static final BooleanProperty of(Boolean value) {
		return new BooleanProperty(value);
	}
	public static final BooleanProperty of(boolean value) {
		return new BooleanProperty(value);
	}
	
	protected Boolean getDefault() {
		return DEFAULT;
	}

	@Override
	protected Serializable createDefault() {
		return getDefault();
	}

}
