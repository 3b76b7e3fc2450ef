package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Value class which stores values for (table)width.
 * 
 */
public class WidthValue extends Property {
    /**
     * The width value is interpreted according to widthType: nil, promils, twips or auto.
     */
    private static final long serialVersionUID = 1660986461778957333L;

    public static final int TYPE_NIL = 0;

    public static final int TYPE_PROMILS = TYPE_NIL + 1;

    public static final int TYPE_TWIPS = TYPE_PROMILS + 1;

    public static final int TYPE_AUTO = TYPE_TWIPS + 1;

    /** Standard width AUTO. */
    public static final WidthValue WIDTH_AUTO = new WidthValue(TYPE_AUTO, 0);

    /** Standard width TWIPS. */
    public static final WidthValue WIDTH_TWIPS = new WidthValue(TYPE_TWIPS,
            0);

    /** Standard width NIL. */
    public static final WidthValue WIDTH_NIL = new WidthValue(TYPE_NIL, 0);

    /**
     * Type of the (table)width, one value of the list above.
     */
    private int widthType;

    /**
     * Value of the width. The interpretation of this value depends on the width
     * type.
     */
    private int widthValue;

    public WidthValue(final int widthType, final int widthValue) {
        super();
        this.widthType = widthType;
        this.widthValue = widthValue;
    }

    public final int getWidthType() {
        return widthType;
    }

    /**
     * Equal only when both the type and the value match.
     */
    @Override
    public boolean equalTo(final Property object) {
        if (object instanceof WidthValue) {
            if (widthType == ((WidthValue) object).widthType) {
                return widthValue == ((WidthValue) object).widthValue;
            }
        }
        return false;
    }

    public final int getWidthValue() {
        return widthValue;
    }

    @Override
    public String toString() {
        switch (widthType) {
            case TYPE_NIL:
                return ("Width: NIL value " + widthValue);
            case TYPE_PROMILS:
                return ("Width: PROMILS value " + widthValue);
            case TYPE_TWIPS:
                return ("Width: TWIPS value " + widthValue);
            // Unknown types are printed as AUTO.
            default:
            case TYPE_AUTO:
                return ("Width: AUTO value " + widthValue);
        }
    }
}
