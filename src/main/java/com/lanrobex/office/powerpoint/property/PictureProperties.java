/*
 * Declares a PropertySet for ids 1001 to 1010, registered with PropertyNames under 1000, with a
 * shared INSTANCE of defaults: seven false flags, an automatic fill style and a wrapped constant
 * source. TYPE_CLASSES gives each id the class that accepts tests against; id 1009 has neither a
 * class entry nor a default.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class PictureProperties extends PropertySet {
	public static final int TYPE_1001 = 1001;

	public static final int TYPE_1002 = 1002;

	public static final int TYPE_1003 = 1003;

	public static final int TYPE_1004 = 1004;

	public static final int TYPE_1005 = 1005;

	public static final int TYPE_1006 = 1006;

	public static final int TYPE_1007 = 1007;

	public static final int TYPE_1008 = 1008;

	public static final int TYPE_1009 = 1009;

	public static final int TYPE_1010 = 1010;

	private static final long serialVersionUID21 = -2056541276676507406L;

	private static final SparseArray TYPE_CLASSES = new SparseArray();

	public static final PictureProperties INSTANCE = new PictureProperties();

	static {
		PropertyNames.getInstance().registerClass(PictureProperties.class, 1000);

		TYPE_CLASSES.append(TYPE_1001, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1002, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1003, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1004, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1005, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1006, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1007, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1008, FillStyle.class);
		TYPE_CLASSES.append(TYPE_1010, ValueSourceWrapper.class);

		INSTANCE.setProperty(TYPE_1001, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1002, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1003, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1004, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1005, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1006, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1007, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1008, AutomaticStyle.getInstance());
		// The default for 1010 wraps ConnectorProperties.INSTANCE, so setting it up also
		// initialises ConnectorProperties; the source returns that same wrapped value for any
		// PPTContext it is given.
		INSTANCE.setProperty(TYPE_1010, ValueSourceWrapper.of(ValueSource.ofConstant(ComplexProperty
				.of(ConnectorProperties.INSTANCE))));
	}

	/**
	 * Ids without an entry, including TYPE_1009, are rejected; TYPE_1010 takes only a
	 * ValueSourceWrapper.
	 */
	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class type = (Class) TYPE_CLASSES.get(id);
		return type != null && type.isInstance(value);
	}
}
