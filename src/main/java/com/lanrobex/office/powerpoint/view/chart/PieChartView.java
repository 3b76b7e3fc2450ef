/*
 * Draws a pie chart whose secondary group of values is folded into a final slice, together with
 * its legend, from the first series of the chart layout. rebuildGraphics splits the values by the
 * mode from getLabelPosition and builds one path per first-pie slice. It then builds bar or
 * second-pie paths for the secondary values and a paint for every path, all sized from
 * shapeBounds. The order list maps slice and bar positions back to original value indices, so
 * per-slice styles and scheme colours follow the right values. The constructor and updateMatrix
 * recompute text bounds, matrix and shape bounds before rebuilding.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.chart.axis.ColorVariant;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.view.LegendView;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie view that folds a secondary group of values into one final slice and draws that group as a
 * stacked bar or a second pie beside the pie.
 */
public class PieChartView extends LegendView {
    /**
     * Parallel to slicePaints, one entry per first-pie slice; the last entry is the folded slice.
     */
    private Path[] slicePaths;
    private Paint[] slicePaints;
    /**
     * Parallel to barPaints, one entry per secondary value.
     */
    private Path[] barPaths;
    private Paint[] barPaints;
    /**
     * One paint per category, indexed like the category labels in drawLegend.
     */
    private Paint[] legendPaints;
    /**
     * Connector lines between the two pies; assigned only in the Pie case of createBarPaths.
     */
    private Path linePath;
    private Paint linePaint;
    /**
     * First-pie slice values; the final entry is the sum of otherValues.
     */
    private double[] sliceValues;
    /**
     * Secondary group in the order its bar segments or second-pie slices are drawn.
     */
    private double[] otherValues;
    // Original index of each first-pie slice, then of each secondary value, then values.length;
    // the folded slice's position holds the first secondary index.
    private List<Integer> order;

    public PieChartView(FontProvider fontProvider, ShapeBase data, ChartShape element, ShapeRenderer shapeRenderer) {
        super(fontProvider, data, element, shapeRenderer);
        // The order matters: rebuildGraphics reads shapeBounds, so bounds must be set first.
        computeTextBounds();
        computeMatrix();
        initShapeBounds();
        rebuildGraphics();
    }
    
