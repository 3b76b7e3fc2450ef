/*
 * An IntProperty that carries an extra int type code. The TYPE constants run consecutively from 0
 * to 7. Equality requires both the int value and the type code to match.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

public class TypedIntValue extends IntProperty {
    private static final long serialVersionUID = -7921719704802836341L;

    /** Type 0 */
    public static final int TYPE_0 = 0;

    /** Type 1 */
    public static final int TYPE_1 = TYPE_0 + 1;

    /** Type 2 */
    public static final int TYPE_2 = TYPE_1 + 1;

    /** Type 3 */
    public static final int TYPE_3 = TYPE_2 + 1;

    /** Type 4 */
    public static final int TYPE_4 = TYPE_3 + 1;

    /** Type 5 */
    public static final int TYPE_5 = TYPE_4 + 1;

    /** Type 6 */
    public static final int TYPE_6 = TYPE_5 + 1;

    /** Type 7 */
    public static final int TYPE_7 = TYPE_6 + 1;

    /** Contains the type */
    private int type;

    /** Constructor */
    public TypedIntValue(final int value, final int type) {
        super(value);
        this.type = type;
    }

    /** Get the type */
    public int getType() {
        return type;
    }

    @Override
    public boolean equalTo(final Property object) {
        // A plain IntProperty with the same value is never equal here; the cast selects the
        // inherited value comparison, and the types must also match.
        return (object instanceof TypedIntValue) ? super
                .equalTo((IntProperty) object)
                && type == ((TypedIntValue) object).type : false;
    }
}
