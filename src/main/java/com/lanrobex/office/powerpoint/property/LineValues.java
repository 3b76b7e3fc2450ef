/*
 * Defines the property ids 201 to 221, the value class each id must hold, and a shared INSTANCE
 * that holds a default for each of them. The static block first registers the constant names with
 * PropertyNames, for ids of 200 or more. It then fills classById and stores the defaults into
 * INSTANCE. accepts checks a proposed value against classById, so an id that is not in the table
 * never accepts anything. PropertyTypes wraps INSTANCE as the default for each of its ids.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;
import com.lanrobex.office.powerpoint.style.model.TextVerticalAlign;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;

import java.util.ArrayList;

public class LineValues extends PropertySet {
    private static final long serialVersionUID = 7902328278466495872L;
    public static final int PROP_201 = 201;
    public static final int PROP_202 = 202;
    public static final int PROP_203 = 203;
    public static final int PROP_204 = 204;
    public static final int PROP_205 = 205;
    public static final int PROP_206 = 206;
    public static final int PROP_207 = 207;
    public static final int PROP_208 = 208;
    public static final int PROP_209 = 209;
    public static final int PROP_210 = 210;
    public static final int PROP_211 = 211;
    public static final int PROP_212 = 212;
    public static final int PROP_213 = 213;
    public static final int PROP_214 = 214;
    public static final int PROP_215 = 215;
    public static final int PROP_216 = 216;
    public static final int PROP_217 = 217;
    public static final int PROP_218 = 218;
    public static final int PROP_219 = 219;
    public static final int PROP_220 = 220;
    public static final int PROP_221 = 221;
    public static final LineValues INSTANCE = new LineValues();
    /**
     * Maps each id to the class its value must be an instance of; accepts is its only reader.
     */
    private static final SparseArray classById = new SparseArray();

    static {
        // Names come from the public static final int fields, so a new PROP_ constant here gets a
        // name automatically. Registering an id a second time would fail the check in
        // PropertyNames.register.
        PropertyNames.getInstance().registerClass(LineValues.class, 200);

        classById.append(201, Dimension.class);
        classById.append(202, Dimension.class);
        classById.append(203, IntProperty.class);
        classById.append(204, Dimension.class);
        classById.append(205, EnumProperty.class);
        classById.append(206, Dimension.class);
        classById.append(207, BooleanValue.class);
        classById.append(208, BooleanValue.class);
        classById.append(209, EnumProperty.class);
        classById.append(210, BooleanValue.class);
        classById.append(211, BooleanValue.class);
        classById.append(212, Dimension.class);
        classById.append(213, Dimension.class);
        classById.append(214, Dimension.class);
        classById.append(215, BaseColor.class);
        classById.append(216, Dimension.class);
        classById.append(217, ComplexProperty.class);
        classById.append(218, AbstractMatcher.class);
        classById.append(219, ListWrapper.class);
        classById.append(220, ComplexProperty.class);
        classById.append(221, ComplexProperty.class);

        // Defaults are chosen per id; for example, 205 holds an EnumProperty and 215 a BaseColor,
        // matching the classes listed for them above.
        INSTANCE.setProperty(201, Dimension.of(2, 0));
        INSTANCE.setProperty(202, Dimension.of(2, 0));
        INSTANCE.setProperty(203, IntProperty.ZERO);
        INSTANCE.setProperty(204, Dimension.of(2, 0));
        INSTANCE.setProperty(205,
                EnumProperty.of(ParagraphAlignment.Left));
        // 206 takes its amount from getDefaultWidth, 376300, rather than from a literal.
        INSTANCE.setProperty(206, Dimension.of(2, getDefaultWidth()));
        INSTANCE.setProperty(207, BooleanValue.FALSE_VALUE);
        INSTANCE.setProperty(208, BooleanValue.TRUE_VALUE);
        INSTANCE.setProperty(209,
                EnumProperty.of(TextVerticalAlign.Automatic));
        INSTANCE.setProperty(210, BooleanValue.TRUE_VALUE);
        INSTANCE.setProperty(211, BooleanValue.FALSE_VALUE);
        INSTANCE.setProperty(212, Dimension.of(1, 100000));
        INSTANCE.setProperty(213, Dimension.of(3, 0));
        INSTANCE.setProperty(214, Dimension.of(3, 0));
        INSTANCE.setProperty(215,
                BaseColor.fromStyleColor(ThemeColorSlot.TextColor));
        INSTANCE.setProperty(216, Dimension.AUTO);
        INSTANCE.setProperty(217,
                new ComplexProperty(PropertyRegistry.EMPTY));
        INSTANCE.setProperty(218, IdentityMatcher.getInstance());
        // 219 starts as a fresh empty ArrayList wrapped in a ListWrapper.
        INSTANCE.setProperty(219,
                new ListWrapper(new ArrayList()));
        INSTANCE.setProperty(220, PropertyValue.NULL_VALUE);
        INSTANCE.setProperty(221, PropertyValue.NULL_VALUE);
    }

    /**
     * Returns the fixed 376300 used for the 206 default.
     */
    public static final int getDefaultWidth() {
        return 376300;
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        // SparseArray.get returns null for an unknown id, which the null check turns into false.
        // isInstance also accepts subclasses of the listed class and rejects a null value.
        Class expectedClass = (Class) classById.get(id);
        return expectedClass != null && expectedClass.isInstance(value);
    }
}