    @Override
    public void initShapeBounds() {
        ChartShape chart = (ChartShape) getShape();
        if (chart.getTextBody() != null) {
            // With a text body the parent lays out the bounds; otherwise the plot is placed beside
            // the legend.
            super.initShapeBounds();
        } else {
            initPlotBesideLegend();
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawLegend(canvas);
        drawText(canvas);
        // drawShapeBounds is overridden to paint slices and bars, so the chart lands over the
        // legend and text.
        drawShapeBounds(canvas);
    }
    
    @Override
    public void computeMatrix() {
        ChartShape chart = (ChartShape) getShape();
        // A plot area without a text format gets legend bounds; every other case uses the parent
        // matrix.
        if (chart.getPlotArea() != null && chart.getPlotArea().getTextFormat() == null)
            computeLegendBounds();
        else
            super.computeMatrix();
    }
    
    @Override
    public void updateMatrix() {
        // Every geometry-derived path and paint is rebuilt after the parent matrix changes, in the
        // constructor's order.
        super.updateMatrix();
        computeTextBounds();
        computeMatrix();
        initShapeBounds();
        rebuildGraphics();
    }
    
    @Override
    public void drawShapeBounds(Canvas canvas) {
        drawSlices(canvas);
        drawBars(canvas);
    }

    private float sweepAngle(double value, double total) {
        // Value as a share of 360 degrees, for example 1 of a total of 4 gives 90.
        return (float) (value / total * 360);
    }
    
    // Rotation that brings the middle of the last of the first n slices to angle 0.
    private float computeStartAngle(double[] sliceValues, double total, int firstn) {
        // Example: values 2, 1, 1 with total 4 sweep 180, 90 and 90 from 270. The middles are 0,
        // 135 and 225, so the result is 360 - 225 = 135. Rotating clockwise by 135 moves 225 to 0.
        float startAngle, sweepAngle, offsetAngle, ret;
        startAngle = 270;
        offsetAngle = 0;
        for (int i = 0; i < firstn; i++) {
            sweepAngle = sweepAngle(sliceValues[i], total);
            offsetAngle = (startAngle + sweepAngle / 2) % 360;
            startAngle = (startAngle + sweepAngle) % 360;
        }
        ret = 360 - offsetAngle;
        return ret;
    }
    
    private Matrix buildSliceMatrix(float angle, float offsetWidth, float scale,
            float rotation, float pivotX, float pivotY) {
        // The scale uses the pivot as its centre. The translation then pushes the slice outward
        // along its mid angle, and the final rotation about the same pivot turns the pushed slice
        // with the rest of the pie. Example: a mid angle of 0 with offsetWidth 10 shifts by (10,
        // 0) before the rotation.
        Matrix matrix = new Matrix();
        float offsetX, offsetY;
        float[] offset;
        offset = polarOffset(angle, offsetWidth);
        offsetX = offset[0];
        offsetY = offset[1];
        matrix.setScale(scale, scale, pivotX, pivotY);
        matrix.postTranslate(offsetX, offsetY);
        matrix.postRotate(rotation, pivotX, pivotY);
        return matrix;
    }

    // The last q values form the secondary group and are summed into the final slice.
    private void splitByCount(double[] values, double q) {
        // The cast truncates q, for example 2.7 gives 2. With values 5, 3, 1, 1 and q = 2 this
        // gives sliceValues 5, 3, 2, otherValues 1, 1 and order 0 to 4. With q = 0 the final slice
        // sums nothing and is 0.
        sliceValues = new double[values.length - (int) q + 1];
        otherValues = new double[(int) q];
        for (int i = 0; i < sliceValues.length; i++) {
            if (i < sliceValues.length - 1) {
                sliceValues[i] = values[i];
            } else {
                double s = 0;
                for (int j = i; j < values.length; j++) {
                    s += values[j];
                }
                sliceValues[i] = s;
            }
        }
        for (int i = 0; i < otherValues.length; i++) {
            otherValues[i] = values[values.length - otherValues.length + i];
        }
        order = new ArrayList<Integer>();
        // Position k of order is value k here because the secondary group already sits at the end
        // of values.
        for (int i = 0; i <= values.length; i++) {
            order.add(i);
        }
    }

    // Values below q form the secondary group and are summed into the final slice.
    private void splitByThreshold(double q, double[] values) {
        List<Integer> less = new ArrayList<Integer>();
        List<Integer> more = new ArrayList<Integer>();
        // Example: values 5, 3, 1, 1 with q = 2 give more = 0, 1, less = 2, 3 and o = 2. Both
        // groups keep their original relative order.
        float o = 0;
        for (int i = 0; i < values.length; i++) {
            // A value equal to q stays in the first pie.
            if (values[i] >= q) {
                more.add(i);
            } else {
                less.add(i);
                o += values[i];
            }
        }
        sliceValues = new double[more.size() + 1];
        otherValues = new double[less.size()];
        for (int i = 0; i < sliceValues.length; i++) {
            if (i < sliceValues.length - 1) {
                sliceValues[i] = values[more.get(i)];
            } else {
                sliceValues[i] = o;
            }
        }
        for (int i = 0; i < otherValues.length; i++) {
            otherValues[i] = values[less.get(i)];
        }
        // The positions of the first-pie values come first, then those of the secondary values, so
        // the folded slice's position holds less.get(0).
        order = new ArrayList<Integer>(more);
        order.addAll(less);
        order.add(values.length);
    }

    // Values at the given indices form the secondary group and are summed into the final slice.
    private void splitByIndices(double[] values, double q, List indices) {
        // Here less collects values not listed in indices and more the listed ones, which form the
        // secondary group.
        List<Integer> less = new ArrayList<Integer>();
        List<Integer> more = new ArrayList<Integer>();
        double o = 0;
        for (int i = 0; i < values.length; i++) {
            // contains boxes i as an Integer, so only Integer elements in indices can match.
            if (!indices.contains(i)) {
                less.add(i);
            } else {
                more.add(i);
                o += values[i];
            }
        }
        sliceValues = new double[less.size() + 1];
        otherValues = new double[more.size()];
        for (int i = 0; i < sliceValues.length; i++) {
            if (i < sliceValues.length - 1) {
                sliceValues[i] = values[less.get(i)];
            } else {
                sliceValues[i] = o;
            }
        }
        for (int i = 0; i < otherValues.length; i++) {
            otherValues[i] = values[more.get(i)];
        }
        // The folded slice's position holds the first listed index, the same layout as the other
        // splits.
        order = new ArrayList<Integer>(less);
        order.addAll(more);
        order.add(values.length);
    }

    // The threshold is q percent of the total.
    private void splitByPercentage(double[] values, double q) {
        double o = 0, t;
        for (int i = 0; i < values.length; i++) {
            o += values[i];
        }
        // Example: values summing to 10 with q = 20 give threshold 2, then the same split as
        // splitByThreshold.
        t = q / 100 * o;
        splitByThreshold(t, values);
    }
    
    private Paint[] createLegendPaints() {
        ShapeProps props;
        List<ShapeProps> slices = getChartData().getSlices();
        // The paint count follows the category labels, not the values, so drawLegend can index it
        // by label.
        Paint[] paints = new Paint[getChartData().getCategories().length];
        IntProperty v = ((ChartShape) getShape()).getChartType();
        ColorScheme cv = null;
        if (v != null) {
            // Without a chart type no scheme exists, and an unstyled entry keeps a plain Paint.
            cv = new ColorVariant(v.getValue());
        }
        FillStyle style;
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setAntiAlias(true);
            style = null;
            if (slices != null) {
                // A slice's own fill style takes precedence over the scheme colour for that
                // category.
                props = getChartData().findSlice(i);
                if (props != null) {
                    style = props.getGeometry();
                }
            }
            FillPainter painter = new FillPainter();
            ColorResolver colorResolver = getTextStyle();
            if (style != null) {
                // Fill sizing uses shapeBounds, which initShapeBounds must already have set.
                painter.applyFillStyle(paints[i], style, colorResolver, shapeBounds.width(), shapeBounds.height(), 
                        getSlide().getContext(), getContext());
            } else if (cv != null) {
                painter.applyFill(paints[i], cv.getFormatAt(i, paints.length),
                        getSlide().getShape(), colorResolver, shapeBounds.width(),
                        shapeBounds.height(), getSlide().getContext(), getContext());
            }
        }
        return paints;
    }

