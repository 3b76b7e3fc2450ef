/*
 * Property set for the shape keys 2801 through 2812 of the 2800 group. TYPE_MAP records the value
 * class each key takes, and accepts checks values against it. The static block registers the class
 * with PropertyNames under GROUP_2800, fills TYPE_MAP, and then writes a default for every key
 * into the shared INSTANCE. TYPE_MAP is filled before any default is set, so accepts already knows
 * every key when setProperty runs.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.property.model.Magnitude;

public class ShapePropertyMap extends com.lanrobex.office.powerpoint.property.PropertySet {
    private static final long serialVersionUID = 3647116393510548456L;
    /**
     * The lowest key of the group, 2801, which takes a ComplexProperty.
     */
    public static final int TYPE_SHAPE_MIN = 2801;


    /**
     * Each of these keys has its own value in the 2800 group, so every append and setProperty
     * for them writes to its own slot.
     */
    public static final int TYPE_TEXT = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 2;
    /**
     * Worth 2803; the keys below step by one up to TYPE_EFFECT at 2812, with no gaps.
     */
    public static final int TYPE_LINE = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 3;
    public static final int TYPE_FILL = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 4;
    public static final int TYPE_OUTLINE = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 5;
    public static final int TYPE_SHADOW = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 6;
    public static final int TYPE_GLOW = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 7;
    public static final int TYPE_REFLECTION = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 8;
    public static final int TYPE_3D = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 9;
    public static final int TYPE_SCENE = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 10;
    public static final int TYPE_TRANSFORM = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 11;
    public static final int TYPE_EFFECT = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800 + 12;

    /**
     * Raw SparseArray from key to Class, read only by accepts; a key absent from it accepts
     * nothing.
     */
    private static final SparseArray TYPE_MAP = new SparseArray();

    public static final ShapePropertyMap INSTANCE = new ShapePropertyMap();

    static {
        PropertyNames.getInstance().registerClass(ShapePropertyMap.class, com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2800);

        // SparseArray.append with an existing key replaces its class; each key here is appended once.
        TYPE_MAP.append(TYPE_SHAPE_MIN, ComplexProperty.class);
        // Keys are appended in ascending order, the case SparseArray.append handles by adding at
        // the end instead of inserting in the middle.
        TYPE_MAP.append(TYPE_TEXT, BooleanValue.class);
        TYPE_MAP.append(TYPE_LINE, ComplexProperty.class);
        TYPE_MAP.append(TYPE_FILL, ComplexProperty.class);
        TYPE_MAP.append(TYPE_OUTLINE, ComplexProperty.class);
        TYPE_MAP.append(TYPE_SHADOW, ComplexProperty.class);
        TYPE_MAP.append(TYPE_GLOW, ComplexProperty.class);
        TYPE_MAP.append(TYPE_REFLECTION, ComplexProperty.class);
        TYPE_MAP.append(TYPE_3D, ComplexProperty.class);
        TYPE_MAP.append(TYPE_SCENE, BooleanValue.class);
        // Any EnumProperty passes here, whatever its enum type, because the check is on the raw
        // class.
        TYPE_MAP.append(TYPE_TRANSFORM, EnumProperty.class);
        TYPE_MAP.append(TYPE_EFFECT, BooleanValue.class);

        // The defaults run in order, one per key.
        INSTANCE.setProperty(TYPE_SHAPE_MIN, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_TEXT, BooleanValue.of(true));
        // NULL_VALUE is the same marker that PropertyCollection.getValue reports as null.
        INSTANCE.setProperty(TYPE_LINE, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_FILL, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_OUTLINE, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_SHADOW, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_GLOW, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_REFLECTION, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_3D, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_SCENE, BooleanValue.of(true));
        // Magnitude.Zero is accepted because TYPE_MAP asks only for EnumProperty.
        INSTANCE.setProperty(TYPE_TRANSFORM, EnumProperty.of(Magnitude.Zero));
        INSTANCE.setProperty(TYPE_EFFECT, BooleanValue.of(true));
    }

    /**
     * An unknown kind finds null in TYPE_MAP and is refused, a null value fails isInstance and is
     * refused, and subclasses of the mapped class pass.
     */
    @Override
    public boolean accepts(int kind, PropertyValue<?> value) {
        Class theClass = (Class) TYPE_MAP.get(kind);
        return theClass != null && theClass.isInstance(value);
    }
}
