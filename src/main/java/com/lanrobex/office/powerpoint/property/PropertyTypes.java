/*
 * Builds a property set whose ten ids, 804 to 813, each hold a ComplexProperty wrapping
 * LineValues.INSTANCE by default. It also builds a StyleCascade over that set with a null
 * fallback. CHILD_IDS lists 805 to 813, so their type entries and defaults are filled in loops,
 * while 804 is handled on its own. ShapeProperties uses INSTANCE as its 2229 default.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.property2.StyleCascade;

public class PropertyTypes extends PropertySet {
    private static final long serialVersionUID = 829882828369722999L;
    private static final SparseArray classById = new SparseArray();
    public static final PropertyTypes INSTANCE = new PropertyTypes();
    public static final StyleCascade defaults;
    public static final int[] CHILD_IDS;

    public static final int ID_804 = 804;
    public static final int ID_805 = 805;
    public static final int ID_806 = 806;
    public static final int ID_807 = 807;
    public static final int ID_808 = 808;
    public static final int ID_809 = 809;
    public static final int ID_810 = 810;
    public static final int ID_811 = 811;
    public static final int ID_812 = 812;
    public static final int ID_813 = 813;

    static {
        // The anonymous subclass calls setFallback with null in its instance initializer, which
        // runs right after the StyleCascade constructor.
        defaults = new StyleCascade(INSTANCE) {
            {
                setFallback(((StyleCascade) null));
            }
        };
        // Only int constants of 800 or more are named, so ID_804 to ID_813 get names; the
        // CHILD_IDS array is not an int field and is skipped.
        PropertyNames.getInstance().registerClass(PropertyTypes.class, 800);

        // Adding an id here also gives it a ComplexProperty type and a LineValues default through
        // the two loops below.
        CHILD_IDS = new int[]{
                ID_805,
                ID_806,
                ID_807,
                ID_808,
                ID_809,
                ID_810,
                ID_811,
                ID_812,
                ID_813,
        };


        classById.append(ID_804, ComplexProperty.class);
        for (int id : CHILD_IDS) {
            classById.append(id, ComplexProperty.class);
        }

        // Reading LineValues.INSTANCE first runs LineValues initialisation, if it has not yet run.
        INSTANCE.setProperty(ID_804, ComplexProperty.of(LineValues.INSTANCE));

        for (int id : CHILD_IDS) {
            INSTANCE.setProperty(id, ComplexProperty.of(LineValues.INSTANCE));
        }
    }

    public PropertyTypes() {
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        Class expectedClass = (Class) classById.get(id);
        return expectedClass != null && expectedClass.isInstance(value);
    }
}
