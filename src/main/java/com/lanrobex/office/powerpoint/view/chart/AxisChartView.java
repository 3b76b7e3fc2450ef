package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;
import com.lanrobex.office.powerpoint.chart.axis.ColorVariant;
import com.lanrobex.office.powerpoint.chart.axis.ScaleResult;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.chart2.LabelPosition;
import com.lanrobex.office.powerpoint.chart2.Orientation;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.style.model.BarDirection;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Bar chart view: one bar per category and series, the series of a category side by side, in the
 * series' own format or else the chart style's colour for the series. Bars grow from zero along
 * the value range of the chart's value axis (or of the data when there is none).
 */
public class AxisChartView extends LineChartView {
    /**
     * Holds count × categories rectangles, series by series. barSeries[i] is the series of bars[i]
     * and indexes barPaints. Null when there is nothing to draw.
     */
    private RectF[] bars;
    private Paint[] barPaints;
    private int[] barSeries;

    public AxisChartView(FontProvider fontProvider, ShapeBase shapeBase, ChartShape chartShape, ShapeRenderer shapeRenderer) {
        super(fontProvider, shapeBase, chartShape, shapeRenderer);
        // LineChartView lays out the legend, the plot bounds and the axes; the bars come from
        // the plot bounds.
        computeBars();
    }

    /**
     * LineChartView draws the frame, legend, title, gridlines, axes and their labels; the bars
     * come on top.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (bars != null) {
            for (int i = 0; i < bars.length; i++) {
                canvas.drawRect(bars[i], barPaints[barSeries[i]]);
            }
        }
    }

    /** A bar group has no polylines. */
    @Override
    public void drawSeriesPolylines(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
    }

    /** A bar group's legend entry shows a swatch of the bar fill in place of the line sample. */
    @Override
    public void drawLegendSample(Canvas canvas, int i, float x1, float y1, float x2, float y2, Paint paint) {
        // The swatch reaches a quarter of its width above and below the sample: for x1 = 0 and x2
        // = 20 it spans y1 - 5 to y2 + 5.
        canvas.drawRect(x1, y1 - (x2 - x1) / 4, x2, y2 + (x2 - x1) / 4, barPaints[i]);
    }

    /**
     * A horizontal bar chart's axes are laid out for columns in the plot turned over its diagonal,
     * as the bars are: there its height runs across and its width down, the values up and the
     * categories across; on the plot the values run right and the categories up.
     */
    @Override
    public RectF getAxisBounds() {
        return isHorizontal() && shapeBounds != null ? new RectF(0, 0, shapeBounds.height(), shapeBounds.width()) : shapeBounds;
    }

    @Override
    public Matrix getAxisMatrix() {
        Matrix matrix = super.getAxisMatrix();
        if (isHorizontal() && shapeBounds != null) {
            // Replaces the parent's matrix with x' = right - y and y' = bottom - x. Axis-space (0,
            // 0) lands on the plot's bottom-right corner, so the first category sits at the bottom
            // and the top of the value axis at the right.
            matrix.setValues(new float[] {0, -1, shapeBounds.right, -1, 0, shapeBounds.bottom, 0, 0, 1});
        }
        return matrix;
    }

    @Override
    public void computeAxisTicks(AxisGroup chartGroup, SeriesState seriesState) {
        // The parent reads shapeBounds, so the turned bounds are swapped in for the call and the
        // plot bounds are put back after it.
        RectF plot = shapeBounds;
        shapeBounds = getAxisBounds();
        super.computeAxisTicks(chartGroup, seriesState);
        shapeBounds = plot;
    }

    @Override
    public void computeBarGeometry(AxisGroup chartGroup, SeriesState seriesState) {
        RectF plot = shapeBounds;
        shapeBounds = getAxisBounds();
        super.computeBarGeometry(chartGroup, seriesState);
        shapeBounds = plot;
    }

    /** A horizontal bar chart's value numbers stand 10 pixels under its value axis, each centred on its tick. */
    @Override
    public void drawValueLabels(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (!isHorizontal() || shapeBounds == null || chartGroup.findSeriesOnAxes() == null || chartGroup.findSeriesOnAxes().getLabelPosition() == LabelPosition.None) {
            super.drawValueLabels(chartGroup, canvas, seriesState);
            return;
        }
        applyTextProperties(chartGroup.findSeriesOnAxes().getLayout());
        // over the axis when the categories run MaxMin: the value axis then stands at the top
        int direction = chartGroup.findGroupsOnAxes().getLegacyScale().getOrientation() == Orientation.MaxMin ? -1 : 1;
        List<Double> tickList = ((ScaleResult) chartGroup.findSeriesOnAxes().getRange(chartGroup.getLayout())).getMajorTicks2();
        for (int i = 0; i < tickList.size(); i++) {
            double tick = tickList.get(i);
            // Whole ticks print without decimals. Others are rounded half-up to three places with
            // trailing zeros dropped: 2.5 gives "2.5", and 0.12345 gives "0.123".
            String label = tick == (int) tick ? String.valueOf((int) tick) : BigDecimal.valueOf(tick).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            float[] at = {(float) seriesState.xTicks[i], (float) seriesState.yTicks[i]};
            // Tick positions are in axis space and are mapped onto the plot before drawing.
            getAxisMatrix().mapPoints(at);
            // Below the axis the baseline moves down by the ascent, so the top of the text stands
            // 10 pixels off.
            canvas.drawText(label, at[0] - getContext().getTextMeasurer().measureString(label) / 2, direction == 1 ? at[1] + 10 + getContext().getTextMeasurer().getAscent() : at[1] - 10, getContext().getTextMeasurer().getPaint());
        }
    }

