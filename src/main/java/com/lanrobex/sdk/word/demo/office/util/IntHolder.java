package com.lanrobex.sdk.word.demo.office.util;

/**
 * Mutable int, used as an out parameter.
 */
public class IntHolder {
    /**
     * 0 unless given; the callee writes its result here.
     */
    public int value;

    public IntHolder() {
    }

    public IntHolder(int value) {
        this.value = value;
    }
}
