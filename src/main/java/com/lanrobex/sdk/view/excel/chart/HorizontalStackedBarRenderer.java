/*
 * Draws a series as flat horizontal bars, reusing StackedBarRenderer's running-total and
 * percentage arithmetic. The category position from toPixelX sets each bar's vertical place. The
 * value from toPixelY sets one horizontal edge, and the other edge is always originY - 1. The
 * plain form is sized by lineWidth and offsetX; the stacked forms fill the middle half of each
 * slot.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import java.util.ArrayList;

public class HorizontalStackedBarRenderer extends StackedBarRenderer
{
    public HorizontalStackedBarRenderer()
    {
        this.enabled = true;
    }

    /**
     * One tenth of the bounds height, or 2 with no axis attached.
     */
    @Override
    public float getMarkerSize()
    {
        return axis == null ? 2 : axis.getBounds().height() / 10;
    }

    /**
     * Draws one flat horizontal bar per visible step.
     */
    @Override
    public void draw(ChartCanvas canvas)
    {
        if ( series == null || axis == null )
            {
            return;
        }

        double lx = axis.visibleStart();
        double hx = axis.visibleEnd();
        double step = axis.step;

        Rect rect = new Rect();

        double value;

        for ( double x = lx ; x <= hx ; x += step )
        {
            if ( series.hasValueAt(x) )
            {
                value = series.getValueAt(x);
                // Y makes the bar end stepPixels - offsetX into the slot and extend lineWidth
                // pixels back from there. For slot start 100, stepPixels 40, offsetX 10 and
                // lineWidth 8, the bar spans y 122 to 130.
                float Y = axis.toPixelX(x) + (axis.stepPixels - offsetX) - lineWidth;
                rect.set((int) axis.toPixelY(value),
                        (int)Y,
                        (int)axis.originY() - 1,
                        (int)(Y + lineWidth)
                );

                // Swapping keeps left no greater than right when the value's pixel lies right of
                // originY - 1.
                if ( rect.left > rect.right )
                {
                    int t = rect.right;
                    rect.right = rect.left;
                    rect.left = t;
                }
                canvas.fillRect(rect, color);
            }
        }
    }

    /**
     * Each segment runs from originY - 1 to its running total from stackedSumThrough, so it covers
     * the segments beneath it. With stepPixels 40, dmax is 10 and the bar spans 10 to 30 pixels
     * past the slot start.
     */
    @Override
    public void drawStacked(ChartCanvas canvas, ArrayList<DataSeries> stackSeries)
    {
        if ( series == null || axis == null )
            {
            return;
        }

        double lx = axis.visibleStart();
        double hx = axis.visibleEnd();
        double step = axis.step;

        Rect rect = new Rect();
        double accum;

        float slotWidth = axis.stepPixels;
        float dmax = slotWidth / 4;

        for ( double x = lx ; x <= hx ; x += step )
        {
            if ( series.hasValueAt(x) )
            {
                accum = stackedSumThrough(x, stackSeries, series);
                float Y = axis.toPixelX(x) + dmax;
                rect.set((int) axis.toPixelY(accum),
                        (int)Y,
                        (int)axis.originY() - 1,
                        (int)(Y + slotWidth - 2 * dmax)
                );

                if ( rect.left > rect.right )
                {
                    int t = rect.right;
                    rect.right = rect.left;
                    rect.left = t;
                }
                canvas.fillRect(rect, color);
            }
        }
    }

    /**
     * Same layout as drawStacked, with the percentage from percentBelow as the extent.
     */
    @Override
    public void drawPercentStacked(ChartCanvas canvas, ArrayList<DataSeries> stackSeries)
    {
       if ( series == null || axis == null )
            {
            return;
        }

        double lx = axis.visibleStart();
        double hx = axis.visibleEnd();
        double step = axis.step;

        Rect rect = new Rect();
        double accum;

        float slotWidth = axis.stepPixels;
        float dmax = slotWidth / 4;

        for ( double x = lx ; x <= hx ; x += step)
        {
            if ( series.hasValueAt(x) )
            {
                // As in the vertical version, the percentage is NaN when every value at x is zero,
                // and then no bar is drawn.
                accum = percentBelow(x, stackSeries, series);
                if ( Double.isNaN(accum) )
                {
                    continue;
                }
                float Y = axis.toPixelX(x) + dmax;
                rect.set((int) axis.toPixelY(accum),
                        (int)Y,
                        (int)axis.originY() - 1,
                        (int)(Y + slotWidth - 2 * dmax)
                );

                if ( rect.left > rect.right )
                {
                    int t = rect.right;
                    rect.right = rect.left;
                    rect.left = t;
                }
                canvas.fillRect(rect, color);
            }
         }
     }
}
