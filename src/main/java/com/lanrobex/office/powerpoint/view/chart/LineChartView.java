/*
 * Lays out and paints a line chart on an Android Canvas in two phases. The constructor and
 * updateMatrix first size the legend box into labelBounds, then place the plot rectangle
 * shapeBounds next to it, then fill one SeriesState per present axis group. computeAxisTicks
 * stores the value-axis tick pixels and computeBarGeometry the category boundaries, the axis
 * crossing line and each data point's pixel. Each step reads what the one before it set. draw only
 * reads those arrays, apart from the grid paints it stores back, to paint the frame, legend,
 * gridlines, tick marks, axis labels and finally one polyline per series. Values map to pixels
 * linearly between the axis range's min and max, or by log base with one major-tick step per
 * power, and either axis is mirrored when its orientation is MaxMin.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.attr.parse.AttrValueParser;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.chart.axis.AxisCrossMode;
import com.lanrobex.office.powerpoint.chart.axis.AxisCrossValue;
import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;
import com.lanrobex.office.powerpoint.chart.axis.ColorVariant;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.chart.axis.ScaleResult;
import com.lanrobex.office.powerpoint.chart2.LabelPosition;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.style.model.ShadowParameter;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.view.LegendView;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Renders a line chart: a plot rectangle (shapeBounds), an optional legend box (labelBounds), and
 * up to two axis groups, each with its own SeriesState. AxisChartView draws a bar chart's groups
 * the same way, with bars for the lines. Geometry is computed ahead of drawing, and draw() only
 * reads it.
 */
public class LineChartView extends LegendView {

    /**
     * Each is created in the constructor only when the matching group exists at that time, and
     * stays null otherwise; updateMatrix refills the same objects rather than creating new ones.
     */
    private SeriesState primarySeries, secondarySeries;

    /**
     * The shape is cast to AxisGroup, ChartGroup and ChartShape in different methods, so it must
     * be all three or a ClassCastException follows.
     */
    public LineChartView(FontProvider provider, ShapeBase shape, ChartShape cShape, ShapeRenderer parent) {
        super(provider, shape, cShape, parent);

        // Order matters: computeMatrix sets labelBounds (the legend box), initShapeBounds reads
        // labelBounds to place the plot, and both compute calls below read shapeBounds.
        computeTextBounds();
        computeMatrix();
        initShapeBounds();

        // The same group accessors are used again in draw and updateMatrix, so the presence of
        // each group decides which SeriesState is filled and drawn.
        AxisGroup chartGroup = (AxisGroup) getShape();

        // computeAxisTicks must run before computeBarGeometry, because it allocates the pointXs
        // and pointYs rows that computeBarGeometry fills.
        if (chartGroup.getPrimaryGroup() != null) {
            primarySeries = new SeriesState(this);
            computeAxisTicks(chartGroup.getPrimaryGroup(), primarySeries);
            computeBarGeometry(chartGroup.getPrimaryGroup(), primarySeries);
        }


        if (chartGroup.getSecondaryGroup() != null) {
            secondarySeries = new SeriesState(this);
            computeAxisTicks(chartGroup.getSecondaryGroup(), secondarySeries);
            computeBarGeometry(chartGroup.getSecondaryGroup(), secondarySeries);
        }

    }

    /**
     * Returns 0 for null properties; otherwise it applies them to the shared text measurer as a
     * side effect, so later measurements use that font until another applyTextProperties call.
     */
    private float measureTextHeight(TextProperties textProperties) {
        float textHeight = 0f;
        if (textProperties != null) {
            applyTextProperties(textProperties);
            textHeight = getContext().getTextMeasurer().getLineSpacing();
        }
        return textHeight;
    }

    /**
     *for the width of the label of the value axis
     * @param chartGroup
     * @return width from the edge of the box to the plotting area
     */
    public float measureValueAxisWidth(ChartGroup chartGroup) {


        // Uses the same ScaleResult major ticks and axis text properties as drawValueLabels, so
        // the reserved width matches the labels that will be drawn.
        AxisSeries axis = chartGroup.findSeriesOnAxes();
        final ScaleResult scaleResult = ((ScaleResult) axis.getRange(chartGroup.getLayout()));

        applyTextProperties(chartGroup.findSeriesOnAxes().getLayout());

        List<Double> tickList = scaleResult.getMajorTicks2();
        // Starting at Float.MIN_VALUE means an empty tick list still returns about 15, just the
        // gap.
        float maxLabelWidth = Float.MIN_VALUE;

        for (int i = 0; i < tickList.size(); i++) {
            double tickDouble = tickList.get(i);
            float tickLabelWidth = 0f;
            // A tick equal to its int cast is measured without decimals, so 20.0 becomes "20"
            // while 2.5 becomes "2.500". Values beyond the int range fail the equality and take
            // the decimal form; drawValueLabels formats the same way, and the two must stay in
            // step.
            int tickInt = (int) tickDouble;
            if (tickDouble == tickInt) {
                tickLabelWidth = getContext().getTextMeasurer().measureString(String.valueOf(tickInt));
            } else {
                // BigDecimal.valueOf(double) uses the shortest decimal form of the value. The DOWN
                // rounding at scale 3 therefore turns 0.1 into "0.100", not a longer expansion.
                BigDecimal bigTick = BigDecimal.valueOf(tickDouble);
                tickLabelWidth = getContext().getTextMeasurer().measureString(bigTick.setScale(3, RoundingMode.DOWN).toString());
            }
            if (maxLabelWidth < tickLabelWidth) {
                maxLabelWidth = tickLabelWidth;
            }
        }

        // Example: widest label "1000" measuring 28 px gives 43 px from the box edge to the plot's
        // left side.
        return maxLabelWidth + 15f;  //space of tick labels and plot area

    }

