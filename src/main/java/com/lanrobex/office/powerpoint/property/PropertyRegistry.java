/*
 * Property set whose accepts allows a value only for ids 1701 through 1713, each mapped in its
 * static registry, and only when the value is an instance of the mapped class. The EMPTY instance
 * overrides isNull to true, which makes its accepts refuse every value, so setProperty on it
 * throws unless the value matches PropertyValue.NULL_VALUE.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

public class PropertyRegistry extends PropertySet implements StyleLookup {

    private static final long serialVersionUID = 1289161048118342378L;

    public static final PropertyRegistry EMPTY = new PropertyRegistry() {

        private static final long serialVersionUID = -1L;

        @Override
        public boolean isNull() {
            return true;
        }

    };

    public static final int TYPE_STRING = 1701;

    public static final int TYPE_INT = 1702;

    public static final int TYPE_GEOMETRY = 1703;

    public static final int TYPE_ENUM = 1704;

    public static final int TYPE_INT_ALT = 1705;

    public static final int TYPE_PATH = 1706;

    public static final int TYPE_STRING_ALT = 1707;

    public static final int TYPE_BOOLEAN_1 = 1708;

    public static final int TYPE_BOOLEAN_2 = 1709;

    public static final int TYPE_BOOLEAN_3 = 1710;

    public static final int TYPE_BOOLEAN_4 = 1711;

    public static final int TYPE_BOOLEAN_5 = 1712;

    public static final int TYPE_STRING_LAST = 1713;

    static {
        PropertyNames.getInstance().registerClass(PropertyRegistry.class, 1700);
    }

    private static final SparseArray registry = new SparseArray();
    static {
        // Several ids share a class: 1702 and 1705 both take IntProperty, three ids take
        // StringValue and five take BooleanValue, so the class alone does not identify the id.
        registry.append(TYPE_STRING, StringValue.class);
        registry.append(TYPE_INT, IntProperty.class);
        registry.append(TYPE_GEOMETRY, BinaryValue.class);
        registry.append(TYPE_ENUM, EnumProperty.class);
        registry.append(TYPE_INT_ALT, IntProperty.class);
        registry.append(TYPE_PATH, PathData.class);
        registry.append(TYPE_STRING_ALT, StringValue.class);
        registry.append(TYPE_BOOLEAN_1, BooleanValue.class);
        registry.append(TYPE_BOOLEAN_2, BooleanValue.class);
        registry.append(TYPE_BOOLEAN_3, BooleanValue.class);
        registry.append(TYPE_BOOLEAN_4, BooleanValue.class);
        registry.append(TYPE_BOOLEAN_5, BooleanValue.class);
        registry.append(TYPE_STRING_LAST, StringValue.class);
    }

    @Override
    public boolean accepts(int id, PropertyValue value) {
        // Example: accepts(1702, IntProperty.of(5)) is true on a normal instance, while
        // accepts(1700, anything) is false because 1700 has no registry entry.
        Class expected = (Class) registry.get(id);
        return !isNull() && expected != null && expected
                .isInstance(value);
    }

    @Override
    public boolean isNull() {
        return false;
    }

}
