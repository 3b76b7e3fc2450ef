/*
 * Property wrapping one int, set only by the constructor; equality compares the stored values.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

public class IntProperty extends Property
{
	private static final long serialVersionUID = -8926776458450769262L;

	private int value;

	protected IntProperty(int value)
	{
		this.value = value;
	}

	public static IntProperty valueOf(int value)
	{
		// Zero always gives the shared ZERO instance; every other value gets a new object on each
		// call.
		return value != 0 ? new IntProperty(value) : ZERO;
	}

	@Override
	public boolean equalTo(Property prop)
	{
		// Accepts any IntProperty subclass, so
		// IntProperty.valueOf(6).equalTo(Highlight.redHighlight) is true even though the reverse
		// call is false.
		return prop instanceof IntProperty && value == ((IntProperty) prop).value;
	}

	public final int getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return "I(" + value + ")";
	}

	public static final IntProperty ZERO = new IntProperty(0);
}
