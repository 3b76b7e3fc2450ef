/*
 * Draws a data series as extruded 3D vertical bars, in plain, stacked and percent-stacked forms.
 * Each draw method walks the axis's visible range one step at a time and skips positions where the
 * series has no value. It fills a front rectangle in the series colour, then adds a top
 * parallelogram and a right-hand side parallelogram, both slanted up and right by part of the axis
 * depth. The stacked forms take their bar height from stackedSumThrough or percentBelow, and use
 * isTopmost to decide whether the top face is drawn. If series or axis is null, every draw method
 * returns without drawing.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

public class Bar3DRenderer extends SeriesRenderer
{
    /**
     * Also used as the colour mask in HorizontalBar3DRenderer; -1 has every bit set, so ANDing a
     * colour with it leaves the colour unchanged.
     */
    static protected final int UNSET_VALUE = -1;

    public Bar3DRenderer()
    {
        enabled = true;
    }
    
    /**
     * Returns the stacked height that endSeries reaches at x. It walks the list from the start
     * through endSeries and adds only values on the same side of zero as endSeries's own value, so
     * positive and negative bars build separate stacks from the origin; zero counts as positive.
     * For values 3, -2, 5, the result is 3 + 5 = 8 when endSeries is the third series and -2 when
     * it is the second. If endSeries is not in the list, every same-signed value is summed. A null
     * list gives 0.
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
        // isBelow is 1 when endSeries is negative at x; it selects which sign of value gets
        // accumulated.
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
            // The check comes after the add, so endSeries's own value is included before the loop
            // stops.
            if ( series == endSeries )
            {
                break;
            }
        }
        return accum;
    }

    /**
     * Marker size is one ninth of the axis bounds width, or 2 when no axis is attached.
     */
    @Override
    public float getMarkerSize()
    {
        return axis == null ? 2 : (float)(axis.bounds.width() / 9);
    }
    
    /**
     * Draws one unstacked 3D bar per visible step. Each bar is lineWidth wide, starts offsetX
     * pixels past the step's pixel position, and runs between the value's pixel and the origin's.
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

        float depth = axis.getDepth();
        // The depth is split in two. offs, a third of it truncated to int, shifts the front face
        // right and up. diff, the remainder, is how far the top and side faces slant further up
        // and right, so offs + diff equals the depth. With depth 12, offs is 4 and diff is 8.
        int offs = (int)(depth / 3);
        float diff = depth - offs;
        Path path = new Path();
        // x advances by the axis step from the first to the last visible position, inclusive.
        for ( double x = lx ; x <= hx ; x += step )
        {
                if ( series.hasValueAt(x) )
                {
                    value = series.getValueAt(x);
                    // lineX includes offs, so the front face sits right of the category position
                    // by about a third of the depth.
                    float lineX = offsetX + axis.toPixelX(x) + offs;
                    rect.set((int)lineX,
                            (int) (axis.toPixelY(value) - offs),
                            (int)(lineX + lineWidth),
                            (int)axis.originY() - offs
                    );
                    // When the value's pixel lies below the origin's, top exceeds bottom. Swapping
                    // keeps the rectangle ordered, so the fill and the face paths built from
                    // rect.top use the upper edge.
                    if ( rect.top > rect.bottom )
                    {
                        int t = rect.bottom;
                        rect.bottom = rect.top;
                        rect.top = t;
                    }
                    canvas.fillRect(rect, color);
                    
                    // top
                    int color1 = axis.getFrontColor(color);
                    // One Path object serves every face, so it is reset before each shape is
                    // built.
                    path.reset();
                    path.moveTo(rect.left, rect.top);
                    path.lineTo(rect.left + diff, rect.top - diff);
                    path.lineTo(rect.right + diff, rect.top - diff);
                    path.lineTo(rect.right, rect.top);
                    path.lineTo(rect.left, rect.top);
                    canvas.fillPath(path, color1);

                    // side
                    color1 = axis.getSideColor(color);
                    path.reset();
                    // The side face hangs off the right edge with the same diff slant, so its
                    // upper corner meets the right corner of the top face.
                    path.moveTo(rect.right, rect.top);
                    path.lineTo(rect.right + diff, rect.top - diff);
                    path.lineTo(rect.right + diff, rect.bottom - diff);
                    path.lineTo(rect.right, rect.bottom);
                    path.lineTo(rect.right,  rect.top);

                    canvas.fillPath(path, color1);

                }
            }
    }

    /**
     * Draws this series's segment of a stacked 3D bar in the middle half of the step slot. dmax is
     * a quarter of stepPixels, so with stepPixels 40 the bar starts 10 pixels into the slot (plus
     * offs) and is 20 pixels wide. Each segment reaches from the origin to its running total, so
     * it covers the pixels of the segments beneath it; which one stays visible depends on the
     * order in which series are drawn.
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

        float depth =  axis.getDepth();
        int offs = (int)(depth / 3);
        float diff = depth - offs;
        Path path = new Path();

        for ( double x = lx ; x <= hx ; x += step )
        {
            if ( series.hasValueAt(x) )
            {
                accum = stackedSumThrough(x, stackSeries, series);
                float leftX = axis.toPixelX(x) + dmax + offs;
                rect.set((int) leftX,
                        (int) (axis.toPixelY(accum) - offs),
                        (int)(leftX + slotWidth - 2 * dmax),
                        (int)axis.originY() - offs
                );
                if ( rect.top > rect.bottom )
                {
                    int t = rect.bottom;
                    rect.bottom = rect.top;
                    rect.top = t;
                }
                canvas.fillRect(rect, color);

                // Only the series that isTopmost picks gets a top face, so a stack shows a single
                // cap; the side face below is drawn for every segment.
                if ( isTopmost(x, stackSeries, series) )
                {
                    // top
                    int color1 = axis.getFrontColor(color);
                    path.reset();
                    path.moveTo(rect.left, rect.top);
                    path.lineTo(rect.left + diff, rect.top - diff);
                    path.lineTo(rect.right + diff, rect.top - diff);
                    path.lineTo(rect.right, rect.top);
                    path.lineTo(rect.left, rect.top);
                    canvas.fillPath(path, color1);
                }

                // side
                int color1 = axis.getSideColor(color);
                path.reset();
                path.moveTo(rect.right, rect.top);
                path.lineTo(rect.right + diff, rect.top - diff);
                path.lineTo(rect.right + diff, rect.bottom - diff);
                path.lineTo(rect.right, rect.bottom);
                path.lineTo(rect.right,  rect.top);

                canvas.fillPath(path, color1);
            }
        }
    }

    /**
     * Returns the running total through endSeries as a percentage of the absolute sum of every
     * non-null value at x in the whole list. The running total follows the same sign rule as
     * stackedSumThrough, while sum keeps counting series after endSeries. For values 3, -2, 5, the
     * first series gives 30, the second -20 and the third 80. A null list gives 0.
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

            // past is set only after endSeries has been handled, so endSeries's value is in accum
            // while later series add only to sum.
            if ( series == endSeries )
            {
                past = true;
            }
        }
        // Since |accum| never exceeds sum, a zero sum (all values zero, or an empty list) gives
        // 0/0, which is NaN in double arithmetic. The percent draw methods skip NaN.
        return 100 * accum / sum;

    }

    /**
     * Same geometry as drawStacked, but the bar height is the percentage from percentBelow. A
     * position where that is NaN gets no faces at all.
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

        float depth =  axis.getDepth();
        int offs = (int)(depth / 3);
        float diff = depth - offs;
        Path path = new Path();

        for (double x = lx; x <= hx; x += step)
        {
            if ( series.hasValueAt(x) )
            {
                accum = percentBelow(x, stackSeries, series);
                if ( Double.isNaN(accum) )
                {
                    continue;
                }
                float leftX = axis.toPixelX(x) + dmax + offs;
                rect.set((int) leftX,
                        (int)(axis.toPixelY(accum) - offs),
                        (int)(leftX + slotWidth - 2 * dmax),
                        (int)axis.originY() - offs
                );

                if ( rect.top > rect.bottom )
                {
                    int t = rect.bottom;
                    rect.bottom = rect.top;
                    rect.top = t;
                }
                canvas.fillRect(rect, color);

                if ( isTopmost(x, stackSeries, series) )
                {
                    // top
                    int color1 = axis.getFrontColor(color);
                    path.reset();
                    path.moveTo(rect.left, rect.top);
                    path.lineTo(rect.left + diff, rect.top - diff);
                    path.lineTo(rect.right + diff, rect.top - diff);
                    path.lineTo(rect.right, rect.top);
                    path.lineTo(rect.left, rect.top);
                    canvas.fillPath(path, color1);
                }

                // side
                int color1 = axis.getSideColor(color);
                path.reset();
                path.moveTo(rect.right, rect.top);
                path.lineTo(rect.right + diff, rect.top - diff);
                path.lineTo(rect.right + diff, rect.bottom - diff);
                path.lineTo(rect.right, rect.bottom);
                path.lineTo(rect.right,  rect.top);

                canvas.fillPath(path, color1);
            }
        }
    }

    /**
     * True when targetSeries is the last series, in list order across the whole list, whose value
     * at x is present and non-negative, and the target itself is non-negative there. For values 3,
     * -2, 5, only the third series qualifies. A null list, or a target with no value at x, gives
     * false.
     */
    @Override
    protected boolean isTopmost(double x, ArrayList<DataSeries> list, DataSeries targetSeries)
    {
        if (list == null)
        {
            return false;
        }

        DataSeries topmost = null;
        int lim = list.size();
        DataSeries series;
        double targetValue, series2Val;
        if ( targetSeries.hasValueAt(x) )
        {
            targetValue = targetSeries.getValueAt(x);

            for (int i = 0 ; i < lim; i++)
            {
                series = list.get(i);
                if ( series != null && series.hasValueAt(x) )
                {
                    series2Val = series.getValueAt(x);
                    // The negated >= tests also reject NaN. A negative or NaN target value makes
                    // every entry fail, so topmost stays null and negative segments are never
                    // topmost.
                    if ( !(targetValue >= 0) || !(series2Val >= 0) )
                    {
                        continue;
                    }
                    topmost = series;
                }
            }
            return ( topmost == targetSeries );
        }
        return false;
    }
}
