/*
 * Length value tagged with a unit code (promils, EMUs or points) or the private auto code,
 * compared by unit and number.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.base.Preconditions;

public class Dimension implements PropertyValue, StyleLookup {

	public static final int UNIT_PROMILS = 1;
	public static final int UNIT_EMUS = 2;
	public static final int UNIT_POINT = 3;
	private static final long serialVersionUID = 1248034332284073006L;
	private static final int TYPE_AUTO = 4;
	public static final Dimension AUTO = new Dimension(TYPE_AUTO, 0);
	public static final Dimension EMU_ZERO = new Dimension(UNIT_EMUS, 0);
	/**
	 * Same unit and value as EMU_ZERO but a separate object: matches treats the two as equal,
	 * while reference checks such as those in BoundedRange.matches do not.
	 */
	public static final Dimension EMU_ZERO_DEFAULT = new Dimension(UNIT_EMUS, 0);

	private int type;
	private int value;

	private Dimension(int type, int value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * The auto code always yields the shared AUTO and drops the given value; EMUs with 0 yield
	 * EMU_ZERO; anything else, e.g. of(UNIT_POINT, 12), makes a new object.
	 */
	public static Dimension of(int type, int value) {
		return type == TYPE_AUTO ? AUTO : (type == UNIT_EMUS && value == 0 ? EMU_ZERO : new Dimension(type, value));
	}

	@Override
	public boolean matches(PropertyValue other) {
		boolean result = false;
		if (other instanceof Dimension) {
			Dimension dim = ((Dimension) other);
			if (type == dim.type && value == dim.value) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Guava's checkState throws IllegalStateException when this is called on the auto value, so
	 * callers check isAuto first.
	 */
	public final int getType() {
		Preconditions.checkState(type != TYPE_AUTO);
		return type;
	}

	public final int getValue() {
		Preconditions.checkState(type != TYPE_AUTO);
		return value;
	}

	@Override
	public boolean isAuto() {
		return type == TYPE_AUTO;
	}

	@Override
	public String toString() {
		return type == UNIT_PROMILS ? "Width: PROMILS value " + value : (type == UNIT_EMUS ? "Width: EMUS value "
				+ value : (type == UNIT_POINT ? "Width: Point value " + value : "Width: AUTO value " + value));
	}
}
