/*
 * Declares ids 2101 to 2105 and the value class each must hold, and registers their names with
 * PropertyNames for ids of 2100 or more. It keeps no shared instance and stores no defaults;
 * accepts is the only place the type table is read.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class PropertyGroupB extends PropertySet {
    private static final long serialVersionUID = -3888264015685873549L;
    private static final SparseArray classById = new SparseArray();
    public static final int PROP_2101 = 2101;
    public static final int PROP_2102 = 2102;
    public static final int PROP_2103 = 2103;
    public static final int PROP_2104 = 2104;
    public static final int PROP_2105 = 2105;

    public PropertyGroupB() {
    }

    static {
        PropertyNames.getInstance().registerClass(PropertyGroupB.class, 2100);

        classById.append(2101, EnumProperty.class);
        classById.append(2102, BooleanValue.class);
        classById.append(2103, IntProperty.class);
        classById.append(2104, EnumProperty.class);
        classById.append(2105, BooleanValue.class);
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        // Unknown ids give null from the SparseArray and so false. For example, accepts(2102, a
        // BooleanValue) is true and accepts(2102, an EnumProperty) is false.
        Class expectedClass = (Class) classById.get(id);
        return expectedClass != null && expectedClass.isInstance(value);
    }
}
