/*
 * Steps through the axis' visible range, maps each point with a value through pointX and pointY,
 * and draws a line from the previous mapped point when that one had a value too. Subclasses
 * override the two mapping methods to swap the axes. The highlighted flag only chooses the stroke
 * width, which is set on the canvas paint before any line is drawn.
 */
package com.lanrobex.sdk.view.excel.chart;

/**
 * Joins the series' points with lines; a missing point breaks the line. A highlighted series is
 * drawn twice as thick.
 */
public class LineRenderer extends SeriesRenderer {
    protected boolean highlighted;

    public LineRenderer() {
        enabled = false;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public float getMarkerSize() {
        // The marker size is a twentieth of the axis bounds width, so a width of 400 gives 20.
        // With no axis it is 2.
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
        canvas.setColor(color);
        // The width is set on the canvas' shared paint and is not restored after drawing.
        canvas.paint.setStrokeWidth(highlighted ? 4 : 2);
        boolean lastPoint = false;
        float lastX = 0;
        float lastY = 0;
        for (double x = axis.visibleStart(); x <= axis.visibleEnd(); x += axis.step) {
            if (series.hasValueAt(x)) {
                double value = series.getValueAt(x);
                float px = pointX(x, value);
                float py = pointY(x, value);
                if (lastPoint) {
                    canvas.drawLine(lastX, lastY, px, py);
                }
                lastX = px;
                lastY = py;
                lastPoint = true;
            } else {
                // Clearing lastPoint makes the next point with a value start a new line instead of
                // bridging the gap.
                lastPoint = false;
            }
        }
    }
}