    private Path[] createPiePaths() {
        PieChartData data = getChartData();
        Path[] shapes = null;
        Path first;
        float sweepAngle, offsetAngle, startAngle;
        int explosion = data.getExplosion();
        PieChartGroup pieChartObject = (PieChartGroup) getShape();
        int sb = pieChartObject.getSeriesSpacing();
        int ir = pieChartObject.getHoleSize();
        // Radius of the first pie. The bounds width is shared by two radii, a gap of sb percent of
        // a radius and a second pie of diameter 2 * ir percent of a radius. Example: width 400, sb
        // 100 and ir 50 give 400 / 4 = 100.
        float chartWidth = shapeBounds.width() / (2 + sb / 100.0f + ir / 100.0f * 2);
        // Despite its name, this is the vertical centre of the bounds.
        float chartHeight = (shapeBounds.top + shapeBounds.bottom) / 2;
        // chartLeft is the pie centre x; rect spans one radius either side of it.
        float chartLeft = shapeBounds.left + chartWidth;
        float chartRight = chartLeft + chartWidth;
        float chartTop = chartHeight - chartWidth;
        float chartBottom = chartHeight + chartWidth;
        RectF rect = new RectF(chartLeft - chartWidth, chartTop, chartRight, chartBottom);
        Matrix matrix;
        // The value from getFirstSliceAngle serves as the split parameter for every mode below.
        double q = pieChartObject.getFirstSliceAngle();
        double[] values = data.getValues();
        double total = 0;
        for (int i = 0; i < values.length; i++) {
            total += values[i];
        }
        float[] point = new float[2];
        // Each mode fills sliceValues, otherValues and order. A mode outside these cases leaves
        // the fields from an earlier build.
        switch (pieChartObject.getLabelPosition()) {
        case Auto:
        case Position:
            splitByCount(values, q);
            break;
        case Value:
            splitByThreshold(q, values);
            break;
        case Custom:
            splitByIndices(values, q, pieChartObject.getExplosionValues());
            break;
        case Percentage:
            splitByPercentage(values, q);
            break;
        }
        shapes = new Path[sliceValues.length];
        // total is the sum of the original values, which equals the sum of sliceValues for all
        // four splits.
        startAngle = computeStartAngle(sliceValues, total, shapes.length);
        offsetAngle = 0;
        for (int j = 0; j < shapes.length; j++) {
            shapes[j] = new Path();
            sweepAngle = sweepAngle(sliceValues[j], total);
            // Every slice starts from the top at 270. Later slices start at the point and angle
            // left by the previous iteration, so edges meet.
            if (j == 0) {
                shapes[j].moveTo(chartLeft, chartHeight);
                point = polarPoint(chartLeft, chartHeight, chartWidth, (float) 270);
                offsetAngle = 270;
                shapes[j].lineTo(point[0], point[1]);
                shapes[j].arcTo(rect, offsetAngle, sweepAngle);
                shapes[j].lineTo(chartLeft, chartHeight);
            } else {
                shapes[j].moveTo(chartLeft, chartHeight);
                shapes[j].lineTo(point[0], point[1]);
                shapes[j].arcTo(rect, offsetAngle, sweepAngle);
                shapes[j].lineTo(chartLeft, chartHeight);
            }
            first = shapes[j];
            // order maps this position to the original value index used for per-slice properties.
            ShapeProps slice = data.findSlice(order.get(j));
            float offsetWidth;
            if (slice != null)
                offsetWidth = (float) slice.getOpacity() / 100 * chartWidth;
            else
                offsetWidth = (float) explosion / 100 * chartWidth;
            matrix = buildSliceMatrix((sweepAngle / 2 + offsetAngle) % 360, 
                    offsetWidth, 1 - explosion / 100.0f, 
                    startAngle, chartLeft, chartHeight);
            first.transform(matrix);
            offsetAngle = (offsetAngle + sweepAngle) % 360;
            // The next slice's straight edge starts at this point on the circle.
            point = polarPoint(chartLeft, chartHeight, chartWidth, offsetAngle);
        }
        return shapes;
    }
    
