/*
 * Declares four ids with their value classes and gives INSTANCE a default only for TYPE_3302, an
 * enum value of Orientation.MinMax. It makes no registerClass call and defines no accepts of its
 * own.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.chart2.Orientation;

public class GeometryProperties extends PropertySet {

	public static final int TYPE_3301 = 3301;

	public static final int TYPE_3302 = 3302;

	public static final int TYPE_3303 = 3303;

	public static final int TYPE_3304 = 3304;

	private static final SparseArray TYPE_CLASSES = new SparseArray();

	private static final long serialVersionUID23 = -5878536990338054860L;

	public static final GeometryProperties INSTANCE = new GeometryProperties();

	static {
		// Ids 3301, 3303 and 3304 get a class here but no default in INSTANCE.
		TYPE_CLASSES.append(TYPE_3301, DoubleProperty.class);
		TYPE_CLASSES.append(TYPE_3302, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_3303, DoubleProperty.class);
		TYPE_CLASSES.append(TYPE_3304, DoubleProperty.class);

		INSTANCE.setProperty(TYPE_3302, EnumProperty.of(Orientation.MinMax));
	}
}
