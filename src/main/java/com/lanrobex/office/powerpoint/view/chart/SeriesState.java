package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Paint;

import com.lanrobex.office.powerpoint.chart2.TickMark;

/**
 * Per-axis-group layout state in pixels. It is filled by computeAxisTicks and computeBarGeometry,
 * and read by the draw methods of LineChartView. The tick modes default to Cross until the axis
 * sets them.
 */
public class SeriesState {
    final LineChartView owner;
    TickMark xTickMode;
    TickMark altXTickMode;
    TickMark barXMode;
    TickMark labelXMode;

    int seriesCount;
    int labelCount;

    double xTicks[], yTicks[];
    double altXTicks[], altYTicks[];
    double barXs[], barYs[];
    double labelXs[], labelYs[];
    double[][] pointXs, pointYs;

    Paint yGridPaint;
    Paint yMinorGridPaint;
    Paint xGridPaint;
    Paint xAltGridPaint;

    public SeriesState(LineChartView owner) {
        this.owner = owner;
        xTickMode = TickMark.Cross;
        altXTickMode = TickMark.Cross;
        barXMode = TickMark.Cross;
        labelXMode = TickMark.Cross;
    }
}
