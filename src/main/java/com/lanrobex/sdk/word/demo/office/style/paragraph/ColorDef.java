package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.common.types.TriState;

/**
 * Run properties of DrawingML text: size in hundredths of a point, flags, strike kind, baseline
 * percent, colours and font. Unset values are null, or -1 for numbers.
 */
public class ColorDef implements Cloneable {
    public int fontSize = -1;
    public TriState bold;
    public TriState italic;
    public TriState underline;
    public int strike = -1;
    /**
     * Unlike the other numbers this starts at 0, not -1.
     */
    public int baseline;
    public OfficeColor color;
    public OfficeColor highlight;
    public String typeface;
    public String pitchFamily;

    @Override
    public Object clone() {
        // A shallow copy: the colour objects are shared with the original. Strings and enum values
        // cannot change.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
