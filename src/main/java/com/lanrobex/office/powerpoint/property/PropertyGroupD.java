/*
 * Defines five boolean ids, 2701 to 2705, and a shared INSTANCE in which all five default to true.
 * The static block creates INSTANCE, registers the constant names for ids of 2700 or more, fills
 * the type table and then stores the defaults. accepts returns true only for a BooleanValue under
 * one of those five ids.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class PropertyGroupD extends PropertySet {
    private static final long serialVersionUID = 4609492557585925150L;
    private static final SparseArray classById = new SparseArray();

    public static final int PROP_2701 = 2701;
    public static final int PROP_2702 = 2702;
    public static final int PROP_2703 = 2703;
    public static final int PROP_2704 = 2704;
    public static final int PROP_2705 = 2705;
    public static final PropertyGroupD INSTANCE;

    static {
        INSTANCE = new PropertyGroupD();

        PropertyNames.getInstance().registerClass(PropertyGroupD.class, 2700);

        // Every id in this group maps to BooleanValue, so the defaults below must be BooleanValue
        // instances too.
        classById.append(2701, BooleanValue.class);
        classById.append(2702, BooleanValue.class);
        classById.append(2703, BooleanValue.class);
        classById.append(2704, BooleanValue.class);
        classById.append(2705, BooleanValue.class);

        INSTANCE.setProperty(2701, BooleanValue.of(true));
        INSTANCE.setProperty(2702, BooleanValue.of(true));
        INSTANCE.setProperty(2703, BooleanValue.of(true));
        INSTANCE.setProperty(2704, BooleanValue.of(true));
        INSTANCE.setProperty(2705, BooleanValue.of(true));
    }

    public PropertyGroupD() {
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        // An id outside 2701..2705 gets null from classById.get and so returns false.
        Class expectedClass = (Class) classById.get(id);
        return expectedClass != null && expectedClass.isInstance(value);
    }
}