    private Path[] createBarPaths() {
        Path[] paths = new Path[otherValues.length];
        // ele is the sum of the secondary group, the denominator of every bar height and
        // second-pie sweep.
        float ele = 0;
        for (int i = 0; i < otherValues.length; i++) {
            ele += otherValues[i];
        }
        PieChartGroup pieChartObject = (PieChartGroup) getShape();
        int sb = pieChartObject.getSeriesSpacing();
        int ir = pieChartObject.getHoleSize();
        float smallBase = getScaledWidth() / (2 + sb / 100.0f + ir / 100.0f * 2);
        switch (pieChartObject.getChartType2()) {
        case Bar:
            // Example: smallBase 100 and ir 50 give w = 50. The stack is then 25 wide, flush with
            // the right edge, and 50 tall, centred vertically.
            float w = smallBase * (ir / 100.0f);
            float x0 = shapeBounds.right - w / 2;
            float y0 = (shapeBounds.height() - w) / 2 + shapeBounds.top;
            float x1 = shapeBounds.right;
            float y1 = y0;
            float h;
            for (int i = 0; i < paths.length; i++) {
                // Segments stack downward; each height is the value's share of w, so the stack
                // ends at y0 + w.
                h = (float) (otherValues[i] / ele * w);
                paths[i] = new Path();
                paths[i].moveTo(x0, y1);
                paths[i].lineTo(x1, y1);
                paths[i].lineTo(x1, y1 + h);
                paths[i].lineTo(x0, y1 + h);
                paths[i].close();
                y1 += h;
            }
            break;
        case Pie:
            // The second pie, its radius the hole-size percent of the first pie's, ends at the
            // right of the bounds; the lines run from the ends of the first pie's final slice,
            // centred at angle 0, to the second pie's top and bottom.
            float r = shapeBounds.width() / (2 + sb / 100.0f + ir / 100.0f * 2);
            float r2 = r * ir / 100.0f;
            // Example: r 100 and ir 50 give r2 = 50, so the second pie's centre sits 50 inside the
            // right edge.
            float cx = shapeBounds.right - r2;
            float cy = (shapeBounds.top + shapeBounds.bottom) / 2;
            RectF oval = new RectF(cx - r2, cy - r2, cx + r2, cy + r2);
            float angle = 270;
            for (int i = 0; i < paths.length; i++) {
                paths[i] = new Path();
                paths[i].moveTo(cx, cy);
                paths[i].arcTo(oval, angle, sweepAngle(otherValues[i], ele));
                paths[i].close();
                angle = (angle + sweepAngle(otherValues[i], ele)) % 360;
            }
            double total = 0;
            for (int i = 0; i < sliceValues.length; i++) {
                total += sliceValues[i];
            }
            // Example: a folded slice sweeping 90 degrees gives ends at 315 and 45 on the first
            // pie. computeStartAngle centres that slice on angle 0.
            float[] top = polarPoint(shapeBounds.left + r, cy, r, 360 - sweepAngle(ele, total) / 2);
            float[] bottom = polarPoint(shapeBounds.left + r, cy, r, sweepAngle(ele, total) / 2);
            linePath = createLinePath(top[0], top[1], cx, cy - r2);
            linePath.addPath(createLinePath(bottom[0], bottom[1], cx, cy + r2));
            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
            break;
        default:
            break;
        }
        return paths;
    }
    
