package com.lanrobex.sdk.view.excel.chart;

/**
 * Scatter marks on the transposed axis: categories down, values across.
 */
public class InvertedScatterRenderer extends ScatterRenderer {

    @Override
    protected float pointX(double x, double value) {
        // Axes are swapped: the value gives the horizontal pixel and the category gives the
        // vertical one.
        return axis.toPixelY(value);
    }

    @Override
    protected float pointY(double x, double value) {
        return axis.toPixelX(x);
    }
}
