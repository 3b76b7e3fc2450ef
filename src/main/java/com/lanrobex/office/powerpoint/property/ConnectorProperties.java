/*
 * Defines a PropertySet whose ids run from 2401 to 2417, registers the class with PropertyNames
 * under 2400, and builds one shared INSTANCE with a default for every id but 2404. The static
 * block first fills TYPE_CLASSES, which maps each id to the one value class that accepts allows,
 * then stores the defaults in INSTANCE. Static initializers run in text order, so TYPE_CLASSES and
 * INSTANCE both exist before the block uses them. Id 2404 has a constant but neither a class entry
 * nor a default.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import java.util.UUID;

public class ConnectorProperties extends PropertySet {

	public static final int TYPE_2401 = 2401;

	public static final int TYPE_2402 = 2402;

	public static final int TYPE_2403 = 2403;

	public static final int TYPE_2404 = 2404;

	public static final int TYPE_2405 = 2405;

	public static final int TYPE_2406 = 2406;

	public static final int TYPE_2407 = 2407;

	public static final int TYPE_2408 = 2408;

	public static final int TYPE_2409 = 2409;

	public static final int TYPE_2411 = 2411;

	public static final int TYPE_2410 = 2410;

	public static final int TYPE_2415 = 2415;

	public static final int TYPE_2412 = 2412;

	public static final int TYPE_2413 = 2413;

	public static final int TYPE_2414 = 2414;

	public static final int TYPE_2416 = 2416;

	public static final int TYPE_2417 = 2417;

	/**
	 * Keyed by property id, with Class objects as values that accepts reads back with a cast;
	 * append is also called with keys below the last one (2410 after 2411), which SparseArray
	 * handles by a sorted insert.
	 */
	private static final SparseArray TYPE_CLASSES = new SparseArray();

	private static final long serialVersionUID24 = 8988576260095651658L;

	public static final ConnectorProperties INSTANCE = new ConnectorProperties();

	static {
		PropertyNames.getInstance().registerClass(ConnectorProperties.class, 2400);

		TYPE_CLASSES.append(TYPE_2401, GuidProperty.class);
		TYPE_CLASSES.append(TYPE_2402, StringValue.class);
		TYPE_CLASSES.append(TYPE_2403, PropertyHolder.class);

		TYPE_CLASSES.append(TYPE_2405, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2406, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2407, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2408, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2409, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2411, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2410, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2415, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2412, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2413, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2414, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2416, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_2417, ComplexProperty.class);

		// The GUID default is drawn with UUID.randomUUID once, when the class loads, so every
		// reader of INSTANCE sees that same id for the life of the loaded class.
		INSTANCE.setProperty(TYPE_2401, new GuidProperty(UUID.randomUUID()));
		INSTANCE.setProperty(TYPE_2402, StringValue.EMPTY);
		INSTANCE.setProperty(TYPE_2403, PropertyHolder.of(ValueResolver.constant(AutomaticStyle.getInstance())));

		// Each ComplexProperty id defaults to a wrapper of TablePartStyle.INSTANCE, so that class
		// is initialised when this block runs.
		INSTANCE.setProperty(TYPE_2405, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2406, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2407, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2408, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2409, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2411, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2410, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2415, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2412, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2413, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2414, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2416, ComplexProperty.of(TablePartStyle.INSTANCE));
		INSTANCE.setProperty(TYPE_2417, ComplexProperty.of(TablePartStyle.INSTANCE));
	}

	/**
	 * Looks the id up in TYPE_CLASSES; an id with no entry, such as TYPE_2404, gets null from
	 * SparseArray.get and so false, and a null value fails isInstance and also gives false. For
	 * example TYPE_2402 with StringValue.EMPTY is accepted.
	 */
	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class type = (Class) TYPE_CLASSES.get(id);
		return type != null && type.isInstance(value);
	}

}
