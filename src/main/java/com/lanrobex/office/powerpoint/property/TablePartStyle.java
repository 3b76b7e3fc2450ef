/*
 * Declares a PropertySet for ids 2501 to 2514, registered under 2500, with a shared INSTANCE of
 * defaults; TYPE_CLASSES gives accepts the one class allowed for each id. Most ids hold a
 * PropertyHolder wrapping a constant resolver. Id 2514 has a constant but no class entry and no
 * default.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class TablePartStyle extends PropertySet {

	public static final int TYPE_2501 = 2501;

	public static final int TYPE_2502 = 2502;

	public static final int TYPE_2503 = 2503;

	public static final int TYPE_2504 = 2504;

	public static final int TYPE_2505 = 2505;

	public static final int TYPE_2506 = 2506;

	public static final int TYPE_2507 = 2507;

	public static final int TYPE_2508 = 2508;

	public static final int TYPE_2509 = 2509;

	public static final int TYPE_2510 = 2510;

	public static final int TYPE_2511 = 2511;

	public static final int TYPE_2512 = 2512;

	public static final int TYPE_2513 = 2513;

	public static final int TYPE_2514 = 2514;

	private static final SparseArray TYPE_CLASSES = new SparseArray();

	private static final long serialVersionUID20 = -7455037725952603293L;

	public static final TablePartStyle INSTANCE = new TablePartStyle();

	static {
		PropertyNames.getInstance().registerClass(TablePartStyle.class, 2500);

		TYPE_CLASSES.append(TYPE_2501, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_2502, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_2503, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2504, BaseColor.class);
		TYPE_CLASSES.append(TYPE_2505, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2506, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2507, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2508, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2509, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2510, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2511, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2512, PropertyHolder.class);
		TYPE_CLASSES.append(TYPE_2513, PropertyHolder.class);

		INSTANCE.setProperty(TYPE_2501, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_2502, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_2503, PropertyValue.NULL_VALUE);
		INSTANCE.setProperty(TYPE_2504, BaseColor.BLACK);

		// One holder object is stored under the eight ids 2505 to 2512, so they share it, and
		// since PropertyHolder.matches compares resolvers by reference, those eight defaults all
		// match each other.
		PropertyHolder holder = PropertyHolder.of(ValueResolver.constant(ComplexProperty
				.of(StyleRegistry.DEFAULT_STYLE)));
		INSTANCE.setProperty(TYPE_2505, holder);
		INSTANCE.setProperty(TYPE_2506, holder);
		INSTANCE.setProperty(TYPE_2507, holder);
		INSTANCE.setProperty(TYPE_2508, holder);
		INSTANCE.setProperty(TYPE_2509, holder);
		INSTANCE.setProperty(TYPE_2510, holder);
		INSTANCE.setProperty(TYPE_2511, holder);
		INSTANCE.setProperty(TYPE_2512, holder);
		// Id 2513 gets its own holder, whose constant is AutomaticStyle rather than a style
		// complex property.
		INSTANCE.setProperty(TYPE_2513, PropertyHolder.of(ValueResolver.constant(AutomaticStyle.getInstance())));
	}

	/**
	 * Ids without an entry, such as TYPE_2514, are rejected; TYPE_2504 takes only a BaseColor.
	 */
	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class type = (Class) TYPE_CLASSES.get(id);
		return type != null && type.isInstance(value);
	}

}
