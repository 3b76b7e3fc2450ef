/*
 * Defines the text property ids, the value class each must hold, and a shared INSTANCE with a
 * default for every id. It also wraps INSTANCE in a StyleWithFallback exposed as DEFAULT_LOOKUP.
 * The static block registers the constant names for ids of 100 or more, fills classById and then
 * stores the defaults, most of them shared constants of the value classes. accepts checks a
 * value's class against classById.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.style.model.CapsType;
import com.lanrobex.office.powerpoint.style.model.ColorMode;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.property2.SpanPropertiesGetterBase;
import com.lanrobex.office.powerpoint.property2.StyleWithFallback;

public class TextProperties extends PropertySet {
    private static final long serialVersionUID = -5256063305618508721L;
    public static final int PROP_101 = 101;
    public static final int PROP_102 = 102;
    public static final int PROP_103 = 103;
    public static final int PROP_104 = 104;
    public static final int PROP_105 = 105;
    public static final int PROP_106 = 106;
    public static final int PROP_107 = 107;
    public static final int PROP_108 = 108;
    public static final int PROP_109 = 109;
    public static final int PROP_110 = 110;
    public static final int PROP_11 = 11;
    public static final int PROP_112 = 112;
    public static final int PROP_113 = 113;
    public static final int PROP_114 = 114;
    public static final int PROP_115 = 115;
    public static final int PROP_116 = 116;
    public static final int PROP_117 = 117;
    public static final int PROP_118 = 118;
    public static final int PROP_119 = 119;
    public static final int PROP_120 = 120;
    public static final int PROP_121 = 121;
    public static final int PROP_122 = 122;
    public static final int PROP_123 = 123;
    public static final int PROP_124 = 124;
    public static final int PROP_125 = 125;
    public static final int PROP_126 = 126;
    public static final int PROP_127 = 127;
    public static final int PROP_128 = 128;
    public static final int PROP_129 = 129;
    public static final int PROP_130 = 130;
    public static final int PROP_131 = 131;
    public static final int PROP_132 = 132;
    public static final TextProperties INSTANCE = new TextProperties();
    /**
     * This is created during field initialisation, before the static block below has stored any
     * defaults into INSTANCE.
     */
    public static final SpanPropertiesGetterBase DEFAULT_LOOKUP = new StyleWithFallback(INSTANCE);
    private static final SparseArray classById = new SparseArray();

    static {
        PropertyNames.getInstance().registerClass(TextProperties.class, 100);

        // Ids 107 and 112 take a FillStyle, 102 and 103 a LanguageProperty, 114 a BaseColor and
        // 125 a StringValue. The rest are booleans, dimensions, enums, an int or complex values.
        classById.append(101, BooleanValue.class);
        classById.append(102, LanguageProperty.class);
        classById.append(103, LanguageProperty.class);
        classById.append(104, Dimension.class);
        classById.append(105, BooleanValue.class);
        classById.append(106, BooleanValue.class);
        classById.append(107, FillStyle.class);
        classById.append(108, ComplexProperty.class);
        classById.append(109, ComplexProperty.class);
        classById.append(110, EnumProperty.class);
        classById.append(11, ComplexProperty.class);
        classById.append(112, FillStyle.class);
        classById.append(113, EnumProperty.class);
        classById.append(114, BaseColor.class);
        classById.append(115, Dimension.class);
        classById.append(116, EnumProperty.class);
        classById.append(117, Dimension.class);
        classById.append(118, BooleanValue.class);
        classById.append(119, Dimension.class);
        classById.append(120, BooleanValue.class);
        classById.append(121, BooleanValue.class);
        classById.append(122, BooleanValue.class);
        classById.append(123, BooleanValue.class);
        classById.append(124, IntProperty.class);
        classById.append(125, StringValue.class);
        classById.append(126, ComplexProperty.class);
        classById.append(127, ComplexProperty.class);
        classById.append(128, ComplexProperty.class);
        classById.append(129, ComplexProperty.class);
        classById.append(130, ComplexProperty.class);
        classById.append(131, ComplexProperty.class);
        classById.append(132, EnumProperty.class);

        INSTANCE.setProperty(101, BooleanValue.FALSE_VALUE);

        // 102 and 103 share the same SYSTEM_LOCALE constant.
        INSTANCE.setProperty(102, LanguageProperty.SYSTEM_LOCALE);

        INSTANCE.setProperty(103, LanguageProperty.SYSTEM_LOCALE);

        // 104 gets Dimension.of(3, 1800), while 117 and 119 use an amount of 0.
        INSTANCE.setProperty(104, Dimension.of(3, 1800));

        INSTANCE.setProperty(105, BooleanValue.FALSE_VALUE);

        INSTANCE.setProperty(106, BooleanValue.FALSE_VALUE);

        // 107 gets a new TextureStyle over BaseColor.BLACK, while the other FillStyle slot, 112,
        // starts from FillStyle.EMPTY.
        INSTANCE.setProperty(107, new TextureStyle(BaseColor.BLACK));

        // 108 wraps StyleRegistry.DEFAULT_STYLE; 11, below, wraps StyleRegistry.NULL_STYLE, both
        // through ComplexProperty.of.
        INSTANCE.setProperty(108, ComplexProperty.of(StyleRegistry.DEFAULT_STYLE));

        INSTANCE.setProperty(109, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(110, EnumProperty.of(UnderlineType.NONE));

        INSTANCE.setProperty(11, ComplexProperty.of(StyleRegistry.NULL_STYLE));

        INSTANCE.setProperty(112, FillStyle.EMPTY);

        INSTANCE.setProperty(113, EnumProperty.of(StrikeType.None));

        INSTANCE.setProperty(114, BaseColor.TRANSPARENT);

        INSTANCE.setProperty(115, Dimension.EMU_ZERO);

        INSTANCE.setProperty(116, EnumProperty.of(CapsType.None));

        INSTANCE.setProperty(117, Dimension.of(3, 0));

        INSTANCE.setProperty(118, BooleanValue.FALSE_VALUE);

        INSTANCE.setProperty(119, Dimension.of(1, 0));

        INSTANCE.setProperty(120, BooleanValue.TRUE_VALUE);

        INSTANCE.setProperty(121, BooleanValue.FALSE_VALUE);

        INSTANCE.setProperty(122, BooleanValue.FALSE_VALUE);

        INSTANCE.setProperty(123, BooleanValue.FALSE_VALUE);

        // 124 to 131, like 109, start as PropertyValue.NULL_VALUE.
        INSTANCE.setProperty(124, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(125, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(126, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(127, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(128, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(129, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(130, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(131, PropertyValue.NULL_VALUE);

        INSTANCE.setProperty(132,
                EnumProperty.of(ColorMode.None));
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        // An id missing from classById yields null from the SparseArray and so false; a subclass
        // of the listed class is accepted.
        Class expectedClass = (Class) classById.get(id);
        return expectedClass != null && expectedClass.isInstance(value);
    }
}