    /**
     * With a text body the parent's layout is used; otherwise the plot rectangle is derived from
     * the legend position and box size and written to shapeBounds, which computeAxisTicks and
     * computeBarGeometry then read.
     */
    @Override
    public void initShapeBounds() {
        float opt_bottom = 0.0f;

        if (((ChartShape) getShape()).getTextBody() != null) {
            super.initShapeBounds();
        } else {
            float boxWidth = getScaledWidth();
            float boxHeight = getScaledHeight();

            // The mode properties are looked up by numeric keys; widthMode and heightMode decide
            // below whether widthScale and heightScale give an absolute edge or a size added to
            // the left or top.
            EnumProperty layoutTarget = (EnumProperty) ShadowProperties.OUTER.getValue(3001);
            EnumProperty xMode = (EnumProperty) ShadowProperties.OUTER.getValue(3002);
            EnumProperty yMode = (EnumProperty) ShadowProperties.OUTER.getValue(3003);
            EnumProperty widthMode = (EnumProperty) ShadowProperties.INNER.getValue(3004);
            EnumProperty heightMode = (EnumProperty) ShadowProperties.INNER.getValue(3005);
            DoubleProperty widthScale = (DoubleProperty) ShadowProperties.INNER.getValue(3008);
            DoubleProperty heightScale = (DoubleProperty) ShadowProperties.INNER.getValue(3009);
            ChartGroup group = (ChartGroup) this.getShape();


            // With no plot area object there is no legend to avoid: the plot starts after the
            // value-axis labels and 6% of the height down.
            if (((ChartShape) getShape()).getPlotArea() == null) {
                float opt_left = measureValueAxisWidth(group.getPrimaryGroup());
                float opt_top = getBarGap(group.getPrimaryGroup());
                float opt_right;

                // Edge treats the scale as the right edge's fraction of the box width, Factor as a
                // width added to the left. Example: scale 0.8, width 500, left 40 gives 400 for
                // Edge and 440 for Factor. Any other mode leaves right at 0.
                switch ((ShadowParameter) widthMode.getValue()) {
                    case Edge:
                        opt_right = (float) (widthScale.getValue() * boxWidth);
                        break;
                    case Factor:
                        opt_right = (float) (opt_left + widthScale.getValue() * boxWidth);
                        break;
                    default:
                        opt_right = 0.0f;
                        break;
                }

                // Same choice for the bottom; any other mode leaves opt_bottom at its initial 0.
                switch ((ShadowParameter) heightMode.getValue()) {
                    case Edge:
                        opt_bottom = (float) (heightScale.getValue() * boxHeight);
                        break;
                    case Factor:
                        opt_bottom = (float) (opt_top + heightScale.getValue() * boxHeight);
                        break;
                    default:
                        break;
                }

                // shapeBounds is replaced, never edited, so the old rectangle held by draw is not
                // touched.
                shapeBounds = new RectF(opt_left, opt_top, opt_right, opt_bottom);

            } else {
                float opt_left;
                float opt_top;
                float opt_right = boxWidth;
                // TopRight, Left, Right and Top read labelBounds, so computeMatrix must have set
                // it already; constructor and updateMatrix both call it first.
                switch (((ChartShape) getShape()).getPlotArea().getPosition()) {
                    case Bottom:
                        opt_left = measureValueAxisWidth(group.getPrimaryGroup());
                        // Room is left below the plot for one line of category labels and for the
                        // bottom legend. Example: height 400 and an 18 px line give 308 - 18 - 18
                        // = 272.
                        opt_bottom = 0.77f * getScaledHeight() - measureTextHeight(((ChartGroup) this.getShape()).findGroupsOnAxes().getLayout()) - getScaledHeight() * 0.045f;
                        opt_top = boxHeight * 0.05f;
                        break;
                    case TopRight:
                        opt_left = measureValueAxisWidth(group.getPrimaryGroup());
                        // The plot stops 2.3% of the width short of the legend's left edge and
                        // sits 5% of the height below its bottom, with a fixed height of 52.2% of
                        // the box.
                        opt_right = labelBounds.left - boxWidth * 0.023f;
                        opt_top = labelBounds.bottom + boxHeight * 0.05f;
                        opt_bottom = opt_top + 0.522f * boxHeight;
                        break;
                    case Left:
                        // The plot starts to the right of the legend plus a 1.5% gap, then the
                        // value-axis label width; the right and bottom edges follow the width and
                        // height modes as in the no-plot-area branch.
                        opt_left = labelBounds.right + getScaledWidth() * 0.015f + measureValueAxisWidth(group.getPrimaryGroup());
                        switch ((ShadowParameter) widthMode.getValue()) {
                            case Edge:
                                opt_right = (float) (widthScale.getValue() * boxWidth);
                                break;
                            case Factor:
                                opt_right = (float) (opt_left + widthScale.getValue() * boxWidth);
                                break;
                            default:
                                opt_right = 0.0f;
                                break;
                        }
                        opt_top = getBarGap(group.getPrimaryGroup());
                        switch ((ShadowParameter) heightMode.getValue()) {
                            case Edge:
                                opt_bottom = (float) (heightScale.getValue() * boxHeight);
                                break;
                            case Factor:
                                opt_bottom = (float) (opt_top + heightScale.getValue() * boxHeight);
                                break;
                            default:
                                break;
                        }
                        break;
                    case Right:
                        opt_left = measureValueAxisWidth(group.getPrimaryGroup());
                        // The right edge stops 2.3% of the width before the legend, which sits at
                        // the right.
                        opt_right = labelBounds.left - getScaledWidth() * 0.023f;
                        opt_top = getBarGap(group.getPrimaryGroup());
                        switch ((ShadowParameter) heightMode.getValue()) {
                            case Edge:
                                opt_bottom = (float) (heightScale.getValue() * boxHeight);
                                break;
                            case Factor:
                                opt_bottom = (float) (opt_top + heightScale.getValue() * boxHeight);
                                break;
                            default:
                                break;
                        }
                        break;
                    case Top:
                        opt_left = measureValueAxisWidth(group.getPrimaryGroup());
                        // Below the top legend plus a 5% gap, with a height of 70% of the box and
                        // the full width on the right.
                        opt_top = labelBounds.bottom + boxHeight * 0.05f;
                        opt_bottom = opt_top + 0.7f * boxHeight;
                        break;
                    // Any other position gives a rectangle with all edges at 0.
                    default:
                        opt_top = 0.0f;
                        opt_right = 0.0f;
                        opt_left = 0.0f;
                        break;
                }
                shapeBounds = new RectF(opt_left, opt_top, opt_right, opt_bottom);
            }

        }
    }


    /**
     * The layers are drawn in order, so each covers the one before: background, frame and legend
     * first, then grid lines, ticks and labels for both groups. The series lines of both groups
     * come last, so no gridline of either group can cover them. The lines of the axes are drawn
     * in getAxisBounds through getAxisMatrix.
     */
    @Override
    public void draw(Canvas canvas) {
        // The parent draws first, so everything below is painted over it.
        super.draw(canvas);

        AxisGroup group = (AxisGroup) getShape();
        drawOutline(canvas);
        drawShapeBounds(canvas);
        drawLegend(canvas);
        drawText(canvas);

        if (group.getPrimaryGroup() != null) {
            RectF plot = shapeBounds;
            // Grid and tick lines are drawn under getAxisMatrix with shapeBounds swapped for
            // getAxisBounds; the field is put back and the canvas restored before the labels,
            // which are placed in plot coordinates.
            int saved = canvas.save();
            canvas.concat(getAxisMatrix());
            shapeBounds = getAxisBounds();
            drawMinorGridlines(group.getPrimaryGroup(), canvas, primarySeries);
            drawMajorGridlines(group.getPrimaryGroup(), canvas, primarySeries);
            drawAltVerticalGridlines(group.getPrimaryGroup(), canvas, primarySeries);
            drawVerticalGridlines(group.getPrimaryGroup(), canvas, primarySeries);
            drawTickMarks(group.getPrimaryGroup(), canvas, primarySeries);
            drawVerticalTickLines(group.getPrimaryGroup(), canvas, primarySeries);
            // shapeBounds must be restored before the labels and the second group, which read it
            // directly.
            shapeBounds = plot;
            canvas.restoreToCount(saved);
            drawValueLabels(group.getPrimaryGroup(), canvas, primarySeries);
            drawCategoryLabels(group.getPrimaryGroup(), canvas, primarySeries);
        }


        if (group.getSecondaryGroup() != null) {
            // The secondary group repeats the same steps over the same rectangle with its own
            // SeriesState, so its grid is drawn on top of the primary group's labels.
            RectF plot = shapeBounds;
            int saved = canvas.save();
            canvas.concat(getAxisMatrix());
            shapeBounds = getAxisBounds();
            drawMinorGridlines(group.getSecondaryGroup(), canvas, secondarySeries);
            drawMajorGridlines(group.getSecondaryGroup(), canvas, secondarySeries);
            drawAltVerticalGridlines(group.getSecondaryGroup(), canvas, secondarySeries);
            drawVerticalGridlines(group.getSecondaryGroup(), canvas, secondarySeries);
            drawTickMarks(group.getSecondaryGroup(), canvas, secondarySeries);
            drawVerticalTickLines(group.getSecondaryGroup(), canvas, secondarySeries);
            shapeBounds = plot;
            canvas.restoreToCount(saved);
            drawValueLabels(group.getSecondaryGroup(), canvas, secondarySeries);
            drawCategoryLabels(group.getSecondaryGroup(), canvas, secondarySeries);
        }

        if (group.getPrimaryGroup() != null) {
            drawSeriesPolylines(group.getPrimaryGroup(), canvas, primarySeries);
        }
        if (group.getSecondaryGroup() != null) {
            drawSeriesPolylines(group.getSecondaryGroup(), canvas, secondarySeries);
        }


    }

    /**
     * The rectangle the axes are laid out and drawn in here, values up and categories across, and
     * the matrix that puts it on the plot: for a line chart the plot itself and no matrix.
     */
    public RectF getAxisBounds() {
        return shapeBounds;
    }

    /**
     * A new identity Matrix is returned on each call, so the concat in draw leaves the canvas
     * unchanged for this chart.
     */
    public Matrix getAxisMatrix() {
        return new Matrix();
    }

