/*
 * Serializable source whose resolve maps a PPTContext to a property value; ofConstant builds one
 * that ignores the context.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.PPTContext;

import java.io.Serializable;

public abstract class ValueSource implements Serializable {

	private static final long serialVersionUID = -3159565757023938322L;

	/**
	 * Each call creates a new anonymous source, so two made from the same constant are distinct
	 * objects.
	 */
	public static ValueSource ofConstant(final PropertyValue constant) {
		return new ValueSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public PropertyValue resolve(PPTContext context) {
				return constant;
			}
		};
	}

	public abstract PropertyValue resolve(PPTContext context);
}