    private Paint[] createBarPaints() {
        ShapeProps props;
        List<ShapeProps> slices = getChartData().getSlices();
        // The count follows barPaths, so createBarPaths must run first.
        Paint[] paints = new Paint[barPaths.length];
        IntProperty v = ((ChartShape) getShape()).getChartType();
        ColorScheme cv = null;
        int count = getChartData().getValues().length;
        if (v != null) {
            cv = new ColorVariant(v.getValue());
        }
        FillStyle style;
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setAntiAlias(true);
            style = null;
            if (slices != null) {
                // Position slicePaints.length - 1 holds the first secondary index, so bar i reads
                // order at that position plus i. With three slices, bar 0 uses order[2].
                // slicePaints must be built before this call.
                props = getChartData().findSlice(order.get(slicePaints.length + i - 1));
                if (props != null) {
                    style = props.getGeometry();
                }
            }
            FillPainter painter = new FillPainter();
            ColorResolver colorResolver = getTextStyle();
            if (style != null) {
                painter.applyFillStyle(paints[i], style, colorResolver,
                        shapeBounds.width(), shapeBounds.height(), getSlide()
                                .getContext(), getContext());
            } else if (cv != null) {
                painter.applyFill(paints[i],
                        cv.getFormatAt(order.get(slicePaints.length + i - 1), count),
                        getSlide().getShape(), colorResolver, shapeBounds.width(),
                        shapeBounds.height(), getSlide().getContext(), getContext());
            }
        }
        return paints;
    }
    
    private Paint[] createSlicePaints() {
        ShapeProps props;
        List<ShapeProps> slices = getChartData().getSlices();
        Paint[] paints = new Paint[slicePaths.length];
        IntProperty v = ((ChartShape) getShape()).getChartType();
        ColorScheme cv = null;
        int count = getChartData().getValues().length;
        if (v != null) {
            cv = new ColorVariant(v.getValue());
        }
        FillStyle style;
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setAntiAlias(true);
            style = null;
            if (slices != null) {
                // For the folded slice this looks up the first secondary value's properties.
                props = getChartData().findSlice(order.get(i));
                if (props != null) {
                    style = props.getGeometry();
                }
            }
            FillPainter painter = new FillPainter();
            ColorResolver colorResolver = getTextStyle();
            if (style != null) {
                painter.applyFillStyle(paints[i], style, colorResolver,
                        shapeBounds.width(), shapeBounds.height(), getSlide()
                                .getContext(), getContext());
            } else if (cv != null) {
                if (i == paints.length - 1) {
                    // Without a slice style, the folded slice takes the scheme format at count,
                    // one past the last value index.
                    painter.applyFill(paints[i],
                            cv.getFormatAt(count, count), getSlide().getShape(),
                            colorResolver, shapeBounds.width(),
                            shapeBounds.height(), getSlide().getContext(), getContext());
                } else {
                    painter.applyFill(paints[i],
                            cv.getFormatAt(order.get(i), getChartData().getValues().length),
                            getSlide().getShape(), colorResolver, shapeBounds.width(),
                            shapeBounds.height(), getSlide().getContext(), getContext());
                }
            }
        }
        return paints;
    }
    
    public void drawSlices(Canvas canvas) {
        if (shapeBounds != null) {
            // Drawn in the order the slices were built, from the top clockwise before rotation.
            for (int i = 0; i < slicePaths.length; i++) {
                canvas.drawPath(slicePaths[i], slicePaints[i]);
            }
        }
    }
    
    public void drawBars(Canvas canvas) {
        if (shapeBounds != null) {
            for (int i = 0; i < barPaths.length; i++) {
                canvas.drawPath(barPaths[i], barPaints[i]);
            }
            // linePath is set only by the Pie case of createBarPaths.
            if (linePath != null) {
                canvas.drawPath(linePath, linePaint);
            }
        }
    }
    
    @Override
    public void drawLegend(Canvas canvas) {
        if (labelBounds != null) {
            String[] labels = getChartData().getCategories();
            float legendWidth = 0;
            float legendHeight = 0;
            float offset = 0;
            // legendHeight becomes the largest line spacing over all entries after each entry's
            // text properties are applied.
            for (int i = 0; i < labels.length; i++) {
               applyTextProperties(((ChartShape) getShape()).getPlotArea().getEntryFormat(i));
               if (legendHeight < getContext().getTextMeasurer().getLineSpacing()) 
                   legendHeight = getContext().getTextMeasurer().getLineSpacing();
               if (legendWidth < getContext().getTextMeasurer().measureText(labels[i])) {
                   legendWidth = getContext().getTextMeasurer().measureText(labels[i]);
               }
            }
            // Each legend square's side is half that line spacing.
            float squareWidth = legendHeight * .5f;
            switch (((ChartShape) getShape()).getPlotArea().getPosition()) {
            case Bottom:
            case Top:
                for (int i = 0; i < labels.length; i++) {
                    applyTextProperties(((ChartShape) getShape()).getPlotArea().getEntryFormat(i));
                    // Entries run left to right. Entry i starts after i + 1 margins of 3.8% of the
                    // width, i gaps of 2%, the measured widths of earlier labels and i squares.
                    canvas.drawRect(createSquareRect(labelBounds.left + getScaledWidth() * 0.038f * (i + 1) + getScaledWidth() * 0.02f * i + offset + i * squareWidth, 
                            labelBounds.top + getScaledHeight() * 0.03f, squareWidth), legendPaints[i]);
                    canvas.drawText(labels[i], labelBounds.left + getScaledWidth() * 0.038f * (i + 1) + 
                            getScaledWidth() * 0.02f * i + offset + (i + 1) * squareWidth + getScaledWidth() * 0.02f, 
                            labelBounds.top + getScaledHeight() * 0.03f + squareWidth / 2 + getContext().getTextMeasurer().getNormalDescent() * 5.f / 3, 
                            getContext().getTextMeasurer().getPaint());
                    // The width is measured with entry i's text properties, which are still
                    // applied here.
                    offset += getContext().getTextMeasurer().measureText(labels[i]);
                }
                break;
            case Left:
            case Right:
            case TopRight:
                for (int i = 0; i < labels.length; i++) {
                    // Entries stack downward from 4% of the height, each row 12% of the scaled
                    // height below the last.
                    canvas.drawRect(createSquareRect(labelBounds.left + getScaledWidth() * 0.02f, 
                            labelBounds.top + getScaledHeight() * 0.04f + getScaledHeight() * 0.12f * i, squareWidth), 
                            legendPaints[i]);
                    applyTextProperties(((ChartShape) getShape()).getPlotArea().getEntryFormat(i));
                    canvas.drawText(labels[i], labelBounds.left + squareWidth + getScaledWidth() * 0.02f * 2, 
                            labelBounds.top + getScaledHeight() * 0.04f + getScaledHeight() * 0.12f * i + squareWidth / 2 + 
                            getContext().getTextMeasurer().getNormalDescent() * 5.f / 3, getContext().getTextMeasurer().getPaint());
                }
                break;
            }
        }
    }
    
    public void rebuildGraphics() {
        // The order matters: bar paths need otherValues from createPiePaths, and bar paints need
        // slicePaints and barPaths.
        legendPaints = createLegendPaints();
        slicePaths = createPiePaths();
        slicePaints = createSlicePaints();
        barPaths = createBarPaths();
        barPaints = createBarPaints();
    }
    
    private float[] polarOffset(float startAngle, float offsetWidth) {
        float[] point = new float[2];
        // The same result as (offsetWidth cos a, offsetWidth sin a) in y-down screen coordinates,
        // with angles clockwise from the positive x axis. Angles outside 0 to 360 give (0, 0).
        if (0 <= startAngle && startAngle < 90) {
            point[0] = (float) (offsetWidth * Math.cos(Math.toRadians(startAngle)));
            point[1] = (float) (offsetWidth * Math.sin(Math.toRadians(startAngle)));
        } else if (90 <= startAngle && startAngle < 180) {
            point[0] = -(float) (offsetWidth * Math.cos(Math.toRadians(180 - startAngle)));
            point[1] = (float) (offsetWidth * Math.sin(Math.toRadians(180 - startAngle)));
        } else if (180 <= startAngle && startAngle < 270) {
            point[0] = -(float) (offsetWidth * Math.cos(Math.toRadians(startAngle - 180)));
            point[1] = -(float) (offsetWidth * Math.sin(Math.toRadians(startAngle - 180)));
        } else if (270 <= startAngle && startAngle <= 360) {
            point[0] = (float) (offsetWidth * Math.cos(Math.toRadians(360 - startAngle)));
            point[1] = -(float) (offsetWidth * Math.sin(Math.toRadians(360 - startAngle)));
        }
        return point;
    }

    private float[] polarPoint(float chartLeft, float chartTop, float chartWidth, float startAngle) {
        float[] point = new float[2];
        // For example, angle 270 gives (chartLeft, chartTop - chartWidth), the top of the circle.
        // Angles outside 0 to 360 leave the point at (0, 0).
        if (0 <= startAngle && startAngle < 90) {
            point[0] = (float) (chartLeft + chartWidth * Math.cos(Math.toRadians(startAngle)));
            point[1] = (float) (chartTop + chartWidth * Math.sin(Math.toRadians(startAngle)));
        } else if (90 <= startAngle && startAngle < 180) {
            point[0] = (float) (chartLeft - chartWidth * Math.cos(Math.toRadians(180 - startAngle)));
            point[1] = (float) (chartTop + chartWidth * Math.sin(Math.toRadians(180 - startAngle)));
        } else if (180 <= startAngle && startAngle < 270) {
            point[0] = (float) (chartLeft - chartWidth * Math.cos(Math.toRadians(startAngle - 180)));
            point[1] = (float) (chartTop - chartWidth * Math.sin(Math.toRadians(startAngle - 180)));
        } else if (270 <= startAngle && startAngle <= 360) {
            point[0] = (float) (chartLeft + chartWidth * Math.cos(Math.toRadians(360 - startAngle)));
            point[1] = (float) (chartTop - chartWidth * Math.sin(Math.toRadians(360 - startAngle)));
        }
        return point;
    }

    public PieChartData getChartData() {
        List series = ((ChartShape) getShape()).getLayout().getSeries();
        // Only the first series is drawn, and it must be a PieChartData.
        return (PieChartData) series.get(0);
    }
    
}
