/*
 * Defines a PropertySet for ids 3401 to 3406, registered under 3400, whose shared INSTANCE holds
 * five integer defaults and one true flag; accepts checks a value against the class TYPE_CLASSES
 * lists for its id.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class FillColorProperties extends PropertySet {

	public static final int TYPE_3401 = 3401;

	public static final int TYPE_3402 = 3402;

	public static final int TYPE_3403 = 3403;

	public static final int TYPE_3404 = 3404;

	public static final int TYPE_3405 = 3405;

	public static final int TYPE_3406 = 3406;

	private static final SparseArray TYPE_CLASSES = new SparseArray();

	private static final long serialVersionUID28 = -429215054893162055L;

	public static final FillColorProperties INSTANCE = new FillColorProperties();

	static {
		PropertyNames.getInstance().registerClass(FillColorProperties.class, 3400);

		TYPE_CLASSES.append(TYPE_3401, IntProperty.class);
		TYPE_CLASSES.append(TYPE_3402, IntProperty.class);
		TYPE_CLASSES.append(TYPE_3403, IntProperty.class);
		TYPE_CLASSES.append(TYPE_3404, IntProperty.class);
		TYPE_CLASSES.append(TYPE_3405, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_3406, IntProperty.class);

		// Defaults alternate 0 and 100 for 3401 to 3404, followed by true for 3405 and 30 for
		// 3406.
		INSTANCE.setProperty(TYPE_3401, IntProperty.of(0));
		INSTANCE.setProperty(TYPE_3402, IntProperty.of(100));
		INSTANCE.setProperty(TYPE_3403, IntProperty.of(0));
		INSTANCE.setProperty(TYPE_3404, IntProperty.of(100));
		INSTANCE.setProperty(TYPE_3405, BooleanValue.of(true));
		INSTANCE.setProperty(TYPE_3406, IntProperty.of(30));
	}

	/**
	 * An id outside 3401 to 3406 has no entry, so it is rejected whatever the value; TYPE_3405
	 * takes only a BooleanValue.
	 */
	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class type = (Class) TYPE_CLASSES.get(id);
		return type != null && type.isInstance(value);
	}

}
