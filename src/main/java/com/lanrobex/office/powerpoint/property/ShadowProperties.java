/*
 * Describes shadow settings through ids 3001 to 3009: a position in KIND, four enum parameters and
 * four doubles. Two shared sets, OUTER and INNER, hold preset values. They differ in position, in
 * the first two parameters and in which doubles are set. The static block creates both sets,
 * registers the constant names for ids of 3000 or more, fills the type table and then stores the
 * presets. accepts checks a value against that table.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.style.model.ShadowParameter;
import com.lanrobex.office.powerpoint.style.model.ShadowPosition;

public class ShadowProperties extends PropertySet {
    private static final long serialVersionUID = -4167641493977111497L;
    private static final SparseArray classById = new SparseArray();
    public static final int KIND = 3001;
    public static final int PARAM_1 = 3002;
    public static final int PARAM_2 = 3003;
    public static final int PARAM_3 = 3004;
    public static final int PARAM_4 = 3005;
    public static final int PARAM_5 = 3006;
    public static final int PARAM_6 = 3007;
    public static final int PARAM_7 = 3008;
    public static final int PARAM_8 = 3009;
    public static final ShadowProperties OUTER;
    public static final ShadowProperties INNER;

    static {
        OUTER = new ShadowProperties();
        INNER = new ShadowProperties();

        // Names come from the constants, so 3001 is registered as KIND and 3002 as PARAM_1.
        PropertyNames.getInstance().registerClass(ShadowProperties.class, 3000);

        // Ids 3001 to 3005 must hold an EnumProperty and 3006 to 3009 a DoubleProperty.
        classById.append(3001, EnumProperty.class);
        classById.append(3002, EnumProperty.class);
        classById.append(3003, EnumProperty.class);
        classById.append(3004, EnumProperty.class);
        classById.append(3005, EnumProperty.class);
        classById.append(3006, DoubleProperty.class);
        classById.append(3007, DoubleProperty.class);
        classById.append(3008, DoubleProperty.class);
        classById.append(3009, DoubleProperty.class);

        // OUTER uses the Outer position and Factor for all four enum parameters.
        OUTER.setProperty(3001,
                EnumProperty.of(ShadowPosition.Outer));
        OUTER.setProperty(3002,
                EnumProperty.of(ShadowParameter.Factor));
        OUTER.setProperty(3003,
                EnumProperty.of(ShadowParameter.Factor));
        OUTER.setProperty(3004,
                EnumProperty.of(ShadowParameter.Factor));
        OUTER.setProperty(3005,
                EnumProperty.of(ShadowParameter.Factor));
        // OUTER sets all four doubles to DoubleProperty.ZERO.
        OUTER.setProperty(3006, DoubleProperty.ZERO);
        OUTER.setProperty(3007, DoubleProperty.ZERO);
        OUTER.setProperty(3008, DoubleProperty.ZERO);
        OUTER.setProperty(3009, DoubleProperty.ZERO);

        // INNER differs from OUTER in KIND, PARAM_1 and PARAM_2. Among the doubles it sets only
        // PARAM_7 and PARAM_8, leaving PARAM_5 and PARAM_6 without a value.
        INNER.setProperty(3001,
                EnumProperty.of(ShadowPosition.Inner));
        INNER.setProperty(3002,
                EnumProperty.of(ShadowParameter.Edge));
        INNER.setProperty(3003,
                EnumProperty.of(ShadowParameter.Edge));
        INNER.setProperty(3004,
                EnumProperty.of(ShadowParameter.Factor));
        INNER.setProperty(3005,
                EnumProperty.of(ShadowParameter.Factor));
        INNER.setProperty(3008, DoubleProperty.of(0.7220346128608924D));
        INNER.setProperty(3009, DoubleProperty.of(0.8208934547244094D));
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        // An id outside 3001..3009 is not in classById and is rejected, as is a null value.
        Class expectedClass = (Class) classById.get(id);
        return expectedClass != null && expectedClass.isInstance(value);
    }
}
