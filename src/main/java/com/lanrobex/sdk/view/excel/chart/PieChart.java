/*
 * Sums the absolute values of the first series at whole steps from its lower to its upper bound.
 * It then sweeps one slice per step, each taking 360 × |value| / total degrees, inside the largest
 * square centred in plotArea. Each slice's colour comes from data.formatIndexAt. Nothing is drawn
 * for a missing or empty series list, a null first series, or a total of zero.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Pie of the first series: one slice per point, sized by its share of the absolute total, in the
 * palette's colors.
 */
public class PieChart extends NumberFormatCellSafe {

    public PieChart(HSSFWorkbook workbook) {
        super(workbook);
    }

    /** The formatter of the chart's value labels. */
    public HSSFDataFormatter getElement() {
        return getFormatter();
    }

    @Override
    public void draw(Canvas gc) {
        if (series == null || series.isEmpty() || series.get(0) == null) {
            return;
        }
        DataSeries data = (DataSeries) series.get(0);
        double total = 0;
        for (double x = data.getLowerBound(); x <= data.getUpperBound(); x += 1) {
            total += Math.abs(data.getValueAt(x));
        }
        // The total is the divisor of every sweep, so a zero total would give NaN angles.
        if (total == 0) {
            return;
        }
        // Using the shorter side keeps the oval a circle within the plot area.
        float size = Math.min(plotArea.width(), plotArea.height());
        RectF oval = new RectF(plotArea.centerX() - size / 2, plotArea.centerY() - size / 2,
                plotArea.centerX() + size / 2, plotArea.centerY() + size / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Android measures arc angles clockwise from three o'clock, so -90 starts the first slice
        // at twelve o'clock.
        float start = -90;
        int index = 0;
        for (double x = data.getLowerBound(); x <= data.getUpperBound(); x += 1, index++) {
            // With values 1 and -3 the total is 4, giving sweeps of 90 and 270 degrees; a negative
            // value counts by its size.
            float sweep = (float) (360 * Math.abs(data.getValueAt(x)) / total);
            paint.setColor(data.formatIndexAt(x, this));
            gc.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
