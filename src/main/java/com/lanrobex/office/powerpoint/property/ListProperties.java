/*
 * A PropertySet with the single id 1101, registered under 1100, whose only allowed value class is
 * Dimension and whose default in INSTANCE is EMU_ZERO_DEFAULT.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class ListProperties extends PropertySet {

	public static final int TYPE_1101 = 1101;

	private static final SparseArray TYPE_CLASSES = new SparseArray();

	private static final long serialVersionUID22 = -6250394536179673621L;

	public static final ListProperties INSTANCE = new ListProperties();

	static {
		PropertyNames.getInstance().registerClass(ListProperties.class, 1100);

		TYPE_CLASSES.append(TYPE_1101, Dimension.class);

		INSTANCE.setProperty(TYPE_1101, Dimension.EMU_ZERO_DEFAULT);
	}

	/**
	 * Any id other than 1101 has no table entry and is rejected.
	 */
	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class type = (Class) TYPE_CLASSES.get(id);
		return type != null && type.isInstance(value);
	}
}
