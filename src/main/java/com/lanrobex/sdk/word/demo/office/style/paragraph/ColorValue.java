package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.office.color.OfficeColor;

/**
 * Paragraph properties of one list level of DrawingML text: alignment, margins, line spacing,
 * bullet and the default run properties.
 */
public class ColorValue implements Cloneable {
    /**
     * One shared instance with public fields; clone it before changing anything, or every user of
     * DEFAULT sees the change.
     */
    public static final ColorValue DEFAULT = new ColorValue();

    /**
     * The auto-numbering schemes of buAutoNum, in schema order.
     */
    private static final String[] AUTO_NUM_SCHEMES = {"alphaLcParenBoth", "alphaUcParenBoth",
            "alphaLcParenR", "alphaUcParenR", "alphaLcPeriod", "alphaUcPeriod", "arabicParenBoth",
            "arabicParenR", "arabicPeriod", "arabicPlain", "romanLcParenBoth", "romanUcParenBoth",
            "romanLcParenR", "romanUcParenR", "romanLcPeriod", "romanUcPeriod"};

    public int flags;
    public int level;
    public int align;
    public int indent;
    public int marginLeft;
    public int marginRight;
    public int lineSpacing;
    public int bulletType;
    public int bulletSize;
    public int bulletAutoNum;
    public int startAt = 1;
    public char bulletChar;
    public OfficeColor bulletColor;
    public String bulletFont;
    public ColorDef defaultRunProps;

    /**
     * The index of a scheme name, or -1 for one not listed.
     */
    public static int parseAutoNum(String s) {
        // The position is the stored number: arabicPeriod gives 8. Reordering the table changes
        // every number. A null s gives -1.
        for (int i = 0; i < AUTO_NUM_SCHEMES.length; i++) {
            if (AUTO_NUM_SCHEMES[i].equals(s))
                return i;
        }
        return -1;
    }

    @Override
    public Object clone() {
        // A shallow copy: defaultRunProps and bulletColor are shared with the original, so clone
        // defaultRunProps before changing it.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
