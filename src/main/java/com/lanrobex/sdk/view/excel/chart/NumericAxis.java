/*
 * Draws a chart whose axes are swapped: the x range runs up the plot from plotArea's bottom edge
 * in bands of stepPixels per step, shifted by scrollOffset, and the y range maps left to right
 * across plotArea's width. drawYGrid and drawYLabels round the y range out to whole tick intervals
 * and store it in rangeMin and rangeMax, which toPixelY and originY then read.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;

public class NumericAxis extends ChartBase {

    @Override
    public void drawXLabelsCentered(final ChartCanvas canvas) {
        if (step == 0d) {
            return;
        }

        canvas.setColor(0xaaffffff & axisColor);

        double current = minX;

        final float textSize = labelTextSize();

        canvas.setVerdanaFont();
        canvas.setTextSize(textSize);
        canvas.setTextColor(gridColor);

        // Labels start at the bottom and climb one band per step; each is drawn half a band above
        // its gridline so it sits centered in the band.
        float current_y = (float) (plotArea.bottom + scrollOffset);
        while (current <= maxX) {

            final String text = labelAt(current);
            if (text != null) {
                canvas.drawText(text, (bounds.left + 2), current_y - stepPixels / 2.0f);
            }

            current += step;
            current_y -= stepPixels;
        }
    }

    @Override
    protected float plotHeight() {
        return plotArea.width() - 1;
    }

    @Override
    public void setScrollOffset(int aScroll) {
    }

    @Override
    public int lastPixel() {
        return 0;
    }

    @Override
    public int getOffset() {
        // Pixels of x range beyond the visible steps: minX 0, maxX 20, step 1, visibleSteps 10 and
        // stepPixels 30 give 300; a range that fits gives 0.
        final int result = (int) ((maxX - visibleSteps * step - minX) / step * stepPixels);
        return result < 0 ? 0 : result;
    }

    @Override
    public float toPixelX(final double aValue) {
        // Each value occupies the band ending one stepPixels above its baseline: with minX 0, step
        // 1, stepPixels 30, bottom 400 and no scroll, value 0 maps to 370 and value 2 to 310.
        return (float) (plotArea.bottom + scrollOffset - ((aValue - minX) / step * stepPixels + stepPixels));
    }

    @Override
    public float originY() {
        if (rangeMin < 0) {
            // With a negative range the zero line sits inside the plot: rangeMin -10, rangeMax 30,
            // width 200 and left 50 put it at 100.
            return (float) ((-rangeMin) * plotArea.width() / (rangeMax - rangeMin) + plotArea.left);
        }
        return plotArea.left;
    }

    @Override
    public float toPixelY(final double aValue) {
        return (float) ((aValue - rangeMin) * plotArea.width() / (rangeMax - rangeMin) + plotArea.left);
    }

    @Override
    public void onScrollChanged(final int new_scroll) {
        // Scroll is measured from the full offset, so new_scroll 0 sets scrollOffset to
        // getOffset().
        scrollOffset = getOffset() - new_scroll;
    }

    @Override
    public void drawCategoryGrid(final ChartCanvas canvas) {}

    @Override
    public void drawGrid(final ChartCanvas canvas) {
        if (step == 0d) {
            return;
        }

        canvas.setColor(0xaaffffff & axisColor);

        double current = minX;

        final float textSize = labelTextSize();

        canvas.setVerdanaFont();
        canvas.setTextSize(textSize);
        canvas.setTextColor(gridColor);
        final float halfSpace = canvas.measureTextWidth("0") / 2.0f;

        float current_y = (float) (plotArea.bottom + scrollOffset);
        while (!(current > maxX)) {
            canvas.drawLine(plotArea.left - halfSpace, current_y, plotArea.right, current_y);

            current += step;
            current_y -= stepPixels;
        }
    }

    @Override
    public void drawXLabels(final ChartCanvas canvas) {}

    @Override
    public void drawYGrid(final ChartCanvas canvas) {

        if (step == 0d) {
            return;
        }

        canvas.setColor(0xaaffffff & axisColor);

        // Rounds the y range out to whole ticks: minY -3.5, maxY 17 and tickInterval 5 give
        // min_axis 0, dropped to -1 because minY is negative, and max_axis 3, raised to 4 when
        // padTop is set, for a range of -5 to 20. A negative min_axis is also lowered one step, so
        // minY -10 yields -15.
        double min_axis = (int) (minY / tickInterval);
        double max_axis = (int) (maxY / tickInterval);
        if (padTop && maxY >= 0d) {
            ++max_axis;
        }
        if (min_axis == 0 && minY < 0d) {
            --min_axis;
        } else if (min_axis < 0) {
            --min_axis;
        }
        final double limitI = tickInterval * max_axis;

        double current = tickInterval * min_axis;
        rangeMin = current;
        rangeMax = limitI;

        // The left edge itself gets no line; lines start one spacing in, the loop stops before
        // limitI and the final call draws the line at limitI.
        current += tickInterval;

        final float numTicks = (float) ((limitI - rangeMin) / tickInterval);
        // A zero tick count would make the spacing a division by zero.
        if (numTicks == 0) {
            return;
        }
        final float spacing = plotArea.width() / numTicks;

        final float textSize = labelTextSize();

        float current_x = (float) plotArea.left + spacing;

        canvas.setVerdanaFont();
        canvas.setTextSize(textSize);
        canvas.setTextColor(gridColor);

        final float halfSpace = canvas.measureTextWidth("0") / 2.0f;

        while (!(current >= limitI)) {
            canvas.drawLine(current_x, plotArea.bottom + halfSpace, current_x, plotArea.top);
            current += tickInterval;
            current_x += spacing;
        }
        canvas.drawLine(current_x, plotArea.bottom + halfSpace, current_x, plotArea.top);
    }

    @Override
    public void drawYLabels(final ChartCanvas canvas) {

        if (step == 0d) {
            return;
        }

        canvas.setColor(0xaaffffff & axisColor);

        // Repeats drawYGrid's rounding so the labels match its lines and the same rangeMin and
        // rangeMax are stored.
        double min_axis = (int) (minY / tickInterval);
        double max_axis = (int) (maxY / tickInterval);
        if (padTop && maxY >= 0d) {
            ++max_axis;
        }
        if (min_axis == 0 && minY < 0d) {
            --min_axis;
        } else if (min_axis < 0) {
            --min_axis;
        }
        final double limitI = tickInterval * max_axis;

        double current = tickInterval * min_axis;
        rangeMin = current;
        rangeMax = limitI;

        current += tickInterval;
        final float numTicks = (float) ((limitI - rangeMin) / tickInterval);
        if (numTicks == 0) {
            return;
        }
        final float spacing = plotArea.width() / numTicks;

        final float label_y = (float) plotArea.bottom;
        final float textSize = labelTextSize();

        float current_x = (float) plotArea.left + spacing;

        canvas.setVerdanaFont();
        canvas.setTextSize(textSize);
        canvas.setTextColor(gridColor);

        final float space = canvas.getLineSpacing();

        while (!(current >= limitI)) {
            canvas.drawText(formatValue(current), current_x, label_y + space);
            current += tickInterval;
            current_x += spacing;
        }
        canvas.drawText(formatValue(limitI), current_x, label_y + space);
    }

    @Override
    public double visibleEnd() {
        // Reaches one step past the visible window and is clamped to maxX; visibleStart likewise
        // reaches one step before and clamps to minX.
        final double visible_end = minX + scrollOffset / stepPixels * step + visibleSteps * step + step;
        return visible_end > maxX ? maxX : visible_end;
    }

    @Override
    public double visibleStart() {
        final double visible_start = minX + scrollOffset / stepPixels * step - step;
        return visible_start < minX ? minX : visible_start;
    }

    /**
     * Measures every label on an off-screen canvas and returns the widest, capped at a quarter of
     * the bounds width; hitting the cap also clears labelsRotated.
     */
    @Override
    protected float measureLabels() {
        float max_width = 0.0f;
        double current = minX;

        final ChartCanvas canvas = new ChartCanvas(new Canvas());
        final float textSize = labelTextSize();

        canvas.setVerdanaFont();
        canvas.setTextSize(textSize);

        while (!(current > maxX)) {
            final String text = labelAt(current);
            if (text != null) {
                final float label_width = canvas.measureTextWidth(text);
                max_width = (max_width < label_width) ? label_width : max_width;
            }
            current += step;
        }
        final float maxAllowed = (bounds.width() / 4);
        if (max_width > maxAllowed) {
            labelsRotated = false;
            max_width = maxAllowed;
        }

        return max_width;
    }

    @Override
    protected float plotWidth() {
        return plotArea.height();
    }

}