    /**
     * Draws the value-axis major and minor tick marks from xTicks/yTicks and altXTicks/altYTicks,
     * then the vertical axis line itself at xTicks[0]. computeAxisTicks must have filled those
     * arrays.
     */
    public void drawTickMarks(AxisGroup chartGroup, Canvas canvas, SeriesState series) {

        if (shapeBounds == null || chartGroup.getSeriesList().size() == 0) {
            return;
        }
        // The axis' own outline wins; otherwise the chart type's color variant supplies a line
        // style, and with neither nothing is drawn.
        ShapeProperties tickProperties = chartGroup.findSeriesOnAxes().getOutlineView();
        if (tickProperties == null) {
            IntProperty colorProperty = chartGroup.getChartType();
            if (colorProperty != null) {
                tickProperties = new ColorVariant(colorProperty.getValue()).getSenaryColor().getShapeProperties(getSlide().getShape());
            }
        }
        if (tickProperties == null)
            return;
        Paint tickPaint = new Paint();
        applyLineStyle(tickPaint, tickProperties);

        // Minor marks are 6 px long and major marks 8 px; the names x and y do not mean directions
        // here.
        float x = 6;
        float y = 8;

        // When the category axis runs MaxMin the value axis stands at the plot's right edge, so
        // the signs flip and In marks still point into the plot.
        switch (chartGroup.findGroupsOnAxes().getLegacyScale().getOrientation()) {
            case MaxMin:
                x = x * -1;
                y = y * -1;
                break;
            case MinMax:
                break;
        }


        // only the marks inside the bounds are drawn
        switch (series.xTickMode) {
            // Cross spans the axis, 8 px on each side. Example: axis at x 50 gives a mark from 42
            // to 58.
            case Cross: {
                for (int i = 0; i < series.xTicks.length; i++) {
                    if ((float) series.yTicks[i] <= shapeBounds.bottom && (float) series.yTicks[i] >= shapeBounds.top) {
                        Path linePath = createLinePath(series.xTicks[i] - y, series.yTicks[i], series.xTicks[i] + y, series.yTicks[i]);
                        canvas.drawPath(linePath, tickPaint);
                    }
                }
                break;
            }
            // In runs from the axis toward the plot, to x + 8, or x - 8 when flipped.
            case In: {
                for (int i = 0; i < series.xTicks.length; i++) {
                    if ((float) series.yTicks[i] <= shapeBounds.bottom && (float) series.yTicks[i] >= shapeBounds.top) {
                        Path linePath = createLinePath(series.xTicks[i], series.yTicks[i], series.xTicks[i] + y, series.yTicks[i]);
                        canvas.drawPath(linePath, tickPaint);
                    }
                }

                break;
            }
            // Out runs away from the plot, ending at the axis.
            case Out: {
                for (int i = 0; i < series.xTicks.length; i++) {
                    if ((float) series.yTicks[i] <= shapeBounds.bottom && (float) series.yTicks[i] >= shapeBounds.top) {
                        Path linePath = createLinePath(series.xTicks[i] - y, series.yTicks[i], series.xTicks[i], series.yTicks[i]);
                        canvas.drawPath(linePath, tickPaint);
                    }
                }
                break;
            }
        }

        // Minor marks follow the same three modes using their own mode and the 6 px length.
        switch (series.altXTickMode) {
            case Cross: {
                for (int i = 0; i < series.altXTicks.length; i++) {
                    if ((float) series.altYTicks[i] <= shapeBounds.bottom && (float) series.altYTicks[i] >= shapeBounds.top) {
                        Path linePath = createLinePath(series.altXTicks[i] - x, series.altYTicks[i], series.altXTicks[i] + x, series.altYTicks[i]);
                        canvas.drawPath(linePath, tickPaint);
                    }
                }
                break;
            }
            case In: {
                for (int i = 0; i < series.altXTicks.length; i++) {
                    if ((float) series.altYTicks[i] <= shapeBounds.bottom && (float) series.altYTicks[i] >= shapeBounds.top) {
                        Path linePath = createLinePath(series.altXTicks[i], series.altYTicks[i], series.altXTicks[i] + x, series.altYTicks[i]);
                        canvas.drawPath(linePath, tickPaint);
                    }
                }

                break;
            }
            case Out: {
                for (int i = 0; i < series.altXTicks.length; i++) {
                    if ((float) series.altYTicks[i] <= shapeBounds.bottom && (float) series.altYTicks[i] >= shapeBounds.top) {
                        Path linePath = createLinePath(series.altXTicks[i] - x, series.altYTicks[i], series.altXTicks[i], series.altYTicks[i]);
                        canvas.drawPath(linePath, tickPaint);
                    }
                }
                break;
            }
        }

        // The axis line spans the whole plot height at the first major tick's x, which
        // computeAxisTicks shifted to the crossing category.
        Path axisTickPath = createLinePath((float) series.xTicks[0], shapeBounds.bottom, (float) series.xTicks[0], shapeBounds.top);
        canvas.drawPath(axisTickPath, tickPaint);
    }

