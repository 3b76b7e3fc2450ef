/*
 * A PropertySet type with one shared INSTANCE that registers no ids, sets no defaults and leaves
 * accepts as inherited.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class EmptyPropertyGroup extends PropertySet {

	private static final long serialVersionUID26 = -8769199672637031377L;

	@SuppressWarnings("unused")
	private static final SparseArray TYPE_CLASSES = new SparseArray();

	public static final EmptyPropertyGroup INSTANCE = new EmptyPropertyGroup();
}
