package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

/**
 * A property container models a set of key-value properties.
 */
public abstract class PropertyContainer extends PropertyCollection implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * TYPE_STYLE_ID_ALIAS has the same value, 0, so both names refer to one key.
	 */
	public static final int TYPE_STYLE_ID = 0x000;
	public static final int TYPE_STYLE_ID_ALIAS = TYPE_STYLE_ID;
	public static final int TYPE_SIMPLE_UNKNOWN = 0x001;
	public static final int TYPE_UNKNOWN_PROPERTIES = 0x002;

	/**
	 * Each group is the base key for one property set; that set's keys are the base plus a small
	 * offset, as 2600 + 1.
	 */
	public static final int GROUP_100 = 100;
	public static final int GROUP_200 = 200;
	public static final int GROUP_300 = 300;
	public static final int GROUP_400 = 400;
	public static final int GROUP_500 = 500;
	public static final int GROUP_600 = 600;
	public static final int GROUP_700 = 700;
	public static final int GROUP_800 = 800;
	public static final int GROUP_900 = 900;
	public static final int GROUP_1000 = 1000;
	public static final int GROUP_1100 = 1100;
	public static final int GROUP_1200 = 1200;
	public static final int GROUP_1300 = 1300;
	public static final int GROUP_1400 = 1400;
	public static final int GROUP_1500 = 1500;
	public static final int GROUP_1600 = 1600;
	public static final int GROUP_1700 = 1700;
	public static final int GROUP_1800 = 1800;
	public static final int GROUP_1900 = 1900;
	public static final int GROUP_2000 = 2000;
	public static final int GROUP_2100 = 2100;
	public static final int GROUP_2200 = 2200;
	public static final int GROUP_2400 = 2400;
	public static final int GROUP_2500 = 2500;
	public static final int GROUP_2600 = 2600;
	public static final int GROUP_2700 = 2700;
	public static final int GROUP_2800 = 2800;
	public static final int GROUP_2900 = 2900;
	public static final int GROUP_3000 = 3000;
	public static final int GROUP_3100 = 3100;
	public static final int GROUP_3200 = 3200;
	public static final int GROUP_3300 = 3300;
	public static final int GROUP_3400 = 3400;

	/**
	 * This is a shallow clone, so copies share their property values; if clone fails, the trace is
	 * printed and null is returned.
	 */
	public PropertyContainer copy() {
		try {
			return (PropertyContainer) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Applies values of this property container to another {@link PropertySet}
	 * .
	 * 
	 * @param target
	 *            The {@link PropertySet} to apply the values to.
	 */
	public abstract void applyTo(PropertySet target);

	/**
	 * Determines whether this property container holds no properties.
	 * 
	 * @return Whether the container is empty.
	 */
	public abstract boolean isEmpty();

	/**
	 * Delegates to {@link PropertyContainer#copy()}.
	 * 
	 * @return A clone of this property container.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	static {
		// These registrations run when this class is first loaded.
		PropertyNames names = PropertyNames.getInstance();
		names.register(TYPE_STYLE_ID, "StyleId");
		names.register(TYPE_SIMPLE_UNKNOWN, "SimpleUnknownData");
		names.register(TYPE_UNKNOWN_PROPERTIES, "UnknownDataProperties");
	}
}
