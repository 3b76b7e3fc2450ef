package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.geometry.preset.BevelShape;
import com.lanrobex.office.powerpoint.geometry.preset.RectangleShape;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes preset geometries by name, with their adjust values.
 */
public class ShapeFactory {

	private static final Map PRESETS = new HashMap();

	static {
		PRESETS.put("Rect", RectangleShape.class);
		PRESETS.put("RoundRect", BevelShape.class);
	}

	private ShapeFactory() {
	}

	public static Shape create(String name) {
		return create(name, Collections.EMPTY_MAP);
	}

	/**
	 * A preset that takes adjust values gets them through its Map constructor; unknown names give
	 * null.
	 */
	public static Shape create(String name, Map adjustValues) {
		Class type = (Class) PRESETS.get(name);
		if (type == null) {
			return null;
		}
		try {
			try {
				return (Shape) type.getConstructor(Map.class).newInstance(
						adjustValues != null ? adjustValues : Collections.EMPTY_MAP);
			} catch (NoSuchMethodException e) {
				return (Shape) type.getConstructor().newInstance();
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Preset " + name + " cannot be made", e);
		}
	}
}
