/*
 * Holds three ints as an IntTuple, with getters for each value, a clone that builds a new triple
 * with the same values, and a toString of the form "(first, second, third)".
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

public class IntTriple implements IntTuple {

    /** Serial version UID */
    private static final long serialVersionUID = -1328270912557758360L;

    /**
     * Several of these constants share a value, for example FOURTH_CODE_SIX, ALT_CODE_SIX,
     * CODE_SIX and THIRD_CODE_SIX are all 6, and LEFT equals CODE_TWO, so comparing against them
     * cannot tell those names apart.
     */
    public static final int ALT_CODE_FOUR = 4;

    public static final int ALT_CODE_THREE = 3;

    public static final int FOURTH_CODE_SIX = 6;

    public static final int CODE_ONE = 1;

    public static final int ALT_CODE_SIX = 6;

    public static final int ALT_CODE_ZERO = 0;

    public static final int CODE_SIX = 6;

    public static final int THIRD_CODE_SIX = 6;

    public static final int ALT_CODE_FIVE = 5;

    public static final int CODE_ZERO = 0;

    public static final int CODE_FIVE = 5;

    public static final int ALT_CODE_ONE = 1;

    public static final int CODE_THREE = 3;

    public static final int LEFT = 2;

    public static final int CODE_FOUR = 4;

    public static final int CODE_TWO = 2;

    protected int first;

    protected int second;

    protected int third;

    public IntTriple(final int first, final int second, final int third) {
        this.first = first;

        this.second = second;

        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getThird() {
        return third;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public Object clone() {
        return new IntTriple(this.first, this.second, this.third);
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third
                + ")";
    }

}
