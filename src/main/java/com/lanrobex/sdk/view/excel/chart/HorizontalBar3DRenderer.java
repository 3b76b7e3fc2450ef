/*
 * Draws a data series as 3D horizontal bars, reusing Bar3DRenderer's stacking arithmetic with the
 * axis roles swapped. The category position from toPixelX sets a bar's vertical placement, and the
 * value from toPixelY sets its horizontal extent. Each draw method fills a front rectangle, then a
 * parallelogram on its upper edge and one on its right edge, both slanted up and right by the
 * depth share diff. In the stacked forms the upper face is drawn for every segment and the right
 * face only for the segment isTopmost picks, the reverse of the vertical renderer.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

public class HorizontalBar3DRenderer extends Bar3DRenderer
{
    /**
     * Equals -1, so every bit is set and color & DEFAULT_MASK passes the colour through unchanged.
     */
    static protected final int DEFAULT_MASK = UNSET_VALUE;
    
    public HorizontalBar3DRenderer()
    {
        enabled = true;
    }

    /**
     * One ninth of the bounds height, since bars are laid out along the vertical direction; 2 when
     * no axis is attached.
     */
    @Override
    public float getMarkerSize()
    {
        return axis == null ? 2 : (float)(axis.bounds.height() / 9);
    }
    
    /**
     * Draws one unstacked 3D horizontal bar per visible step, using the same depth split into offs
     * and diff as the vertical renderer.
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
        int offs = (int)(depth / 3);
        float diff = depth - offs;
        Path path = new Path();
        for ( double x = lx ; x <= hx ; x += step )
        {
            if ( series.hasValueAt(x) )
            {
                value = series.getValueAt(x);

                // The bar ends stepPixels - offsetX into the slot, shifted down by offs, and
                // extends lineWidth pixels back from there. With slot start 100, stepPixels 40,
                // offsetX 10, lineWidth 8 and offs 4, the bar spans y 126 to 134.
                float lineY = axis.toPixelX(x) + (axis.stepPixels - offsetX) + offs - lineWidth;
                // Horizontally the bar runs from the value's pixel to the origin's, both pulled
                // left by offs; Rect.set takes left, top, right and bottom in that order.
                rect.set((int) (axis.toPixelY(value) - offs),
                        (int)lineY,
                        (int) axis.originY() - offs,
                        (int)(lineY + lineWidth)
                );

                // A value whose pixel lies right of the origin leaves left greater than right.
                // Swapping keeps the rectangle ordered for the fill and for the face paths built
                // from rect.right.
                if ( rect.left > rect.right )
                {
                    int t = rect.right;
                    rect.right = rect.left;
                    rect.left = t;
                }
                canvas.fillRect(rect, color & DEFAULT_MASK);
                
                // top
                int color1 = axis.getFrontColor(color);
                path.reset();
                path.moveTo(rect.left, rect.top);
                path.lineTo(rect.left + diff, rect.top - diff);
                path.lineTo(rect.right + diff, rect.top - diff);
                path.lineTo(rect.right, rect.top);
                path.lineTo(rect.left,  rect.top);
                canvas.fillPath(path, color1);

                // right
                color1 = axis.getSideColor(color);
                path.reset();
                path.moveTo(rect.right, rect.top);
                path.lineTo(rect.right + diff, rect.top - diff);
                path.lineTo(rect.right + diff, rect.bottom - diff);
                path.lineTo(rect.right, rect.bottom);
                path.lineTo(rect.right, rect.top);

                canvas.fillPath(path, color1);
            }
        }
    }

    /**
     * Draws one stacked segment. The running total from stackedSumThrough sets one horizontal edge
     * and the origin sets the other. Vertically the bar fills the middle half of the slot,
     * starting dmax plus offs past the slot's position.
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
                // Despite its name, topY is a horizontal coordinate; it becomes rect.left.
                float topY = axis.toPixelY(accum) - offs;
                float leftX = axis.toPixelX(x) + dmax + offs;
                rect.set((int) topY,
                        (int) leftX,
                        (int) axis.originY() - offs,
                        (int) (leftX + (slotWidth - 2 * dmax))
                );

                if ( rect.left > rect.right )
                {
                    int t = rect.right;
                    rect.right = rect.left;
                    rect.left = t;
                }
                canvas.fillRect(rect, color & DEFAULT_MASK);
                
                // top
                int color1 = axis.getFrontColor(color);
                path.reset();
                path.moveTo(rect.left, rect.top);
                path.lineTo(rect.left + diff, rect.top - diff);
                path.lineTo(rect.right + diff, rect.top - diff);
                path.lineTo(rect.right, rect.top);
                path.lineTo(rect.left,  rect.top);
                canvas.fillPath(path, color1);

                // In this renderer the right-hand face is the one limited to the segment isTopmost
                // picks, while the upper face above is drawn for every segment.
                if ( isTopmost(x, stackSeries, series) )
                {
                    // right
                    color1 = axis.getSideColor(color);
                    path.reset();
                    path.moveTo(rect.right, rect.top);
                    path.lineTo(rect.right + diff, rect.top - diff);
                    path.lineTo(rect.right + diff, rect.bottom - diff);
                    path.lineTo(rect.right, rect.bottom);
                    path.lineTo(rect.right, rect.top);

                    canvas.fillPath(path, color1);
                }
            }
        }
    }

    /**
     * Same layout as drawStacked, but the extent is the percentage from percentBelow. NaN
     * positions, where every value at x is zero, are skipped.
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
                double topY = axis.toPixelY(accum) - offs;
                float leftX = axis.toPixelX(x) + dmax + offs;
                rect.set((int)topY,
                        (int) leftX,
                        (int)axis.originY() - offs,
                        (int)(leftX + slotWidth - 2 * dmax)
                );

                if ( rect.left > rect.right )
                {
                    int t = rect.right;
                    rect.right = rect.left;
                    rect.left = t;
                }
                canvas.fillRect(rect, color & DEFAULT_MASK);
                
                // top
                int color1 = axis.getFrontColor(color);
                path.reset();
                path.moveTo(rect.left, rect.top);
                path.lineTo(rect.left + diff, rect.top - diff);
                path.lineTo(rect.right + diff, rect.top - diff);
                path.lineTo(rect.right, rect.top);
                path.lineTo(rect.left,  rect.top);
                canvas.fillPath(path, color1);

                if ( isTopmost(x, stackSeries, series) )
                {
                    // right
                    color1 = axis.getSideColor(color);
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
    }
}
