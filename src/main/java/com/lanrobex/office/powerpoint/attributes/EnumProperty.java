/*
 * Enum holder whose default must always be given by the caller.
 */
package com.lanrobex.office.powerpoint.attributes;

import java.io.Serializable;

public class EnumProperty extends AbstractProperty {

	private static final long serialVersionUID = 1L;

	private EnumProperty(Enum value,Enum defaultValue) {
		super(value,defaultValue);
	}

	public static EnumProperty of(Enum value,Enum defaultValue) {
		return new EnumProperty(value,defaultValue);
	}

	/**
	 * Throws if reached. The only constructor passes an explicit default, so construction never
	 * calls it.
	 */
	protected Enum getDefault() {
		throw new IllegalStateException();
	}

	@Override
	protected Serializable createDefault() {
		return getDefault();
	}

}
