/*
 * Defines ids 2201 to 2229, the class each value must be, and a shared INSTANCE that holds a
 * default for each id. The static block registers the constant names for ids of 2200 or more,
 * fills classById and then stores the defaults. accepts checks a value's class against that table.
 * The 2229 default wraps PropertyTypes.INSTANCE, which in turn wraps LineValues.INSTANCE, so
 * initialising this class also initialises those two.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.style.model.AnchorMode;
import com.lanrobex.office.powerpoint.style.model.ShowMode;
import com.lanrobex.office.powerpoint.style.model.ViewType;

public class ShapeProperties extends PropertySet {
    private static final long serialVersionUID = 5979821450322359296L;

    public static final int PROP_2201 = 2201;

    public static final int PROP_2202 = 2202;
    public static final int PROP_2203 = 2203;

    public static final int PROP_2204 = 2204;

    public static final int PROP_2205 = 2205;
    public static final int PROP_2206 = 2206;
    public static final int PROP_2207 = 2207;
    public static final int PROP_2208 = 2208;
    public static final int PROP_2209 = 2209;
    public static final int PROP_2210 = 2210;

    public static final int PROP_2211 = 2211;
    public static final int PROP_2212 = 2212;
    public static final int PROP_2213 = 2213;
    public static final int PROP_2214 = 2214;
    public static final int PROP_2215 = 2215;

    public static final int PROP_2216 = 2216;

    public static final int PROP_2217 = 2217;
    public static final int PROP_2218 = 2218;
    public static final int PROP_2219 = 2219;
    public static final int PROP_2220 = 2220;
    public static final int PROP_2221 = 2221;
    public static final int PROP_2222 = 2222;
    public static final int PROP_2223 = 2223;
    public static final int PROP_2224 = 2224;
    public static final int PROP_2225 = 2225;
    public static final int PROP_2226 = 2226;
    public static final int PROP_2227 = 2227;
    public static final int PROP_2228 = 2228;
    public static final int PROP_2229 = 2229;

    private static final SparseArray classById = new SparseArray();
    public static final ShapeProperties INSTANCE = new ShapeProperties();

    static {
        // Only constants of 2200 or more get names, which covers PROP_2201 to PROP_2229.
        PropertyNames.getInstance().registerClass(ShapeProperties.class, 2200);

        // The types cover several kinds; for example, 2209 must be a FixedValue, 2218 a
        // LanguageProperty, 2225 a ListValue and 2226 a BaseColor.
        classById.append(2201, IntProperty.class);
        classById.append(2202, Dimension.class);
        classById.append(2203, Dimension.class);
        classById.append(2204, EnumProperty.class);
        classById.append(2205, Dimension.class);
        classById.append(2206, Dimension.class);
        classById.append(2207, BooleanValue.class);
        classById.append(2208, BooleanValue.class);
        classById.append(2209, FixedValue.class);
        classById.append(2210, BooleanValue.class);
        classById.append(2211, BooleanValue.class);
        classById.append(2212, BooleanValue.class);
        classById.append(2213, BooleanValue.class);
        classById.append(2214, BooleanValue.class);
        classById.append(2215, BooleanValue.class);
        classById.append(2216, BooleanValue.class);
        classById.append(2217, IntProperty.class);
        classById.append(2218, LanguageProperty.class);
        classById.append(2219, StringValue.class);
        classById.append(2220, StringValue.class);
        classById.append(2221, ComplexProperty.class);
        classById.append(2222, ComplexProperty.class);
        classById.append(2223, ComplexProperty.class);
        classById.append(2224, EnumProperty.class);
        classById.append(2225, ListValue.class);
        classById.append(2226, BaseColor.class);
        classById.append(2227, ComplexProperty.class);
        classById.append(2228, EnumProperty.class);
        classById.append(2229, ComplexProperty.class);

        INSTANCE.setProperty(2201, IntProperty.of(1));

        // 2202 and 2206 share the amount 9144000, and 2203 and 2205 share 6858000; all four pass 2
        // as the first argument to Dimension.of.
        INSTANCE.setProperty(2202, Dimension.of(2, 9144000));

        INSTANCE.setProperty(2203, Dimension.of(2, 6858000));

        INSTANCE.setProperty(2204,
                EnumProperty.of(AnchorMode.CUSTOM));

        INSTANCE.setProperty(2205, Dimension.of(2, 6858000));

        INSTANCE.setProperty(2206, Dimension.of(2, 9144000));

        INSTANCE.setProperty(2207, BooleanValue.FALSE_VALUE);

        INSTANCE.setProperty(2208, BooleanValue.FALSE_VALUE);

        // FixedValue.of(50000) builds a new object, and its getScaled value is 50000 / 1000.0 =
        // 50.0.
        INSTANCE.setProperty(2209, FixedValue.of(50000));

        INSTANCE.setProperty(2210, BooleanValue.FALSE_VALUE);

        INSTANCE.setProperty(2211, BooleanValue.TRUE_VALUE);

        INSTANCE.setProperty(2212, BooleanValue.TRUE_VALUE);

        INSTANCE.setProperty(2213, BooleanValue.FALSE_VALUE);

        INSTANCE.setProperty(2214, BooleanValue.TRUE_VALUE);

        INSTANCE.setProperty(2215, BooleanValue.FALSE_VALUE);

        INSTANCE.setProperty(2216, BooleanValue.TRUE_VALUE);

        INSTANCE.setProperty(2217, IntProperty.of(1));

        // 2218 shares the LanguageProperty.SYSTEM_LOCALE constant that TextProperties also uses
        // for 102 and 103.
        INSTANCE.setProperty(2218, LanguageProperty.SYSTEM_LOCALE);

        // Both string defaults are the shared StringValue.EMPTY, the instance StringValue.of
        // returns for an empty string.
        INSTANCE.setProperty(2219, StringValue.EMPTY);

        INSTANCE.setProperty(2220, StringValue.EMPTY);

        // 2221 to 2223 all start from the same ComplexProperty.EMPTY constant.
        INSTANCE.setProperty(2221, ComplexProperty.EMPTY);

        INSTANCE.setProperty(2222, ComplexProperty.EMPTY);

        INSTANCE.setProperty(2223, ComplexProperty.EMPTY);

        INSTANCE.setProperty(2224,
                EnumProperty.of(ShowMode.Browse));

        // 2225 is typed ListValue, but its default is ListValue.NULL_VALUE rather than a list.
        INSTANCE.setProperty(2225, ListValue.NULL_VALUE);

        INSTANCE.setProperty(2226, BaseColor.RED);

        INSTANCE.setProperty(2227, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(2228,
                EnumProperty.of(ViewType.SlideView));

        // Referencing PropertyTypes.INSTANCE runs PropertyTypes initialisation if needed, which in
        // turn initialises LineValues.
        INSTANCE.setProperty(2229,
                ComplexProperty.of(PropertyTypes.INSTANCE));
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        // SparseArray.get gives null for ids outside 2201..2229, so those are rejected; a null
        // value fails isInstance and is rejected too.
        Class expectedClass = (Class) classById.get(id);
        return expectedClass != null && expectedClass.isInstance(value);
    }
}
