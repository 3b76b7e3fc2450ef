/*
 * Base for property holders that keep an explicit value beside a default; resolve() returns the
 * value when it is non-null and the default otherwise.
 */
package com.lanrobex.office.powerpoint.attributes;

import java.io.Serializable;

public abstract class AbstractProperty implements Property {
	
	private static final long serialVersionUID = 1L;

	protected Serializable value;

	private Serializable defaultValue;

	protected AbstractProperty() {
		// Calls the subclass createDefault() during super construction, before any subclass
		// instance fields are set; the subclasses shown return static constants.
		this.defaultValue = createDefault();
	}
	protected AbstractProperty(Serializable value) {
		this.value = value;
		this.defaultValue = createDefault();
	}
	protected AbstractProperty(Serializable value,Serializable defaultValue) {
		this.value = value;
		this.defaultValue = defaultValue;
	}
	
	@Override
	public void setValue(Serializable value) {
		this.value = value;
	}

	@Override
	public void setDefaultValue(Serializable defaultValue) {
		this.defaultValue = defaultValue;
	}

	protected abstract  Serializable createDefault(); 

	@Override
	public Serializable resolve() {
		return this.value != null ? this.value : this.defaultValue;
	}
	@Override
	public Serializable getValue() {
		return this.value;
	}
}
