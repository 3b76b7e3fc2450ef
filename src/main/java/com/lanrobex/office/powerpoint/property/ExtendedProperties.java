/*
 * Property set restricted by a static registry: accepts takes a value only when its id is
 * registered and the value is an instance of the class mapped to that id.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class ExtendedProperties extends PropertySet {

    private static final long serialVersionUID = -6798953293092206737L;

    public static final ExtendedProperties DEFAULT = new ExtendedProperties();

    public static final int GROUP_ID = 3101;

    private static final SparseArray registry = new SparseArray();

    static {
        PropertyNames.getInstance().registerClass(ExtendedProperties.class, 3100);
        registry.append(GROUP_ID, ComplexProperty.class);
        // This must run after registry is filled, because setProperty calls accepts, which reads
        // registry, and a rejected value makes setProperty throw.
        DEFAULT.setProperty(GROUP_ID, ComplexProperty
                .of(ShadowProperties.OUTER));
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        Class expected = (Class) registry.get(id);
        return expected != null && expected.isInstance(value);
    }

}