    /** A horizontal bar chart's category names stand 10 pixels left of its category axis, each level with its bars. */
    @Override
    public void drawCategoryLabels(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (!isHorizontal() || shapeBounds == null || chartGroup.findGroupsOnAxes() == null || chartGroup.findGroupsOnAxes().getLabelPosition() == LabelPosition.None) {
            super.drawCategoryLabels(chartGroup, canvas, seriesState);
            return;
        }
        applyTextProperties(chartGroup.findGroupsOnAxes().getLayout());
        String[] labels = chartGroup.getLayout().getLongestLabels();
        // right of the axis when the values run MaxMin: the category axis then stands on the right
        int direction = chartGroup.findSeriesOnAxes().getLegacyScale().getOrientation() == Orientation.MaxMin ? -1 : 1;
        // With reversed categories, label i takes bar slot labels.length - i - 1: of four labels,
        // label 0 uses barXs[3].
        boolean reversed = chartGroup.findGroupsOnAxes().getLegacyScale().getOrientation() == Orientation.MaxMin;
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] == null) continue;
            // the middle of the category's slice, as drawn for columns
            float[] at = {(float) (seriesState.barXs[reversed ? labels.length - i - 1 : i] + getAxisBounds().width() / labels.length / 2), (float) seriesState.barYs[i]};
            getAxisMatrix().mapPoints(at);
            float width = getContext().getTextMeasurer().measureString(labels[i]);
            // A quarter of the line spacing lowers the baseline so the text sits about level with
            // the middle of the slice.
            canvas.drawText(labels[i], direction == 1 ? at[0] - width - 10 : at[0] + 10, at[1] + getContext().getTextMeasurer().getLineSpacing() / 4, getContext().getTextMeasurer().getPaint());
        }
    }

    private boolean isHorizontal() {
        return ((AxisChart) getShape()).getBarDirection() == BarDirection.Bar;
    }

    @Override
    public void updateMatrix() {
        super.updateMatrix();
        computeBars();
    }

    /**
     * A manual plot layout goes to the parent class; otherwise the plot fills the frame inside a
     * margin of 5.4% of its size, short of the legend's side (and, for a horizontal chart, of its
     * names and numbers).
     */
    @Override
    public void initShapeBounds() {
        ChartShape chart = (ChartShape) getShape();
        if (chart.getTextBody() != null) {
            super.initShapeBounds();
            return;
        }
        float width = getScaledWidth();
        float height = getScaledHeight();
        outlineBounds = new RectF(0, 0, width, height);
        // With a frame 1000 wide, the plot spans x 54 to 946 before the legend and labels are
        // taken off.
        float left = width * 0.054f;
        float top = height * 0.054f;
        float right = width * 0.946f;
        float bottom = height * 0.946f;
        if (chart.getPlotArea() != null && labelBounds != null) {
            switch (chart.getPlotArea().getPosition()) {
            // The plot keeps the same 5.4% gap from the legend's side as it keeps from the frame.
            case Bottom:
                bottom = labelBounds.top - height * 0.054f;
                break;
            case Top:
                top = labelBounds.bottom + height * 0.054f;
                break;
            case Left:
                left = labelBounds.right + width * 0.054f;
                break;
            case Right:
            case TopRight:
                right = labelBounds.left - width * 0.054f;
                break;
            }
        }
        // a horizontal chart's category names stand left of the plot, its value numbers under it
        float names = 0;
        float numbers = 0;
        if (isHorizontal()) {
            applyTextProperties(((AxisChart) chart).findGroupsOnAxes().getLayout());
            for (String label : chart.getLayout().getLongestLabels()) {
                // Widest category name plus a 10-pixel gap; null names are skipped.
                names = label == null ? names : Math.max(names, getContext().getTextMeasurer().measureString(label) + 10);
            }
            applyTextProperties(((AxisChart) chart).findSeriesOnAxes().getLayout());
            // One line of value numbers plus their 10-pixel gap.
            numbers = getContext().getTextMeasurer().getLineSpacing() + 10;
        }
        shapeBounds = new RectF(left + names, top, right, bottom - numbers);
    }

    private void computeBars() {
        AxisChart chart = (AxisChart) getShape();
        SeriesList seriesList = chart.getLayout();
        // With no plot bounds or no series, bars is set to null and draw skips it. Past this point
        // count is at least one.
        if (shapeBounds == null || seriesList == null || seriesList.getSeries().size() == 0) {
            bars = null;
            return;
        }
        List series = seriesList.getSeries();
        double[][] values = seriesList.getAllValues();
        int categories = 0;
        // The category count is the length of the longest series. Shorter or null series get
        // zero-length bars for the categories they lack.
        for (int s = 0; s < values.length; s++) {
            if (values[s] != null && values[s].length > categories) {
                categories = values[s].length;
            }
        }

        // The value range: the value axis' scale when the chart has one, else the data's, and
        // always including zero, where the bars start.
        double min = Math.min(0, seriesList.getMinValue());
        double max = Math.max(0, seriesList.getMaxValue());
        // Only a ScaleResult range replaces the data range.
        AxisSeries valueAxis = chart.getSeriesList() != null ? chart.findSeriesOnAxes() : null;
        if (valueAxis != null && valueAxis.getRange(seriesList) instanceof ScaleResult) {
            ScaleResult range = (ScaleResult) valueAxis.getRange(seriesList);
            min = Math.min(0, range.getMin());
            max = Math.max(0, range.getMax());
        }
        // All-zero data gives max = min = 0, which would divide by zero below, so the range
        // becomes 0 to 1.
        if (max == min) {
            max = min + 1;
        }

        boolean horizontal = chart.getBarDirection() == BarDirection.Bar;
        float length = horizontal ? shapeBounds.height() : shapeBounds.width();
        float extent = horizontal ? shapeBounds.width() : shapeBounds.height();
        // A category is gapWidth percent of one bar wider than its bars; overlapping bars share
        // the overlap percent of their width with the next one.
        float gap = chart.getGapWidth() / 100f;
        float overlap = chart.getOverlap() / 100f;
        int count = series.size();
        float categoryWidth = categories == 0 ? 0 : length / categories;
        // Example: a length of 300 over 3 categories gives categoryWidth 100. Two series with gap
        // 150 and overlap 0 give barWidth 100 / (2 + 1.5) ≈ 28.6. The pair then spans 57.1,
        // leaving 21.4 on each side.
        float barWidth = categoryWidth / (count - (count - 1) * overlap + gap);

        barPaints = new Paint[count];
        bars = new RectF[count * categories];
        barSeries = new int[bars.length];
        int n = 0;
        for (int s = 0; s < count; s++) {
            barPaints[s] = createPaint(chart, (ChartSeries) series.get(s), seriesList.getMaxSeriesIndex());
            for (int c = 0; c < categories; c++) {
                // Missing and NaN values count as 0, a bar of no length.
                double v = values[s] != null && c < values[s].length && !Double.isNaN(values[s][c]) ? values[s][c] : 0;
                // Half the gap comes before the first bar, and each further series moves on by one
                // bar less its overlap. In the example the two bars start at 21.4 and 50 within
                // the category.
                float start = categoryWidth * c + barWidth * gap / 2 + barWidth * (1 - overlap) * s;
                // zero and end are distances along extent from min. With min 0, max 80 and extent
                // 200, a value of 40 ends at 100 and zero stays at 0. A negative value ends before
                // zero, so min and max order the edges.
                float zero = (float) ((0 - min) / (max - min) * extent);
                float end = (float) ((v - min) / (max - min) * extent);
                if (horizontal) {
                    // Categories run up from the bottom, values to the right.
                    bars[n] = new RectF(shapeBounds.left + Math.min(zero, end), shapeBounds.bottom - start - barWidth,
                            shapeBounds.left + Math.max(zero, end), shapeBounds.bottom - start);
                } else {
                    bars[n] = new RectF(shapeBounds.left + start, shapeBounds.bottom - Math.max(zero, end),
                            shapeBounds.left + start + barWidth, shapeBounds.bottom - Math.min(zero, end));
                }
                barSeries[n] = s;
                n++;
            }
        }
    }

    /**
     * The series' own format wins, then the chart style's colour for the series index. With
     * neither, the paint keeps its default colour.
     */
    private Paint createPaint(AxisChart chart, ChartSeries series, int maxSeriesIndex) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        FillPainter painter = new FillPainter();
        FillStyle fill = series.getFormat();
        IntProperty style = chart.getChartType();
        if (fill != null) {
            painter.applyFillStyle(paint, fill, getTextStyle(), shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
        } else if (style != null) {
            ColorVariant variant = new ColorVariant(style.getValue());
            painter.applyFill(paint, variant.getFormatAt(series.getSeriesIndex(), maxSeriesIndex), getSlide().getShape(), getTextStyle(),
                    shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
        }
        return paint;
    }
}
