/*
 * Property set for the text keys 2601 through 2616 of the 2600 group. As in the shape map,
 * TYPE_MAP ties each key to the value class it takes and accepts checks values against it. The
 * static block registers the class with PropertyNames, fills TYPE_MAP, and then writes defaults
 * into the shared INSTANCE. Only keys A to M have a class, and E and F get no default.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class TextPropertyMap extends com.lanrobex.office.powerpoint.property.PropertySet {
    private static final long serialVersionUID = -4664544190068698916L;

    /**
     * The letters map to consecutive offsets, from A at 2601 to P at 2616.
     */
    public static final int TYPE_CHAR_A = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 1;
    public static final int TYPE_CHAR_B = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 2;
    public static final int TYPE_CHAR_C = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 3;
    public static final int TYPE_CHAR_D = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 4;
    public static final int TYPE_CHAR_E = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 5;
    public static final int TYPE_CHAR_F = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 6;
    public static final int TYPE_CHAR_G = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 7;
    public static final int TYPE_CHAR_H = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 8;
    public static final int TYPE_CHAR_I = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 9;
    public static final int TYPE_CHAR_J = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 10;

    public static final int TYPE_CHAR_K = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 11;
    public static final int TYPE_CHAR_L = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 12;
    public static final int TYPE_CHAR_M = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 13;
    /**
     * N, O and P (2614 to 2616) get no TYPE_MAP entry, so accepts refuses every value for them.
     */
    public static final int TYPE_CHAR_N = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 14;
    public static final int TYPE_CHAR_O = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 15;
    public static final int TYPE_CHAR_P = com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600 + 16;


    /**
     * Raw SparseArray from key to Class, filled in ascending key order so that each append lands
     * at the end.
     */
    private static final SparseArray TYPE_MAP = new SparseArray();

    public static final TextPropertyMap INSTANCE = new TextPropertyMap();

    static {
        PropertyNames.getInstance().registerClass(TextPropertyMap.class, com.lanrobex.office.powerpoint.property.PropertyContainer.GROUP_2600);

        TYPE_MAP.append(TYPE_CHAR_A, BooleanValue.class);
        TYPE_MAP.append(TYPE_CHAR_B, StringValue.class);
        TYPE_MAP.append(TYPE_CHAR_C, BooleanValue.class);
        // The mapped class is IntProperty, so IntegerProperty values also pass as its subclass.
        TYPE_MAP.append(TYPE_CHAR_D, IntProperty.class);
        TYPE_MAP.append(TYPE_CHAR_E, ComplexProperty.class);
        TYPE_MAP.append(TYPE_CHAR_F, ComplexProperty.class);
        TYPE_MAP.append(TYPE_CHAR_G, ComplexProperty.class);
        TYPE_MAP.append(TYPE_CHAR_H, ComplexProperty.class);
        TYPE_MAP.append(TYPE_CHAR_I, ComplexProperty.class);
        TYPE_MAP.append(TYPE_CHAR_J, ComplexProperty.class);
        TYPE_MAP.append(TYPE_CHAR_K, ComplexProperty.class);
        TYPE_MAP.append(TYPE_CHAR_L, FillStyle.class);
        TYPE_MAP.append(TYPE_CHAR_M, ComplexProperty.class);

        // E and F are skipped here, so INSTANCE holds no default for them although accepts allows
        // a ComplexProperty there.
        INSTANCE.setProperty(TYPE_CHAR_A, BooleanValue.of(true));
        INSTANCE.setProperty(TYPE_CHAR_B, StringValue.EMPTY);
        INSTANCE.setProperty(TYPE_CHAR_C, BooleanValue.of(true));
        // NULL_VALUE is the marker that PropertyCollection.getValue reports as null.
        INSTANCE.setProperty(TYPE_CHAR_D, IntProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_CHAR_G, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_CHAR_H, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_CHAR_I, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_CHAR_J, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_CHAR_K, ComplexProperty.NULL_VALUE);
        INSTANCE.setProperty(TYPE_CHAR_L, AutomaticStyle.getInstance());
        // M's default wraps StyleRegistry.DEFAULT_STYLE, so a whole style container sits under one
        // key.
        INSTANCE.setProperty(TYPE_CHAR_M, ComplexProperty.of(StyleRegistry.DEFAULT_STYLE));
    }

    /**
     * Follows the same rule as the shape map: unknown kinds and null values are refused, and
     * subclasses of the mapped class pass.
     */
    @Override
    public boolean accepts(int kind, PropertyValue<?> value) {
        Class theClass = (Class) TYPE_MAP.get(kind);
        return theClass != null && theClass.isInstance(value);
    }
}
