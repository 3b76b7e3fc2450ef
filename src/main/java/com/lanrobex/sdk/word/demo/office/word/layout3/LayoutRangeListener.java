/*
 * Receives each offset range the layout worker has just laid out.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

public interface LayoutRangeListener {
    void onRangeUpdated(int start, int end);
}
