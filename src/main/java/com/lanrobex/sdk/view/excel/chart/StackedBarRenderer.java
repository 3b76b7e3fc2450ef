/*
 * Draws a series as flat vertical bars in plain, stacked and percent-stacked forms, and supplies
 * the running-total and percentage arithmetic that the horizontal subclass reuses. Each draw
 * method steps across the axis's visible range and skips positions without a value. It turns the
 * value or total into a rectangle whose other edge is originY - 1, reorders the edges when needed,
 * and fills it in the series colour. Stacked totals add only values on endSeries's side of zero,
 * in list order through endSeries.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import java.util.ArrayList;

public class StackedBarRenderer extends SeriesRenderer
{
    public StackedBarRenderer()
    {
        enabled = true;
    }

    /**
     * Same-sign running total through endSeries, with zero counting as positive. For values 3, -2,
     * 5, it gives 8 when endSeries is the third series and -2 when it is the second. If endSeries
     * is absent, all same-signed values are summed. A null list gives 0.
     */
    @Override
    protected double stackedSumThrough(double x, ArrayList<DataSeries> list, DataSeries endSeries)
    {
        if (list == null)
        {
            return 0;
        }

        int isBelow;
        double value;
        double accum = 0;
        int lim = list.size();
        DataSeries series;
        // isBelow becomes 1 when endSeries is negative at x; it selects which sign of value is
        // added.
        isBelow = 0;
        if (endSeries.getValueAt(x) < 0) {
            isBelow = 1;
        }

        for (int i = 0 ; i < lim; i++)
        {
            series = list.get(i);
            if ( series != null )
            {
                value = series.getValueAt(x);
                if (value < 0)
                {
                    if ( isBelow != 0 )
                    {
                        accum += value;
                    }
                }
                else if (isBelow == 0)
                {
                    accum += value;
                }
                else if (value < 0 && isBelow != 0)
                {
                    accum += value;
                }
            }

            // The check follows the add, so endSeries's own value counts before the loop stops.
            if ( series == endSeries )
            {
                break;
            }
        }
        return accum;
    }
    /**
     * One twentieth of the bounds width, or 2 with no axis attached.
     */
    @Override
    public float getMarkerSize()
    {
        return axis == null ? 2 : axis.getBounds().width() / 20;
    }

    /**
     * Draws one unstacked flat bar per visible step, from the value's pixel to originY - 1.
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
                // The bar starts offsetX pixels past the step's pixel position and is lineWidth
                // pixels wide.
                float lineX = offsetX + axis.toPixelX(x);
                rect.set(
                        (int)lineX,
                        (int) axis.toPixelY(value),
                        (int)(lineX + lineWidth),
                        (int)axis.originY() - 1
                );
                // A value whose pixel lies below originY - 1 gives top greater than bottom, so the
                // edges are swapped before filling.
                if ( rect.top > rect.bottom )
                {
                    int t = rect.bottom;
                    rect.bottom = rect.top;
                    rect.top = t;
                }
                canvas.fillRect(rect, color);
            }
        }
    }

    /**
     * Each segment fills the middle half of the slot, from originY - 1 to its running total. It
     * therefore covers the segments beneath it, and the order in which series are drawn decides
     * what stays visible. With stepPixels 40, the bar starts 10 pixels into the slot and is 20
     * pixels wide.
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
                float leftX = axis.toPixelX(x) + dmax;
                rect.set((int) leftX,
                        (int) axis.toPixelY(accum),
                        (int) (leftX + slotWidth - 2 * dmax),
                        (int) axis.originY() - 1
                );
                if ( rect.top > rect.bottom )
                {
                    int t = rect.bottom;
                    rect.bottom = rect.top;
                    rect.top = t;
                }
                canvas.fillRect(rect, color);
            }
        }
    }

    /**
     * Running total through endSeries, divided by the absolute sum of every non-null value in the
     * list, including series after endSeries, times 100. For values 3, -2, 5, the first, second
     * and third series give 30, -20 and 80. All-zero values or an empty list give NaN; a null list
     * gives 0.
     */
    @Override
    protected double percentBelow(double x, ArrayList<DataSeries> list, DataSeries endSeries)
    {
        if (list == null)
        {
            return 0;
        }

        int isBelow;
        double value;
        double accum = 0;
        double sum = 0;
        int lim = list.size();
        DataSeries series;
        boolean past = false;

        isBelow = 0;
        if ( endSeries.getValueAt(x) < 0) {
            isBelow = 1;
        }

        for (int i = 0 ; i < lim; i++)
        {
            series = list.get(i);
            if ( series != null )
            {
                value = series.getValueAt(x);
                if ( !past )
                {
                    if (value < 0)
                    {
                        if ( isBelow != 0 )
                        {
                            accum += value;
                        }
                    }
                    else if (isBelow == 0)
                    {
                        accum += value;
                    }
                }
                if ( value < 0 )
                {
                    value = -value;
                }
                sum += value;
            }

            // past is set after endSeries is handled, so later series add to sum but not to accum.
            if ( series == endSeries )
            {
                past = true;
            }
        }
        // accum never exceeds sum in magnitude, so only a zero sum divides badly, and it yields
        // NaN rather than an exception.
        return 100 * accum / sum;
    }

    /**
     * Same layout as drawStacked. A NaN percentage, which comes from a position where every value
     * is zero, leaves that position empty.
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

        for ( double x = lx ; x <= hx ; x += step )
        {
            if ( series.hasValueAt(x) )
            {
                accum = percentBelow(x, stackSeries, series);
                if ( Double.isNaN(accum) )
                {
                    continue;
                }
                float leftX = axis.toPixelX(x) + dmax;
                rect.set((int)leftX,
                        (int)axis.toPixelY(accum),
                        (int)(leftX + slotWidth - 2 * dmax),
                        (int)axis.originY() - 1
                );

                if ( rect.top > rect.bottom )
                {
                    int t = rect.bottom;
                    rect.bottom = rect.top;
                    rect.top = t;
                }
                canvas.fillRect(rect, color);
            }
        }
    }

}
