/*
 * Draws a pie-style chart with a legend, using the first series of the chart's layout. The
 * constructor, and updateMatrix, run the same chain of steps: text bounds, matrix or legend
 * bounds, shape bounds, and then one paint and one sector path per category. Each sector is a
 * wedge from the centre of shapeBounds. Its angle is that value's share of the sum of all values.
 * Each wedge is then scaled about the centre and shifted outwards along its middle angle. draw
 * paints the legend swatches with the same paints array as the sectors, so both arrays must be
 * built before any drawing.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.chart.axis.ColorVariant;
import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.LegendView;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.util.List;

public class CycleView extends LegendView {
    /**
     * One fill per category, indexed the same way as paths and the legend entries.
     */
    private Paint[] paints;
    /**
     * One closed wedge per category, already scaled and offset for explosion.
     */
    private Path[] paths;

    public CycleView(FontProvider fontProvider, ShapeBase shapeBase, ChartShape chartShape, ShapeRenderer shapeRenderer) {
        super(fontProvider, shapeBase, chartShape, shapeRenderer);
        // Paints and paths read shapeBounds, so they are built last, after the bounds steps.
        this.computeTextBounds();
        this.computeMatrix();
        this.initShapeBounds();
        this.initPaintsAndPaths();
    }

    // Share of the total expressed in degrees of the full circle.
    private float computeAngle(double value, double total) {
        return (float) (value / total * 360.0D);
    }

    // Shrinks the sector and moves it outwards along its middle angle.
    private void applyPathTransform(ShapeProps sp, Path path, float r, float angle, int explosion) {
        // The outward shift is a percentage of r: the slice's own getOpacity() value when the
        // slice has properties, otherwise the chart-wide explosion.
        float opr = sp != null ? sp.getOpacity() / 100.0F * r : (float) explosion / 100.0F * r;
        // Scale factor: explosion 25 gives s = 0.75.
        float s = 1.0F - (float) explosion / 100.0F;
        Matrix matrix = this.buildTransformMatrix(angle, opr, s);
        path.transform(matrix);
    }

    // Offset of the point at the given angle and distance from the origin.
    private float[] polarToPoint(float angle, float r) {
        // Works one quadrant at a time, which gives the same result as (r·cos a, r·sin a). On
        // Android's y-down canvas, a growing angle turns clockwise. Example: angle 120, r 10 gives
        // (-5, 8.66). An angle outside 0 to 360 matches no branch and yields (0, 0).
        float[] pt = new float[2];
        if (0.0F <= angle && angle < 90.0F) {
            pt[0] = (float) ((double) r * Math.cos(Math.toRadians((double) angle)));
            pt[1] = (float) ((double) r * Math.sin(Math.toRadians((double) angle)));
        } else if (90.0F <= angle && angle < 180.0F) {
            pt[0] = -((float) ((double) r * Math.cos(Math.toRadians((double) (180.0F - angle)))));
            pt[1] = (float) ((double) r * Math.sin(Math.toRadians((double) (180.0F - angle))));
        } else if (180.0F <= angle && angle < 270.0F) {
            pt[0] = -((float) ((double) r * Math.cos(Math.toRadians((double) (angle - 180.0F)))));
            pt[1] = -((float) ((double) r * Math.sin(Math.toRadians((double) (angle - 180.0F)))));
        } else if (270.0F <= angle && angle <= 360.0F) {
            pt[0] = (float) ((double) r * Math.cos(Math.toRadians((double) (360.0F - angle))));
            pt[1] = -((float) ((double) r * Math.sin(Math.toRadians((double) (360.0F - angle)))));
        }

        return pt;
    }

    // Point at the given angle and distance from (x, y).
    private float[] polarOffsetPoint(float x, float y, float r, float angle) {
        // Same quadrant split as polarToPoint, with the offset added to (x, y). Angles outside 0
        // to 360 return (0, 0), not a point near (x, y).
        float[] pt = new float[2];
        double angle1;
        if (0.0F <= angle && angle < 90.0F) {
            angle1 = (double) angle;
            pt[0] = (float) ((double) x + (double) r * Math.cos(Math.toRadians(angle1)));
            pt[1] = (float) ((double) y + (double) r * Math.sin(Math.toRadians(angle1)));
        } else if (90.0F <= angle && angle < 180.0F) {
            angle1 = (double) (180.0F - angle);
            pt[0] = (float) ((double) x - (double) r * Math.cos(Math.toRadians(angle1)));
            pt[1] = (float) ((double) y + (double) r * Math.sin(Math.toRadians(angle1)));
        } else if (180.0F <= angle && angle < 270.0F) {
            angle1 = (double) (angle - 180.0F);
            pt[0] = (float) ((double) x - (double) r * Math.cos(Math.toRadians(angle1)));
            pt[1] = (float) ((double) y - (double) r * Math.sin(Math.toRadians(angle1)));
        } else if (270.0F <= angle && angle <= 360.0F) {
            angle1 = (double) (360.0F - angle);
            pt[0] = (float) ((double) x + (double) r * Math.cos(Math.toRadians(angle1)));
            pt[1] = (float) ((double) y - (double) r * Math.sin(Math.toRadians(angle1)));
        }

        return pt;
    }

    private Matrix buildTransformMatrix(float angle, float r, float s) {
        Matrix matrix = new Matrix();
        float[] pt = this.polarToPoint(angle, r);
        float x = pt[0];
        float y = pt[1];
        // Scales about the centre of shapeBounds so the wedge keeps its position while shrinking.
        matrix.setScale(s, s, (this.shapeBounds.left + this.shapeBounds.right) / 2.0F, (this.shapeBounds.top + this.shapeBounds.bottom) / 2.0F);
        // postTranslate comes after the scale, so the outward offset itself is not scaled.
        matrix.postTranslate(x, y);
        return matrix;
    }

    /**
     * Builds one antialiased Paint per category.
     */
    private Paint[] createPaints() {
        List slices = this.getCycleData().getSlices();
        Paint[] paints = new Paint[this.getCycleData().getCategories().length];
        // When getChartType has a value, a ColorVariant scheme supplies one colour per index out
        // of paints.length.
        IntProperty varyColors = ((ChartShape) this.getShape()).getChartType();
        ColorScheme scheme;
        if (varyColors != null) {
            scheme = new ColorVariant(varyColors.getValue());
        } else {
            scheme = null;
        }

        for (int i = 0; i < paints.length; ++i) {
            paints[i] = new Paint();
            paints[i].setAntiAlias(true);
            FillStyle fill = null;
            if (slices != null) {
                PieChartData d = this.getCycleData();
                ShapeProps sp = d.findSlice(i);
                if (sp != null) {
                    fill = sp.getGeometry();
                }
            }

            FillPainter painter = new FillPainter();
            ColorResolver colors = this.getTextStyle();
            // A slice's own fill style wins over the scheme. With neither, the paint keeps Paint
            // defaults apart from antialiasing.
            if (fill != null) {
                painter.applyFillStyle(paints[i], fill, colors, this.shapeBounds.width(), this.shapeBounds.height(), this.getSlide().getContext(), this.getContext());
            } else if (scheme != null) {
                painter.applyFill(paints[i], scheme.getFormatAt(i, paints.length), this.getSlide().getShape(), colors, this.shapeBounds.width(), this.shapeBounds.height(), this.getSlide().getContext(), this.getContext());
            }
        }

        return paints;
    }

    private Path[] createSectorPaths() {
        PieChartData d = this.getCycleData();
        // Start angle of the first sector, read through a PieChartObject cast of the shape.
        int firstSectorAngle = ((PieChartObject) this.getShape()).getChartType3();
        int explosion = d.getExplosion();
        float xCenter = (this.shapeBounds.left + this.shapeBounds.right) / 2.0F;
        float yCenter = (this.shapeBounds.top + this.shapeBounds.bottom) / 2.0F;
        // Mean radius of the bounds, reduced by the explosion share. Example: width 200, height
        // 100 and explosion 20 give 300 / 4 × 0.8 = 60.
        float explosionSize = (this.shapeBounds.width() + this.shapeBounds.height()) / 4.0F * (1.0F - (float) explosion / 100.0F);
        // One path per category is built, so the values array needs at least as many entries as
        // there are categories.
        Path[] paths = new Path[this.getCycleData().getCategories().length];
        double[] sizes = d.getValues();
        double sizeSum = 0.0D;

        int i;
        for (i = 0; i < sizes.length; ++i) {
            sizeSum += sizes[i];
        }

        float angle = 0.0F;
        float[] pt = new float[2];

        for (i = 0; i < paths.length; ++i) {
            paths[i] = new Path();
            float sectorAngle = this.computeAngle(sizes[i], sizeSum);
            // Adding 270 moves the start to twelve o'clock, because Android's 0° is at three
            // o'clock. Example: a first sector angle of 0 gives 270, the top.
            if (i == 0) {
                paths[i].moveTo(xCenter, yCenter);
                float[] p0 = this.polarOffsetPoint(xCenter, yCenter, explosionSize, (float) ((firstSectorAngle + 270) % 360));
                angle = (float) ((firstSectorAngle + 270) % 360);
                paths[i].lineTo(p0[0], p0[1]);
                paths[i].arcTo(this.shapeBounds, angle, sectorAngle);
                paths[i].lineTo(xCenter, yCenter);
            } else {
                paths[i].moveTo(xCenter, yCenter);
                // pt holds the point at the previous sector's end angle, so the wedges follow on
                // from each other around the circle.
                paths[i].lineTo(pt[0], pt[1]);
                // arcTo sweeps sectorAngle degrees clockwise along the oval of shapeBounds,
                // starting from the running angle.
                paths[i].arcTo(this.shapeBounds, angle, sectorAngle);
                paths[i].lineTo(xCenter, yCenter);
            }

            // The explosion goes toward the middle of the wedge. Example: a start of 270 and a
            // sweep of 90 give 360 % 360 = 0.
            this.applyPathTransform(d.findSlice(i), paths[i], explosionSize, (angle + sectorAngle / 2.0F) % 360.0F, explosion);
            // The running angle wraps at 360, which keeps it in the range that polarOffsetPoint
            // handles.
            angle = (angle + sectorAngle) % 360.0F;
            pt = this.polarOffsetPoint(xCenter, yCenter, explosionSize, angle);
        }

        return paths;
    }

    @Override
    public void initShapeBounds() {
        // With a text body the superclass lays out the bounds; otherwise the plot is placed beside
        // the legend.
        if (((ChartShape) this.getShape()).getTextBody() != null) {
            super.initShapeBounds();
        } else {
            this.initPlotBesideLegend();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        this.drawLegend(canvas);
        this.drawText(canvas);
        // Sectors are drawn after the legend and text, so they sit on top.
        this.drawSectors(canvas);
    }

    @Override
    public void computeMatrix() {
        // Does nothing when there is no plot area. Without a text format, only the legend bounds
        // are computed.
        if (((ChartShape) this.getShape()).getPlotArea() != null) {
            if (((ChartShape) this.getShape()).getPlotArea().getTextFormat() != null) {
                super.computeMatrix();
            } else {
                this.computeLegendBounds();
            }
        }

    }

    @Override
    public void updateMatrix() {
        super.updateMatrix();
        // Repeats the constructor's steps in the same order, because paths and paints depend on
        // the refreshed bounds.
        this.computeTextBounds();
        this.computeMatrix();
        this.initShapeBounds();
        this.initPaintsAndPaths();
    }

    @Override
    public void drawLegend(Canvas canvas) {
        // No legend is drawn until labelBounds has been set.
        if (this.labelBounds != null) {
            String[] entries = this.getCycleData().getCategories();
            float maxWidth = 0.0F;
            float maxTextHeight = 0.0F;

            float offset;
            int i;
            // First pass: the tallest line spacing over all entry formats sets the swatch size.
            for (i = 0; i < entries.length; ++i) {
                this.applyTextProperties(((ChartShape) this.getShape()).getPlotArea().getEntryFormat(i));
                if (maxTextHeight < this.getContext().getTextMeasurer().getLineSpacing()) {
                    maxTextHeight = this.getContext().getTextMeasurer().getLineSpacing();
                }

                if (maxWidth < this.getContext().getTextMeasurer().measureText(entries[i])) {
                    maxWidth = this.getContext().getTextMeasurer().measureText(entries[i]);
                }
            }

            // The swatch is half that line spacing on each side.
            maxTextHeight *= 0.5F;
            float textBoundsWidth = 0.0F;
            switch (((ChartShape) this.getShape()).getPlotArea().getPosition()) {
                case Bottom:
                case Top:
                    for (i = 0; i < entries.length; ++i) {
                        this.applyTextProperties(((ChartShape) this.getShape()).getPlotArea().getEntryFormat(i));
                        // Horizontal row. The x position of entry i is left + 0.038W·(i+1) +
                        // 0.02W·i + the widths of earlier texts + i swatches. For i = 0 that is
                        // left + 0.038W.
                        RectF squareRect = this.createSquareRect(this.labelBounds.left + this.getScaledWidth() * 0.038F * (float) (i + 1) + this.getScaledWidth() * 0.02F * (float) i + textBoundsWidth + (float) i * maxTextHeight, this.labelBounds.top + this.getScaledHeight() * 0.03F, maxTextHeight);
                        canvas.drawRect(squareRect, this.paints[i]);
                        // The text starts one swatch plus 0.02W to the right of its square. The
                        // baseline is shifted down by half a swatch plus 5/3 of the descent.
                        canvas.drawText(entries[i], this.labelBounds.left + this.getScaledWidth() * 0.038F * (float) (i + 1) + this.getScaledWidth() * 0.02F * (float) i + textBoundsWidth + (float) (i + 1) * maxTextHeight + this.getScaledWidth() * 0.02F, this.labelBounds.top + this.getScaledHeight() * 0.03F + maxTextHeight / 2.0F + this.getContext().getTextMeasurer().getNormalDescent() * 5.0F / 3.0F, this.getContext().getTextMeasurer().getPaint());
                        // Accumulated text widths push each following entry further right.
                        textBoundsWidth += this.getContext().getTextMeasurer().measureText(entries[i]);
                    }

                    return;
                // Vertical column. Rows start at top + 0.04H and are spaced 0.12H apart. Any other
                // position draws nothing.
                case TopRight:
                case Left:
                case Right:
                    for (i = 0; i < entries.length; ++i) {
                        offset = this.labelBounds.left + this.getScaledWidth() * 0.02F;
                        RectF squareBounds = this.createSquareRect(offset, this.labelBounds.top + this.getScaledHeight() * 0.04F + this.getScaledHeight() * 0.12F * (float) i, maxTextHeight);
                        canvas.drawRect(squareBounds, this.paints[i]);
                        this.applyTextProperties(((ChartShape) this.getShape()).getPlotArea().getEntryFormat(i));
                        // Text is drawn at left + swatch + 0.04W, past the square at left + 0.02W.
                        canvas.drawText(entries[i], this.labelBounds.left + maxTextHeight + this.getScaledWidth() * 0.02F * 2.0F, this.labelBounds.top + this.getScaledHeight() * 0.04F + this.getScaledHeight() * 0.12F * (float) i + maxTextHeight / 2.0F + this.getContext().getTextMeasurer().getNormalDescent() * 5.0F / 3.0F, this.getContext().getTextMeasurer().getPaint());
                    }
                    break;
            }

        }
    }

    public void drawSectors(Canvas canvas) {
        if (this.shapeBounds != null) {
            // paths and paints are both sized by the category count, so they share the index i.
            for (int i = 0; i < this.paths.length; ++i) {
                canvas.drawPath(this.paths[i], this.paints[i]);
            }

        }
    }

    public void initPaintsAndPaths() {
        // Paints come first, but neither array depends on the other; both depend on shapeBounds.
        this.paints = this.createPaints();
        this.paths = this.createSectorPaths();
    }

    public PieChartData getCycleData() {
        // The chart data is the first series of the layout, cast to PieChartData.
        return (PieChartData) ((ChartShape) this.getShape()).getLayout().getSeries().get(0);
    }
}
