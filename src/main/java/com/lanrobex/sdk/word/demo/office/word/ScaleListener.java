/*
 * Callbacks for the start, progress and end of a scaling gesture.
 */
package com.lanrobex.sdk.word.demo.office.word;

public interface ScaleListener {
    void onScaleBegin();

    void onScaleChanged(double d);

    void onScaleEnd();
}
