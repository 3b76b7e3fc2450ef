/*
 * Holds an inclusive start and end with an rtl flag. contains accepts both ends, so a range from 5
 * to 9 includes 9.
 */
package com.lanrobex.sdk.word.demo.office.word.view.support;

public class CodeRange {
    protected int start;
    protected int end;
    protected boolean rtl;

    protected CodeRange(int start, int end, boolean rtl) {
        this.start = start;
        this.end = end;
        this.rtl = rtl;
    }

    protected boolean contains(int query) {
        return query >= start && query <= end;
    }
}
