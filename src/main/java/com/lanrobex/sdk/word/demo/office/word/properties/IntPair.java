/*
 * Holds two ints as an IntTuple. clone builds a new IntPair with both values, and toString prints
 * them as "(first, second)".
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

public class IntPair implements IntTuple {
    /** Serial version UID */
    private static final long serialVersionUID = 983317074379464423L;

    public static final int MINUS_ONE = -1;

    public static final int ZERO = 0;

    // default instance
    public static final IntPair UNSET = new IntPair(MINUS_ONE, ZERO);

    protected int first;

    protected int second;

    public IntPair(final int first, final int second) {
        this.first = first;

        this.second = second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    @Override
    public Object clone() {
        return new IntPair(this.first, this.second);
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }

}