    /**
     * Fills the value axis' tick positions in pixels and allocates the point arrays, leaving their
     * contents to computeBarGeometry. It returns early with no plot or no series, leaving all
     * arrays as they were.
     */
    public void computeAxisTicks(AxisGroup chartGroup, SeriesState seriesState) {
        if (shapeBounds == null || chartGroup.getSeriesList().size() == 0) {
            return;
        }

        AxisSeries axisSeries = chartGroup.findSeriesOnAxes();

        // Null leaves the previous mode, Cross from the SeriesState constructor on the first call
        // or the last one set on a later updateMatrix call.
        if (axisSeries.getTickMarkMajor() != null) {
            seriesState.xTickMode = axisSeries.getTickMarkMajor();
        }

        if (axisSeries.getTickMarkMinor() != null) {
            seriesState.altXTickMode = axisSeries.getTickMarkMinor();
        }

        final ScaleResult scaleResult = ((ScaleResult) axisSeries.getRange(chartGroup.getLayout()));

        double allsrcValue[][] = chartGroup.getLayout().getAllValues();

        // seriesCount is the number of value rows, which drawSeriesPolylines later uses as the
        // number of paths.
        seriesState.seriesCount = allsrcValue.length;
        seriesState.pointXs = new double[seriesState.seriesCount][];
        seriesState.pointYs = new double[seriesState.seriesCount][];


        // Each series gets a row as long as its values; a series with no values gets an empty row.
        for (int i = 0; i < allsrcValue.length; i++) {
            seriesState.pointXs[i] = new double[allsrcValue[i].length];
            seriesState.pointYs[i] = new double[allsrcValue[i].length];
        }

        List<Double> majorTicks = scaleResult.getMajorTicks2();
        List<Double> miniorTicks = scaleResult.getMinorTicks2();
        // A null log base means a linear axis; otherwise minor tick values are mapped by logarithm
        // below.
        Double logBase = scaleResult.getLogBase();

        //for labels
        LabelAxis labelAxis = chartGroup.findGroupsOnAxes();
        // The number of categories sets the width of one category slice, used to move the value
        // axis to its crossing category.
        int labelCount = chartGroup.getLayout().getLongestLabels().length;

        double xDiv;

        // crossAt is a category position: 0 keeps the default edge and n means the nth category's
        // left boundary.
        double crossAt = axisSeries.valueAt(chartGroup.getLayout());
        // The value axis crosses the category axis at a category: its "min" is the first one (the
        // default edge) and its "max" the far edge, not the data's minimum and maximum.
        if (axisSeries.getValueProvider() instanceof AxisCrossValue) {
            // Maximum puts the axis past the last category. Example: 3 categories give crossAt 4,
            // a shift of 3 slices, which lands on the right edge.
            crossAt = ((AxisCrossValue) axisSeries.getValueProvider()).getCrossMode() == AxisCrossMode.Maximum ? labelCount + 1 : 0;
        }

        //compute yArray
        switch (axisSeries.getLegacyScale().getOrientation()) {
            // Linear: major and minor ticks are spread evenly upward from the bottom. Example:
            // bottom 400, top 100, 4 major ticks give a 100 px step and y values 400, 300, 200,
            // 100.
            case MinMax:
                if (logBase == null) {
                    double logYDiv = (shapeBounds.bottom - shapeBounds.top) / (miniorTicks.size() - 1);
                    double xDev = (shapeBounds.bottom - shapeBounds.top) / (majorTicks.size() - 1);

                    seriesState.altXTicks = new double[miniorTicks.size()];
                    seriesState.altYTicks = new double[miniorTicks.size()];
                    for (int i = 0; i < miniorTicks.size(); i++) {
                        seriesState.altXTicks[i] = shapeBounds.left;
                        seriesState.altYTicks[i] = shapeBounds.bottom - i * logYDiv;
                    }

                    seriesState.xTicks = new double[majorTicks.size()];
                    seriesState.yTicks = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); i++) {
                        seriesState.xTicks[i] = shapeBounds.left;
                        seriesState.yTicks[i] = shapeBounds.bottom - i * xDev;
                    }
                } else {
                    // Log scale: major ticks stay evenly spaced, one step per power of the base,
                    // and each minor tick sits at its value's logarithm in steps.
                    double xDev = (shapeBounds.bottom - shapeBounds.top) / (majorTicks.size() - 1);

                    seriesState.altXTicks = new double[miniorTicks.size()];
                    seriesState.altYTicks = new double[miniorTicks.size()];
                    for (int i = 0; i < miniorTicks.size(); i++) {
                        seriesState.altXTicks[i] = shapeBounds.left;
                        // Example: base 10, minor value 50 and a 100 px step give log10(50) =
                        // 1.699, so 169.9 px above the bottom.
                        double minior = Math.log10(miniorTicks.get(i)) / Math.log10(logBase);
                        seriesState.altYTicks[i] = shapeBounds.bottom - minior * xDev;
                    }

                    seriesState.xTicks = new double[majorTicks.size()];
                    seriesState.yTicks = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); i++) {
                        seriesState.xTicks[i] = shapeBounds.left;
                        seriesState.yTicks[i] = shapeBounds.bottom - i * xDev;
                    }
                }
                break;
            // MaxMin mirrors the same layout downward from the top, so the first tick is at the
            // top edge.
            case MaxMin:
                if (logBase == null) {
                    double logYDiv = (shapeBounds.bottom - shapeBounds.top) / (miniorTicks.size() - 1);
                    double xDev = (shapeBounds.bottom - shapeBounds.top) / (majorTicks.size() - 1);

                    seriesState.altXTicks = new double[miniorTicks.size()];
                    seriesState.altYTicks = new double[miniorTicks.size()];
                    for (int i = 0; i < miniorTicks.size(); i++) {
                        seriesState.altXTicks[i] = shapeBounds.left;
                        seriesState.altYTicks[i] = shapeBounds.top + i * logYDiv;
                    }

                    seriesState.xTicks = new double[majorTicks.size()];
                    seriesState.yTicks = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); i++) {
                        seriesState.xTicks[i] = shapeBounds.left;
                        seriesState.yTicks[i] = shapeBounds.top + i * xDev;
                    }
                } else {
                    double xDev = (shapeBounds.bottom - shapeBounds.top) / (majorTicks.size() - 1);

                    seriesState.altXTicks = new double[miniorTicks.size()];
                    seriesState.altYTicks = new double[miniorTicks.size()];
                    for (int i = 0; i < miniorTicks.size(); i++) {
                        seriesState.altXTicks[i] = shapeBounds.left;
                        double minior = Math.log10(miniorTicks.get(i)) / Math.log10(logBase);
                        seriesState.altYTicks[i] = minior * xDev + shapeBounds.top;
                    }

                    seriesState.xTicks = new double[majorTicks.size()];
                    seriesState.yTicks = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); i++) {
                        seriesState.xTicks[i] = shapeBounds.left;
                        seriesState.yTicks[i] = shapeBounds.top + i * xDev;
                    }
                }
                break;
        }

        // The tick x values start at shapeBounds.left; here they move to the crossing category,
        // clamped to one past the last one.
        switch (labelAxis.getLegacyScale().getOrientation()) {
            case MinMax:
                // Example: left 50, width 300, 3 categories give a 100 px slice; crossAt 2 moves
                // the ticks to 150, while crossAt 1 or 0 leaves them at 50.
                if (crossAt != 0) {
                    if (crossAt > labelCount + 1) {
                        crossAt = labelCount + 1;
                    }
                    xDiv = shapeBounds.width() / labelCount;
                    for (int i = 0; i < seriesState.xTicks.length; i++) {
                        seriesState.xTicks[i] += (crossAt - 1) * xDiv;
                    }
                    for (int i = 0; i < seriesState.altXTicks.length; i++) {
                        seriesState.altXTicks[i] += (crossAt - 1) * xDiv;
                    }
                }
                break;
            case MaxMin:
                // Reversed categories measure from the right edge. Example: right 350, slice 100,
                // crossAt 2 gives 250; crossAt 0 gives 350.
                xDiv = shapeBounds.width() / labelCount;
                for (int i = 0; i < seriesState.xTicks.length; i++) {
                    if (crossAt == 0) {
                        seriesState.xTicks[i] = shapeBounds.right;
                    } else {
                        if (crossAt > labelCount + 1) {
                            crossAt = labelCount + 1;
                        }
                        seriesState.xTicks[i] = shapeBounds.right - (crossAt - 1) * xDiv;
                    }
                }
                for (int i = 0; i < seriesState.altXTicks.length; i++) {
                    if (crossAt == 0) {
                        seriesState.altXTicks[i] = shapeBounds.right;
                    } else {
                        if (crossAt > labelCount + 1) {
                            crossAt = labelCount + 1;
                        }
                        seriesState.altXTicks[i] = shapeBounds.right - (crossAt - 1) * xDiv;
                    }
                }
                break;
        }
    }

    /**
     * The group is not consulted: the gap is always 6% of the scaled height, so 24 px for a 400 px
     * box.
     */
    public float getBarGap(ChartGroup chartGroup) {
        return getScaledHeight() * 0.06f;
    }

    /**
     * When there is a plot area without a text format, this sizes the legend box labelBounds from
     * the entry labels and the chosen position; otherwise the parent's version runs. With no plot
     * area labelBounds is left untouched.
     */
    @Override
    public void computeMatrix() {

        if (((ChartShape) getShape()).getPlotArea() != null) {
            if (((ChartShape) getShape()).getPlotArea().getTextFormat() == null) {
                // One legend entry per first-category label; entry i reads series i and entry
                // format i, so the series list must hold at least as many series as there are
                // labels.
                String[] labels = ((ChartShape) getShape()).getLayout().getFirstCategories();

                float TextLineHeight = 0.0f;
                float textWidth = 0.0f;
                float maxLabelWidth = 0.0f;
                SeriesList seriesList = ((ChartShape) getShape()).getLayout();
                int maxSeriesIndex = seriesList.getMaxSeriesIndex();
                List seriesNodes = seriesList.getSeries();

                IntProperty colorProperty = ((ChartShape) getShape()).getChartType();
                ColorVariant colorVariant = null;
                if (colorProperty != null) {
                    colorVariant = new ColorVariant(colorProperty.getValue());
                }

                float lineWidth = 0.0f;
                for (int i = 0; i < labels.length; i++) {
                    ChartSeries series = (ChartSeries) seriesNodes.get(i);
                    int index = series.getSeriesIndex();

                    applyTextProperties(((ChartShape) getShape()).getPlotArea().getEntryFormat(i));
                    // maxLabelWidth is the sum of all label widths, used by the horizontal
                    // layouts, while textWidth keeps the widest, used by the vertical ones.
                    maxLabelWidth += getContext().getTextMeasurer().measureString(labels[i]);

                    if (TextLineHeight < getContext().getTextMeasurer().getLineSpacing()) {
                        TextLineHeight = getContext().getTextMeasurer().getLineSpacing();
                    }
                    if (textWidth < getContext().getTextMeasurer().measureString(labels[i])) {
                        textWidth = getContext().getTextMeasurer().measureString(labels[i]);
                    }

                    ShapeProperties tLabelFormat = series.getLabelFormat();
                    if (tLabelFormat == null && colorVariant != null) {
                        colorVariant.getTertiaryColorAt(index, maxSeriesIndex).getShapeProperties(getSlide().getShape());
                        // The lineWidth of the last series is the one kept. A series with no label
                        // format and no color variant keeps the lineWidth set before it.
                        lineWidth = getContext().getWidthAtIndex(28448);
                    } else if (tLabelFormat != null) {
                        lineWidth = getContext().getWidthAtIndex(tLabelFormat.getAlignment());
                    }
                }


                // Percentages of the box size set margins and gaps; the same constants are used
                // again in drawLegend to place the entries, so they must change together.
                switch (((ChartShape) getShape()).getPlotArea().getPosition()) {
                    case Bottom: {
                        // The box sits 3.5% of the height above the bottom, with a height of one
                        // text line plus 3% padding above and below.
                        float axis_x1 = getScaledHeight() - getScaledHeight() * 0.035f;
                        float axis_x2 = axis_x1 - (getScaledHeight() * 0.03f * 2.0f + TextLineHeight);

                        // Each entry takes a 3% gap, a 4.6% line sample, 6 px and its label, plus
                        // one closing gap. Example: width 1000 and labels of 40 and 60 px give 90
                        // + 92 + 12 + 100 = 294, centred at left 353.
                        float labelTotallWidth = getScaledWidth() * 0.03f * (labels.length + 1) + getScaledWidth() * 0.046f * labels.length + labels.length * 6 + maxLabelWidth;
                        float axis_left = (getScaledWidth() - labelTotallWidth) / 2.0f;

                        labelBounds = new RectF(axis_left, axis_x2, labelTotallWidth + axis_left, axis_x1);

                        break;
                    }
                    case TopRight: {
                        // Entries stack 12.5% of the height apart, plus the stroke width
                        // lineWidth, from 3.6% below the top; the width is the widest label plus
                        // the sample and 12 px, ending 2% from the right edge.
                        float axis_x1 = getScaledHeight() * 0.036f;
                        float axis_x2 = lineWidth + getScaledHeight() * 0.125f * labels.length + axis_x1;
                        float axis_right = getScaledWidth() - getScaledWidth() * 0.02f;
                        float axis_left = axis_right - textWidth - getScaledWidth() * 0.04f - 12.0f;

                        labelBounds = new RectF(axis_left, axis_x1, axis_right, axis_x2);

                        break;
                    }
                    case Left: {
                        // The box starts 2% from the left and is centred vertically on its stacked
                        // height.
                        float axis_x1 = getScaledWidth() * 0.02f;
                        float axis_x2 = getScaledWidth() * 0.04f + 12.0f + textWidth + axis_x1;
                        float labelTotallWidth = lineWidth + getScaledHeight() * 0.125f * labels.length;
                        float margin = (getScaledHeight() - labelTotallWidth) / 2.0f;

                        labelBounds = new RectF(axis_x1, margin, axis_x2, labelTotallWidth + margin);

                        break;
                    }
                    case Right: {
                        // Mirrors the Left layout against the right edge, so axis_x2 is the box's
                        // left side.
                        float axis_x1 = getScaledWidth() - getScaledWidth() * 0.02f;
                        float axis_x2 = axis_x1 - textWidth - getScaledWidth() * 0.04f - 12.0f;
                        float labelTotallWidth = lineWidth + getScaledHeight() * 0.125f * labels.length;
                        float margin = (getScaledHeight() - labelTotallWidth) / 2.0f;

                        labelBounds = new RectF(axis_x2, margin, axis_x1, labelTotallWidth + margin);

                        break;
                    }
                    case Top: {
                        // The box is one text line plus 0.2 line above and below, starting 3.5% of
                        // the height from the top and centred horizontally like the Bottom case.
                        float axis_x1 = getScaledHeight() * 0.035f;
                        float labelTotallWidth = getScaledWidth() * 0.03f * (labels.length + 1) + getScaledWidth() * 0.046f * labels.length + labels.length * 6 + maxLabelWidth;
                        float axis_left = (getScaledWidth() - labelTotallWidth) / 2.0f;

                        labelBounds = new RectF(axis_left, axis_x1, labelTotallWidth + axis_left, axis_x1 + TextLineHeight + 0.2f * TextLineHeight * 2.0f);

                        break;
                    }
                    default:
                        break;
                }
            } else {
                // With an explicit text format the parent's layout sets labelBounds instead.
                super.computeMatrix();
            }
        }


    }

    /**
     * Draws the category-axis major marks at the category boundaries barXs and minor marks at the
     * half-category points labelXs, then the horizontal axis line. computeBarGeometry must have
     * filled those arrays.
     */
    public void drawVerticalTickLines(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {

        if (shapeBounds == null || chartGroup.getCategories().size() == 0) {
            return;
        }
        ShapeProperties tickProperties = chartGroup.findGroupsOnAxes().getOutlineView();
        if (tickProperties == null) {
            IntProperty colorProperty = chartGroup.getChartType();
            if (colorProperty != null) {
                tickProperties = new ColorVariant(colorProperty.getValue()).getSenaryColor().getShapeProperties(getSlide().getShape());
            }
        }
        if (tickProperties == null)
            return;
        Paint tickPaint = new Paint();
        applyLineStyle(tickPaint, tickProperties);

        float x = 6;
        float y = 8;

        // A MaxMin value axis puts the category axis near the top, so the signs flip to keep In
        // marks pointing into the plot.
        switch (chartGroup.findSeriesOnAxes().getLegacyScale().getOrientation()) {
            case MaxMin:
                x = x * -1;
                y = y * -1;
                break;
            case MinMax:
                break;
        }

        // Major marks are 8 px; Cross spans both sides of the axis, In goes up (y - 8) and Out
        // goes down.
        switch (seriesState.barXMode) {
            case Cross: {
                for (int i = 0; i < seriesState.barYs.length; i++) {
                    canvas.drawLine((float) seriesState.barXs[i], (float) seriesState.barYs[i] - y, (float) seriesState.barXs[i], (float) (seriesState.barYs[i] + y), tickPaint);
                }
                break;
            }
            case In: {
                for (int i = 0; i < seriesState.barYs.length; i++) {
                    canvas.drawLine((float) seriesState.barXs[i], (float) seriesState.barYs[i], (float) seriesState.barXs[i], (float) (seriesState.barYs[i] - y), tickPaint);
                }
                break;
            }
            case Out: {
                for (int i = 0; i < seriesState.barYs.length; i++) {
                    canvas.drawLine((float) seriesState.barXs[i], (float) seriesState.barYs[i], (float) seriesState.barXs[i], (float) (seriesState.barYs[i] + y), tickPaint);
                }
                break;
            }
        }
        // Minor marks use the same modes with the 6 px length.
        switch (seriesState.labelXMode) {
            case Cross: {
                for (int i = 0; i < seriesState.labelYs.length; i++) {
                    canvas.drawLine((float) seriesState.labelXs[i], (float) seriesState.labelYs[i] - x, (float) seriesState.labelXs[i], (float) (seriesState.labelYs[i] + x), tickPaint);
                }
                break;
            }
            case In: {
                for (int i = 0; i < seriesState.labelYs.length; i++) {
                    canvas.drawLine((float) seriesState.labelXs[i], (float) seriesState.labelYs[i], (float) seriesState.labelXs[i], (float) (seriesState.labelYs[i] - x), tickPaint);
                }
                break;
            }
            case Out: {
                for (int i = 0; i < seriesState.labelYs.length; i++) {
                    canvas.drawLine((float) seriesState.labelXs[i], (float) seriesState.labelYs[i], (float) seriesState.labelXs[i], (float) (seriesState.labelYs[i] + x), tickPaint);
                }
                break;
            }
        }


        // The axis line spans the plot width at barYs[0], the crossing height set in
        // computeBarGeometry.
        Path axisTickPath = createLinePath(shapeBounds.left, (float) seriesState.barYs[0], shapeBounds.right, (float) seriesState.barYs[0]);
        canvas.drawPath(axisTickPath, tickPaint);
    }

    /**
     * Fills the category boundaries, half-category minor positions, the height where the category
     * axis crosses the value axis, and every data point's pixel position. It depends on pointXs
     * and pointYs having been allocated by computeAxisTicks.
     */
    public void computeBarGeometry(AxisGroup chartGroup, SeriesState seriesState) {
        if (shapeBounds == null || chartGroup.getCategories().size() == 0) {
            return;
        }

        LabelAxis labelAxis = chartGroup.findGroupsOnAxes();
        String[] labels = chartGroup.getLayout().getLongestLabels();
        seriesState.labelCount = labels.length;
        int labelCount = labels.length;
        int labelSkip = labelAxis.getLabelSkip();

        // A null tick mode keeps the previous one, as in computeAxisTicks.
        if (labelAxis.getTickMarkMajor() != null) {
            seriesState.barXMode = labelAxis.getTickMarkMajor();
        }

        if (labelAxis.getTickMarkMinor() != null) {
            seriesState.labelXMode = labelAxis.getTickMarkMinor();
        }

        AxisSeries axisSeries = chartGroup.findSeriesOnAxes();
        double allsrcValue[][] = chartGroup.getLayout().getAllValues();



        // crossValue is a value on the value axis; the category axis and its marks are drawn at
        // that height.
        double crossValue = labelAxis.valueAt(chartGroup.getLayout());
        final ScaleResult scaleResult = ((ScaleResult) axisSeries.getRange(chartGroup.getLayout()));
        final Double logBase = scaleResult.getLogBase();

        //compute barXs,barYs
        double xGap, xDiv, xDev;
        // Example: width 300 and 3 categories give slices of 100 and half-slices of 50.
        xGap = shapeBounds.width() / labelCount;
        xDiv = xGap / 2;



        // labelCount + 1 boundaries include both plot edges; barYs starts at the bottom and is
        // overwritten with the crossing height below.
        seriesState.barXs = new double[labelCount + 1];
        seriesState.barYs = new double[labelCount + 1];
        for (int i = 0; i < labelCount + 1; i++) {
            // Boundaries are one category apart, from shapeBounds.left to shapeBounds.right.
            seriesState.barXs[i] = shapeBounds.left + xGap * i;
            seriesState.barYs[i] = shapeBounds.bottom;
        }

        // Twice the category count in half-slice steps from the left edge, so both boundaries and
        // centres are included but the right edge is not. Example: left 50, half-slice 50, 3
        // categories give 50 to 300.
        seriesState.labelXs = new double[labelCount * 2];
        seriesState.labelYs = new double[labelCount * 2];
        for (int i = 0; i < labelCount * 2; i++) {
            seriesState.labelXs[i] = shapeBounds.left + xDiv * i;
            seriesState.labelYs[i] = shapeBounds.bottom;
        }

        switch (axisSeries.getLegacyScale().getOrientation()) {
            case MinMax:
                if (logBase == null) {

                    double maximum = axisSeries.getRange(chartGroup.getLayout()).getMax();
                    double minimum = axisSeries.getRange(chartGroup.getLayout()).getMin();

                    // Linear mapping of a value to height above the bottom: (v - min) / (max -
                    // min) * height. Example: range 0 to 100, height 300, crossValue 0 gives 0, so
                    // the axis sits on the bottom.
                    xDev = (crossValue - minimum) / (maximum - minimum) * shapeBounds.height();
                    for (int i = 0; i < seriesState.barYs.length; i++) {
                        seriesState.barYs[i] = shapeBounds.bottom - xDev;
                    }

                    for (int i = 0; i < seriesState.labelYs.length; i++) {
                        seriesState.labelYs[i] = shapeBounds.bottom - xDev;
                    }

                    // Same mapping for each point. Example: value 25 on that range becomes 75 px
                    // above the bottom.
                    for (int i = 0; i < seriesState.pointYs.length; i++) {
                        for (int j = 0; j < seriesState.pointYs[i].length; j++) {
                            double pt = (allsrcValue[i][j] - minimum) / (maximum - minimum) * shapeBounds.height();
                            seriesState.pointYs[i][j] = shapeBounds.bottom - pt;
                        }
                    }
                } else {

                    // One major step per power of the base. Example: 4 major ticks over 300 px
                    // give 100 px per power.
                    double logYDiv = shapeBounds.height() / (scaleResult.getMajorTicks2().size() - 1);

                    // A cross value of 0 is treated as 1, whose logarithm is 0, because
                    // Math.log10(0) is negative infinity; the axis then sits on the bottom.
                    double logValue = Math.log10(crossValue == 0 ? 1 : crossValue) / Math.log10(logBase);
                    for (int i = 0; i < seriesState.barYs.length; i++) {
                        seriesState.barYs[i] = shapeBounds.bottom - logValue * logYDiv;
                    }
                    for (int i = 0; i < seriesState.labelYs.length; i++) {
                        seriesState.labelYs[i] = shapeBounds.bottom - logValue * logYDiv;
                    }

                    for (int i = 0; i < seriesState.pointYs.length; i++) {
                        for (int j = 0; j < seriesState.pointYs[i].length; j++) {
                            // Example: base 10 and value 100 give 2 steps, so 200 px above the
                            // bottom with a 100 px step.
                            double logXDiv = Math.log10(allsrcValue[i][j]) / Math.log10(logBase) * logYDiv;
                            seriesState.pointYs[i][j] = shapeBounds.bottom - logXDiv;
                        }
                    }
                }

                break;
            // MaxMin mirrors the same mappings downward from the top edge.
            case MaxMin:
                if (logBase == null) {

                    double maximum = axisSeries.getRange(chartGroup.getLayout()).getMax();
                    double minimum = axisSeries.getRange(chartGroup.getLayout()).getMin();

                    xDev = (crossValue - minimum) / (maximum - minimum) * shapeBounds.height();
                    for (int i = 0; i < seriesState.barYs.length; i++) {
                        seriesState.barYs[i] = shapeBounds.top + xDev;
                    }
                    for (int i = 0; i < seriesState.labelYs.length; i++) {
                        seriesState.labelYs[i] = shapeBounds.top + xDev;
                    }

                    for (int i = 0; i < seriesState.pointYs.length; i++) {
                        for (int j = 0; j < seriesState.pointYs[i].length; j++) {
                            double pt = (allsrcValue[i][j] - minimum) / (maximum - minimum) * shapeBounds.height();
                            seriesState.pointYs[i][j] = pt + shapeBounds.top;
                        }
                    }
                } else {

                    double logYDiv = shapeBounds.height() / (scaleResult.getMajorTicks2().size() - 1);

                    double logValue = Math.log10(crossValue == 0 ? 1 : crossValue) / Math.log10(logBase);

                    for (int i = 0; i < seriesState.barYs.length; i++) {
                        seriesState.barYs[i] = shapeBounds.top + logValue * logYDiv;
                    }

                    for (int i = 0; i < seriesState.labelYs.length; i++) {
                        seriesState.labelYs[i] = shapeBounds.top + logValue * logYDiv;
                    }

                    for (int i = 0; i < seriesState.pointYs.length; i++) {
                        for (int j = 0; j < seriesState.pointYs[i].length; j++) {
                            double logXDiv = Math.log10(allsrcValue[i][j]) / Math.log10(logBase) * logYDiv;
                            seriesState.pointYs[i][j] = logXDiv + shapeBounds.top;
                        }
                    }
                }
                break;
        }

        //compute pointXs
        xDiv = xGap / 2;
        // Points sit at category centres. Example: left 50, slice 100 gives 100, 200, 300 for
        // MinMax, and 300, 200, 100 counted from right 350 for MaxMin, so the first category is on
        // the right.
        switch (labelAxis.getLegacyScale().getOrientation()) {
            case MinMax:
                for (int i = 0; i < seriesState.pointXs.length; i++) {
                    for (int j = 0; j < seriesState.pointXs[i].length; j++) {
                        seriesState.pointXs[i][j] = shapeBounds.left + xDiv + j * xGap;
                    }
                }
                break;
            case MaxMin:
                for (int i = 0; i < seriesState.pointXs.length; i++) {
                    for (int j = 0; j < seriesState.pointXs[i].length; j++) {
                        seriesState.pointXs[i][j] = shapeBounds.right - xDiv - j * xGap;
                    }
                }
                break;
        }

    }

    /**
     * Draws a horizontal line at every major tick height across the plot, and only when the value
     * axis' isReversed() is true. The paint is kept in the SeriesState.
     */
    public void drawMajorGridlines(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (shapeBounds == null || chartGroup.getSeriesList().size() == 0) {
            return;
        }
        if (!chartGroup.findSeriesOnAxes().isReversed()) {
            return;
        }
        ShapeProperties lineProperties = null;
        // The axis' own line properties are used only when they differ from the parser's defaults;
        // otherwise the chart type's quaternary color is used, and with neither no line is drawn.
        if (!chartGroup.findSeriesOnAxes().getLineProperty().equals(AttrValueParser.defaultShapeProps)) {
            lineProperties = chartGroup.findSeriesOnAxes().getNumberFormat();
        }
        if (lineProperties == null) {
            IntProperty colorProperty = chartGroup.getChartType();
            if (colorProperty != null) {
                lineProperties = new ColorVariant(colorProperty.getValue()).getQuaternaryColor().getShapeProperties(getSlide().getShape());
            }
        }

        if (lineProperties != null) {
            seriesState.yGridPaint = new Paint();
            applyLineStyle(seriesState.yGridPaint, lineProperties);
            for (int i = 0; i < seriesState.yTicks.length; i++) {
                Path linePath = createLinePath(shapeBounds.left, (float) seriesState.yTicks[i], shapeBounds.right, (float) seriesState.yTicks[i]);
                canvas.drawPath(linePath, seriesState.yGridPaint);
            }
        }
    }

    /**
     * Recomputes the whole layout in the same order as the constructor, reusing the existing
     * SeriesState objects, so arrays and paints from the last pass are replaced.
     */
    @Override
    public void updateMatrix() {
        super.updateMatrix();
        computeTextBounds();
        computeMatrix();
        initShapeBounds();

        // Only groups present now are recomputed.
        AxisGroup group = (AxisGroup) getShape();
        if (group.getPrimaryGroup() != null) {
            computeAxisTicks(group.getPrimaryGroup(), primarySeries);
            computeBarGeometry(group.getPrimaryGroup(), primarySeries);
        }

        if (group.getSecondaryGroup() != null) {
            computeAxisTicks(group.getSecondaryGroup(), secondarySeries);
            computeBarGeometry(group.getSecondaryGroup(), secondarySeries);
        }
    }

    /**
     * Draws horizontal minor gridlines at altYTicks, and only when the value axis' isDeleted() is
     * true; the style comes from its tick line, falling back to the tertiary color of the chart
     * type.
     */
    public void drawMinorGridlines(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (shapeBounds == null || chartGroup.getSeriesList().size() == 0) {
            return;
        }
        if (!chartGroup.findSeriesOnAxes().isDeleted()) {
            return;
        }
        ShapeProperties lineProperties = null;
        if (!chartGroup.findSeriesOnAxes().getTickLine().equals(AttrValueParser.defaultShapeProps)) {
            lineProperties = chartGroup.findSeriesOnAxes().getCategoryData();
        }
        if (lineProperties == null) {
            IntProperty colorProperty = chartGroup.getChartType();
            if (colorProperty != null) {
                lineProperties = new ColorVariant(colorProperty.getValue()).getTertiaryColor().getShapeProperties(getSlide().getShape());
            }
        }

        if (lineProperties != null) {
            seriesState.yMinorGridPaint = new Paint();
            applyLineStyle(seriesState.yMinorGridPaint, lineProperties);
            // The log base decides whether the every-fifth skip applies; on a log axis every minor
            // line is drawn.
            final Double logBase = ((ScaleResult) chartGroup.findSeriesOnAxes().getRange(chartGroup.getLayout())).getLogBase();
            for (int i = 0; i < seriesState.altYTicks.length; i++) {
                if (logBase == null) {
                    // every fifth minor line lies on a major one
                    if (i % 5 == 0) {
                        continue;
                    }
                    Path linePath = createLinePath(shapeBounds.left, (float) seriesState.altYTicks[i], shapeBounds.right, (float) seriesState.altYTicks[i]);
                    canvas.drawPath(linePath, seriesState.yMinorGridPaint);
                } else {
                    Path linePath = createLinePath(shapeBounds.left, (float) seriesState.altYTicks[i], shapeBounds.right, (float) seriesState.altYTicks[i]);
                    canvas.drawPath(linePath, seriesState.yMinorGridPaint);
                }
            }
        }
    }

    /**
     * Builds one stroke paint per legend entry exactly as drawSeriesPolylines does, so each sample
     * matches its series line, then places samples and labels inside labelBounds with the same
     * constants computeMatrix used to size it.
     */
    @Override
    public void drawLegend(Canvas canvas) {
        // With no legend box from computeMatrix nothing is drawn.
        if (labelBounds == null) {
            return;
        }
        IntProperty colorProperty = ((ChartShape) getShape()).getChartType();
        ColorVariant colorVariant = null;
        if (colorProperty != null) {
            colorVariant = new ColorVariant(colorProperty.getValue());
        }

        SeriesList seriesList = ((ChartShape) getShape()).getLayout();
        int maxSeriesIndex = seriesList.getMaxSeriesIndex();
        List seriesNodes = seriesList.getSeries();

        String[] labels = ((ChartShape) getShape()).getLayout().getFirstCategories();
        Paint[] paint = new Paint[labels.length];

        float TextLineHeight = 0.0f;
        float textWidth = 0.0f;

        ChartSeries series = null;
        FillStyle fill = null;
        ShapeProperties tLabelFormat = null;

        // TextLineHeight and textWidth are collected here but not used for placement below.
        for (int i = 0; i < labels.length; i++) {
            applyTextProperties(((ChartShape) getShape()).getPlotArea().getEntryFormat(i));

            TextLineHeight = TextLineHeight < getContext().getTextMeasurer().getLineSpacing() ? getContext().getTextMeasurer().getLineSpacing() : TextLineHeight;
            textWidth = textWidth < getContext().getTextMeasurer().measureString(labels[i]) ? getContext().getTextMeasurer().measureString(labels[i]) : textWidth;

            series = (ChartSeries) seriesNodes.get(i);
            int index = series.getSeriesIndex();
            fill = series.getFormat();
            paint[i] = new Paint();
            paint[i].setAntiAlias(true);
            paint[i].setStyle(Paint.Style.STROKE);

            // A series fill is applied with the plot size as its extent; without one, the chart
            // type's color variant supplies the format for this series index.
            if (fill != null) {
                FillPainter fillPainter = new FillPainter();
                ColorResolver textStyle = getTextStyle();
                fillPainter.applyFillStyle(paint[i], fill, textStyle, shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
            } else {
                if (colorVariant != null) {
                    FillPainter fillPainter = new FillPainter();
                    ColorResolver textStyle = getTextStyle();
                    fillPainter.applyFill(paint[i], colorVariant.getFormatAt(index, maxSeriesIndex), getSlide().getShape(), textStyle, shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
                }
            }

            // Stroke width comes from the series' label format alignment, or a fixed width index
            // with the color variant; with neither the Paint keeps its default width.
            tLabelFormat = series.getLabelFormat();
            if (tLabelFormat == null && colorVariant != null) {
                colorVariant.getTertiaryColorAt(index, maxSeriesIndex).getShapeProperties(getSlide().getShape());
                paint[i].setStrokeWidth(getContext().getWidthAtIndex(28448));
            } else if (tLabelFormat != null) {
                paint[i].setStrokeWidth(getContext().getWidthAtIndex(tLabelFormat.getAlignment()));
            }
        }

        // Bottom and Top lay entries out in a row; TopRight, Left and Right stack them in a
        // column.
        switch (((ChartShape) getShape()).getPlotArea().getPosition()) {
            case Bottom:
            case Top: {
                float paintWidth = 0.0f;
                for (int i = 0; i < labels.length; i++) {
                    applyTextProperties(((ChartShape) getShape()).getPlotArea().getEntryFormat(i));
                    // Entry i's sample starts after i + 1 gaps, i samples and the widths of the
                    // labels before it, and is 4.6% of the width long, centred vertically in the
                    // box.
                    drawLegendSample(canvas, i, labelBounds.left + getScaledWidth() * 0.03f * (i + 1) + getScaledWidth() * 0.046f * i + paintWidth, (labelBounds.top + labelBounds.bottom) / 2.0f, labelBounds.left + getScaledWidth() * 0.03f * (i + 1) + getScaledWidth() * 0.046f * (i + 1) + paintWidth, (labelBounds.top + labelBounds.bottom) / 2.0f, paint[i]);

                    // The label starts 6 px after its sample; its baseline is offset from the box
                    // middle by five thirds of getMaxAscent().
                    canvas.drawText(labels[i], labelBounds.left + getScaledWidth() * 0.03f * (i + 1) + getScaledWidth() * 0.046f * (i + 1) + paintWidth + 6.0f, (labelBounds.top + labelBounds.bottom) / 2.0f + getContext().getTextMeasurer().getMaxAscent() * 5.0f / 3.0f, getContext().getTextMeasurer().getPaint());

                    // The running label width moves the next entry right, matching the
                    // maxLabelWidth term in computeMatrix.
                    paintWidth += getContext().getTextMeasurer().measureString(labels[i]);
                }
                break;
            }
            case TopRight:
            case Left:
            case Right: {
                float paintWidth = 0.0f;
                for (int i = 0; i < labels.length; i++) {
                    // Entries start 6.25% of the height below the box top and step 12.5%, shifted
                    // by the summed stroke widths of earlier entries, with the sample 3 px from
                    // the left.
                    drawLegendSample(canvas, i, 3.0f + labelBounds.left, labelBounds.top + getScaledHeight() * 0.0625f + getScaledHeight() * 0.125f * i + paintWidth, getScaledWidth() * 0.046f + (labelBounds.left + 3.0f), labelBounds.top + getScaledHeight() * 0.0625f + getScaledHeight() * 0.125f * i + paintWidth, paint[i]);
                    paintWidth += paint[i].getStrokeWidth();


                    applyTextProperties(((ChartShape) getShape()).getPlotArea().getEntryFormat(i));

                    // The label starts 6 px plus the sample length from the left, below the sample
                    // line by half its stroke and five thirds of getMaxAscent().
                    canvas.drawText(labels[i], labelBounds.left + 6.0f + getScaledWidth() * 0.046f, labelBounds.top + getScaledHeight() * 0.0625f + getScaledHeight() * 0.125f * i + paintWidth + paint[i].getStrokeWidth() / 2.0f + getContext().getTextMeasurer().getMaxAscent() * 5.0f / 3.0f, getContext().getTextMeasurer().getPaint());

                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Draws legend entry i's sample, a line in the series' paint.
     */
    public void drawLegendSample(Canvas canvas, int i, float x1, float y1, float x2, float y2, Paint paint) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /**
     * Draws a vertical gridline at each category boundary, both plot edges included, and only when
     * the category axis' isReversed() is true; the style follows the same rules as the major
     * horizontal lines.
     */
    public void drawVerticalGridlines(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (shapeBounds == null) {
            return;
        }


        if (!chartGroup.findGroupsOnAxes().isReversed()) {
            return;
        }

        ShapeProperties lineProperties = null;
        if (!chartGroup.findGroupsOnAxes().getLineProperty().equals(AttrValueParser.defaultShapeProps)) {
            lineProperties = chartGroup.findGroupsOnAxes().getNumberFormat();
        }
        if (lineProperties == null) {
            IntProperty colorProperty = chartGroup.getChartType();
            if (colorProperty != null) {
                lineProperties = new ColorVariant(colorProperty.getValue()).getQuaternaryColor().getShapeProperties(getSlide().getShape());
            }
        }

        if (lineProperties != null) {
            seriesState.xGridPaint = new Paint();
            applyLineStyle(seriesState.xGridPaint, lineProperties);
            for (int i = 0; i < seriesState.barXs.length; i++) {
                Path linePath = createLinePath((float) seriesState.barXs[i], shapeBounds.bottom, (float) seriesState.barXs[i], shapeBounds.top);
                canvas.drawPath(linePath, seriesState.xGridPaint);
            }
        }

    }

    /**
     * Draws vertical lines at every half-category point, boundaries and centres alike, and only
     * when the category axis' isDeleted() is true.
     */
    public void drawAltVerticalGridlines(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (shapeBounds == null) {
            return;
        }
        if (!chartGroup.findGroupsOnAxes().isDeleted()) {
            return;
        }
        ShapeProperties lineProperties = null;
        if (!chartGroup.findGroupsOnAxes().getTickLine().equals(AttrValueParser.defaultShapeProps)) {
            lineProperties = chartGroup.findGroupsOnAxes().getCategoryData();
        }
        if (lineProperties == null) {
            IntProperty colorProperty = chartGroup.getChartType();
            if (colorProperty != null) {
                lineProperties = new ColorVariant(colorProperty.getValue()).getTertiaryColor().getShapeProperties(getSlide().getShape());
            }
        }

        if (lineProperties != null) {
            seriesState.xAltGridPaint = new Paint();
            applyLineStyle(seriesState.xAltGridPaint, lineProperties);
            // Example: 3 categories over left 50 and width 300 give lines at 50, 100, 150, 200,
            // 250 and 300; the right edge at 350 is not drawn here.
            for (int i = 0; i < seriesState.labelXs.length; i++) {
                Path linePath = createLinePath((float) seriesState.labelXs[i], shapeBounds.bottom, (float) seriesState.labelXs[i], shapeBounds.top);
                canvas.drawPath(linePath, seriesState.xAltGridPaint);
            }
        }

    }

    /**
     * Draws each series as one connected path through its points in category order. These are
     * drawn last in draw so they lie above every gridline.
     */
    public void drawSeriesPolylines(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (shapeBounds == null) {
            return;
        }
        Paint[] paint = new Paint[seriesState.seriesCount];

        IntProperty colorProperty = chartGroup.getChartType();
        ColorVariant colorVariant = null;
        if (colorProperty != null) {
            colorVariant = new ColorVariant(colorProperty.getValue());
        }

        SeriesList seriesList = chartGroup.getLayout();
        int maxSeriesIndex = seriesList.getMaxSeriesIndex();
        List seriesNodes = seriesList.getSeries();

        ChartSeries series = null;
        FillStyle fill = null;
        ShapeProperties tLabelFormat = null;

        // Same paint rules as drawLegend, so each line matches its legend sample in color and
        // width.
        for (int i = 0; i < seriesNodes.size(); i++) {
            series = (ChartSeries) seriesNodes.get(i);
            int index = series.getSeriesIndex();
            fill = series.getFormat();
            paint[i] = new Paint();
            paint[i].setAntiAlias(true);
            paint[i].setStyle(Paint.Style.STROKE);

            if (fill != null) {
                FillPainter fillPainter = new FillPainter();
                ColorResolver textStyle = getTextStyle();
                fillPainter.applyFillStyle(paint[i], fill, textStyle, shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
            } else {
                if (colorVariant != null) {
                    FillPainter fillPainter = new FillPainter();
                    ColorResolver textStyle = getTextStyle();
                    fillPainter.applyFill(paint[i], colorVariant.getFormatAt(index, maxSeriesIndex), getSlide().getShape(), textStyle, shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
                }
            }

            tLabelFormat = series.getLabelFormat();
            if (tLabelFormat == null && colorVariant != null) {
                colorVariant.getTertiaryColorAt(index, maxSeriesIndex).getShapeProperties(getSlide().getShape());
                paint[i].setStrokeWidth(getContext().getWidthAtIndex(28448));
            } else if (tLabelFormat != null) {
                paint[i].setStrokeWidth(getContext().getWidthAtIndex(tLabelFormat.getAlignment()));
            }
        }


        // Each path moves to the first point and joins the following ones with straight segments,
        // up to labelCount points.
        Path[] pointPath = new Path[seriesState.seriesCount];
        for (int i = 0; i < seriesState.seriesCount; i++) {
            pointPath[i] = new Path();
            for (int j = 0; j < seriesState.labelCount; j++) {
                if (j == 0) {
                    pointPath[i].moveTo((float) seriesState.pointXs[i][j], (float) seriesState.pointYs[i][j]);
                } else {
                    pointPath[i].lineTo((float) seriesState.pointXs[i][j], (float) seriesState.pointYs[i][j]);
                }
            }
            canvas.drawPath(pointPath[i], paint[i]);
        }
    }

    /**
     * Writes each major tick's value next to its mark on the value axis. It returns early when the
     * value axis is missing or its labels are set to None.
     */
    public void drawValueLabels(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (shapeBounds == null || chartGroup.getSeriesList().size() == 0 || chartGroup.findSeriesOnAxes() == null || chartGroup.findSeriesOnAxes().getLabelPosition() == LabelPosition.None) {
            return;
        }

        applyTextProperties(chartGroup.findSeriesOnAxes().getLayout());
        AxisSeries axisSeries = chartGroup.findSeriesOnAxes();

        // A MaxMin category axis puts the value axis on the right, so the direction flips and the
        // text moves to the right-hand side.
        int direction = 1;
        switch (chartGroup.findGroupsOnAxes().getLegacyScale().getOrientation()) {
            case MaxMin:
                direction = -1;
                break;
            case MinMax:
                break;
        }

        final ScaleResult scaleResult = ((ScaleResult) axisSeries.getRange(chartGroup.getLayout()));
        List<Double> tickList = scaleResult.getMajorTicks2();
        final int offset = 10;
        // Example: tick at x 100 with a 30 px label gives x 60 when direction is 1, so the text
        // ends 10 px before the axis. The baseline sits a quarter line below the tick, and
        // formatting matches measureValueAxisWidth.
        for (int i = 0; i < tickList.size(); i++) {
            double tickDouble = tickList.get(i);
            float tickLabelWidth = 0f;
            float tickLabelHeight = 0f;
            int tickInt = (int) tickDouble;
            if (tickDouble == tickInt) {
                tickLabelWidth = getContext().getTextMeasurer().measureString(String.valueOf(tickInt));
                tickLabelHeight = getContext().getTextMeasurer().getLineSpacing();
                canvas.drawText(String.valueOf(tickInt), (float) (seriesState.xTicks[i] - direction * tickLabelWidth - direction * offset), tickLabelHeight / 4 + (float) seriesState.yTicks[i], getContext().getTextMeasurer().getPaint());
            } else {
                BigDecimal bigTick = BigDecimal.valueOf(tickDouble);
                tickLabelWidth = getContext().getTextMeasurer().measureString(bigTick.setScale(3, RoundingMode.DOWN).toString());
                tickLabelHeight = getContext().getTextMeasurer().getLineSpacing();
                canvas.drawText(bigTick.setScale(3, RoundingMode.DOWN).toString(), (float) (seriesState.xTicks[i] - direction * tickLabelWidth - direction * offset), tickLabelHeight / 4 + (float) seriesState.yTicks[i], getContext().getTextMeasurer().getPaint());
            }
        }
    }

    /**
     * Writes each category label centred in its slice, one line below the category axis line or
     * above it when the value axis is MaxMin.
     */
    public void drawCategoryLabels(AxisGroup chartGroup, Canvas canvas, SeriesState seriesState) {
        if (shapeBounds == null || chartGroup.findGroupsOnAxes() == null || chartGroup.findGroupsOnAxes().getLabelPosition() == LabelPosition.None) {
            return;
        }
        applyTextProperties(chartGroup.findGroupsOnAxes().getLayout());

        String[] labels = chartGroup.getLayout().getLongestLabels();
        // Each label is centered in its category slice, starting at barXs[i].
        double gap = (shapeBounds.right - shapeBounds.left) / labels.length;
        // MaxMin sets -1 and then reaches the break shared with MinMax, so the baseline goes one
        // line above barYs.
        int direction = 1;
        switch (chartGroup.findSeriesOnAxes().getLegacyScale().getOrientation()) {
            case MaxMin:
                direction = -1;
            case MinMax:
                break;
        }

        switch (chartGroup.findGroupsOnAxes().getLegacyScale().getOrientation()) {

            case MinMax:
                for (int i = 0; i < labels.length; i++) {
                    if (labels[i] == null) continue;
                    float labelsWidth = getContext().getTextMeasurer().measureString(labels[i]);
                    float labelsHeight = getContext().getTextMeasurer().getLineSpacing();
                    // Example: slice 100, label 40 px, boundary 50 gives x 80, so the text spans
                    // 80 to 120 inside the slice 50 to 150.
                    canvas.drawText(labels[i], (float) ((gap - labelsWidth) / 2 + seriesState.barXs[i]), labelsHeight * direction + (float) seriesState.barYs[i], getContext().getTextMeasurer().getPaint());
                }
                break;
            case MaxMin:
                for (int i = 0; i < labels.length; i++) {
                    if (labels[i] == null) continue;
                    float labelsWidth = getContext().getTextMeasurer().measureString(labels[i]);
                    float labelsHeight = getContext().getTextMeasurer().getLineSpacing();
                    // Reversed categories use the slices from the right: with 3 labels, label 0
                    // goes in slice 2, matching the mirrored pointXs.
                    canvas.drawText(labels[i], (float) ((gap - labelsWidth) / 2 + seriesState.barXs[labels.length - i - 1]), labelsHeight * direction + (float) seriesState.barYs[i], getContext().getTextMeasurer().getPaint());
                }
                break;
        }
    }

}
