/*
 * Steps through the axis' visible range and, at each position with a value, fills a square centred
 * on the mapped point, with sides of 2 × MARK pixels. Positions without a value are skipped.
 * Subclasses override pointX and pointY to swap the axes.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

/**
 * Marks each point of the series with a small square.
 */
public class ScatterRenderer extends SeriesRenderer {
    protected static final int MARK = 3;

    @Override
    public float getMarkerSize() {
        // The marker size is a twentieth of the axis bounds width, or 2 with no axis.
        return axis == null ? 2 : axis.getBounds().width() / 20;
    }

    /** Pixel position of a point: category across, value up. */
    protected float pointX(double x, double value) {
        return axis.toPixelX(x);
    }

    protected float pointY(double x, double value) {
        return axis.toPixelY(value);
    }

    @Override
    public void draw(ChartCanvas canvas) {
        if (series == null || axis == null) {
            return;
        }
        // One Rect is reused for every mark.
        Rect mark = new Rect();
        for (double x = axis.visibleStart(); x <= axis.visibleEnd(); x += axis.step) {
            if (series.hasValueAt(x)) {
                double value = series.getValueAt(x);
                // The pixels are truncated to int, so a point at 10.7 is centred on 10.
                int px = (int) pointX(x, value);
                int py = (int) pointY(x, value);
                mark.set(px - MARK, py - MARK, px + MARK, py + MARK);
                canvas.fillRect(mark, color);
            }
        }
    }
}
