/*
 * Maps integer property index values to the names of the constants that hold them, using
 * reflection over a class's declared fields. registerClass and registerField feed
 * registerFieldValue, which filters fields and passes qualifying ones to registerName; getName
 * reads the shared static map and returns null for an unregistered index.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Registry of property indexes and index names.
 */

public class FieldNameRegistry {
	private static SparseArray names = new SparseArray();

	public static String getName(int index) {
		return (String) names.get(index);
	}

	/**
	 * The first name registered for a value wins; later fields with the same value are ignored.
	 */
	public static void registerName(int value, String name) {
		if (names.get(value) == null) {
			names.put(value, name);
		}
	}

	public static void registerClass(Class cls) {
		FieldNameRegistry.registerClassFields(cls, 0);
	}

	public static void registerClassFields(Class cls, int delta) {
		Field[] fields = cls.getDeclaredFields();
		for (Field f : fields) {
			FieldNameRegistry.registerFieldValue(f, delta);
		}
	}
	
	public static void registerField(Field f) {
		FieldNameRegistry.registerFieldValue(f, 0);
	}

	public static void registerFieldValue(Field f, int delta) {
		Class<?> cls = f.getType();
		// Modifiers must equal public static final exactly, so a field with any additional
		// modifier is skipped.
		if (cls.isPrimitive() && cls.equals(Integer.TYPE)
				&& f.getModifiers() == (Modifier.FINAL | Modifier.PUBLIC | Modifier.STATIC)) {
			try {
				final int value = f.getInt(null);
				// delta is a lower bound: with delta 200, a constant holding 150 is not
				// registered.
				if (value >= delta) {
					FieldNameRegistry.registerName(value, f.getName());
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
