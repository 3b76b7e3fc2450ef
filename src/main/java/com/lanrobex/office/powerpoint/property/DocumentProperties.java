/*
 * Declares a PropertySet for ids 2001 to 2011, registered with PropertyNames under 2000, with a
 * shared INSTANCE whose defaults are an integer zero, two false flags and eight EMU-zero
 * dimensions. INSTANCE_VIEW exposes INSTANCE through a TextCharacterProperties. TYPE_CLASSES ties
 * each id to the single value class that accepts checks.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.property2.TextCharacterProperties;

public class DocumentProperties extends PropertySet {

	public static final int TYPE_2001 = 2001;

	public static final int TYPE_2002 = 2002;

	public static final int TYPE_2003 = 2003;

	public static final int TYPE_2004 = 2004;

	public static final int TYPE_2005 = 2005;

	public static final int TYPE_2006 = 2006;

	public static final int TYPE_2007 = 2007;

	public static final int TYPE_2008 = 2008;

	public static final int TYPE_2009 = 2009;

	public static final int TYPE_2010 = 2010;

	public static final int TYPE_2011 = 2011;

	private static final long serialVersionUID27 = 7489448544232337064L;

	private static final SparseArray TYPE_CLASSES = new SparseArray();

	public static final DocumentProperties INSTANCE = new DocumentProperties();

	/**
	 * Field initializers and the static block run in text order, so this view is constructed
	 * around INSTANCE before the static block below has stored any of its defaults.
	 */
	public static final TextCharacterProperties INSTANCE_VIEW = new TextCharacterProperties(INSTANCE);

	static {
		PropertyNames.getInstance().registerClass(DocumentProperties.class, 2000);

		TYPE_CLASSES.append(TYPE_2001, IntegerProperty.class);
		TYPE_CLASSES.append(TYPE_2002, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_2003, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_2004, Dimension.class);
		TYPE_CLASSES.append(TYPE_2005, Dimension.class);
		TYPE_CLASSES.append(TYPE_2006, Dimension.class);
		TYPE_CLASSES.append(TYPE_2007, Dimension.class);
		TYPE_CLASSES.append(TYPE_2008, Dimension.class);
		TYPE_CLASSES.append(TYPE_2009, Dimension.class);
		TYPE_CLASSES.append(TYPE_2010, Dimension.class);
		TYPE_CLASSES.append(TYPE_2011, Dimension.class);

		INSTANCE.setProperty(TYPE_2001, new IntegerProperty(0));
		INSTANCE.setProperty(TYPE_2002, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_2003, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_2004, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_2005, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_2006, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_2007, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_2008, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_2009, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_2010, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_2011, Dimension.EMU_ZERO_DEFAULT);
	}

	/**
	 * Ids without an entry get null from SparseArray.get and so false; for example TYPE_2004
	 * accepts any Dimension, such as Dimension.AUTO, but rejects a BooleanValue.
	 */
	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class type = (Class) TYPE_CLASSES.get(id);
		return type != null && type.isInstance(value);
	}
}
