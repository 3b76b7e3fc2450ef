/*
 * Declares id 3201 and a shared empty INSTANCE. It registers no names, lists no value classes and
 * stores no defaults.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class PropertyGroupC extends PropertySet {
    private static final long serialVersionUID = 2801277838461928859L;
    private static final SparseArray classById = new SparseArray();
    public static final int PROP_3201 = 3201;
    public static final PropertyGroupC INSTANCE;

    static {
        INSTANCE = new PropertyGroupC();
    }

    public PropertyGroupC() {
    }
}
