/*
 * Walks the axis' visible range one step at a time and, for each pair of neighbouring positions
 * that both have values, fills a four-sided band from the segment joining them back to the column
 * at axis.originY() + 1. Values become horizontal pixels and positions become vertical ones. A
 * position without a value breaks the pairing, so no band spans the gap.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;

/**
 * Area on the transposed axis: each band between two points is filled across to the value zero.
 */
public class InvertedAreaRenderer extends AreaRenderer {

    @Override
    public void draw(ChartCanvas canvas) {
        if (series == null || axis == null) {
            return;
        }
        boolean lastPoint = false;
        float lastX = 0;
        float lastY = 0;
        Path path = new Path();
        for (double offset = axis.visibleStart(); offset <= axis.visibleEnd(); offset += axis.step) {
            if (series.hasValueAt(offset)) {
                float x = axis.toPixelY(series.getValueAt(offset));
                float y = axis.toPixelX(offset);
                if (lastPoint) {
                    // One Path is reused, so it must be reset or each fill would also repaint
                    // every earlier band.
                    path.reset();
                    path.moveTo(lastX, lastY);
                    path.lineTo(x, y);
                    path.lineTo(axis.originY() + 1, y);
                    path.lineTo(axis.originY() + 1, lastY);
                    path.close();
                    canvas.fillPath(path, color);
                }
                lastX = x;
                lastY = y;
                lastPoint = true;
            } else {
                // The next point with a value only becomes the start of a new band.
                lastPoint = false;
            }
        }
    }
}
