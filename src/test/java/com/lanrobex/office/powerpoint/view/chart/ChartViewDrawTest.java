/*
 * Builds pie, bar and pie-of-bar charts with colours given per point through ShapeProps or per
 * series through setFormat. Each chart view draws into a one-inch bitmap at scale 1 using
 * Robolectric's native graphics, and the test samples pixels for the expected colours. Shared
 * helpers supply a one-inch frame, an empty slide, metrics with the default typeface and an
 * unscaled renderer. For the bars, coloursAlong reduces a pixel row to its sequence of red and
 * blue runs. lowestBarRow and highestBarRow find the first such row from the bottom and from the
 * top.
 */
package com.lanrobex.office.powerpoint.view.chart;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.NumberData;
import com.lanrobex.office.powerpoint.chart.data.SparseData;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.LockedGroupShapeBuilder;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.types.OfPieType;
import com.lanrobex.office.powerpoint.property.types.SplitType;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.text2.BaseMetrics;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The chart views draw the series' values in the series' (or points') colours. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewDrawTest {

    /**
     * EMU are 914400 per inch; getWidthAtIndex turns this value into the bitmap's pixel size.
     */
    private static final int EMU_PER_INCH = 914400;

    @Test
    public void slicesInTheirPointColours() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("chart.pptx"), app);
        IdGenerator ids = new IdGenerator(1L);

        // Two equal values: the first slice runs clockwise from the top (the right half), the
        // second fills the left half.
        SparseData values = new SparseData();
        // Equal values give each slice half the circle.
        values.setValueAt(0, new NumberData(3));
        values.setValueAt(1, new NumberData(3));
        SparseData categories = new SparseData();
        categories.setValueAt(0, new StringData("North"));
        categories.setValueAt(1, new StringData("South"));
        PieChartData.Builder series = new PieChartData.Builder(0, 0);
        // The ShapeProps are keyed by point indices 0 and 1, so each slice takes its fill from its
        // own entry.
        series.setSlices(Arrays.asList(
                new ShapeProps.Builder(0).setGeometry(new TextureStyle(BaseColor.RED)).build(),
                new ShapeProps.Builder(1).setGeometry(new TextureStyle(BaseColor.fromRgb(0x0000FF))).build()));
        series.setValues(new DataHolder(values));
        series.setCategories(new DataHolder(categories));

        PieChartObject.Builder builder = new PieChartObject.Builder(ids.next(), "Chart 1");
        builder.withLayout(new SeriesList(Arrays.asList(series.build())));
        builder.withLineProps(frame());
        PieChartObject chart = builder.build(context);

        // The bitmap is one inch on a side, matching the EMU_PER_INCH entries in frame().
        CycleView view = new CycleView(metrics(app), slide(context, ids), chart, UNSCALED);
        int inch = (int) metrics(app).getWidthAtIndex(EMU_PER_INCH);
        Bitmap bitmap = Bitmap.createBitmap(inch, inch, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));

        // The samples sit an eighth of an inch either side of the centre on the centre row. With a
        // 100 px inch, quarter / 2 is 12, so x is 62 (right half) and 38 (left half) at y 50.
        int centre = inch / 2;
        int quarter = inch / 4;
        assertEquals(Color.RED, bitmap.getPixel(centre + quarter / 2, centre));
        assertEquals(Color.BLUE, bitmap.getPixel(centre - quarter / 2, centre));
    }

    @Test
    public void secondSliceInItsPointColourWithOneOverride() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("chart.pptx"), app);
        IdGenerator ids = new IdGenerator(1L);

        // Two equal values, only the second point blue: it fills the left half.
        SparseData categories = new SparseData();
        categories.setValueAt(0, new StringData("North"));
        categories.setValueAt(1, new StringData("South"));
        PieChartData.Builder series = new PieChartData.Builder(0, 0);
        // Only index 1 gets an override, and the test does not check what point 0 is drawn in.
        series.setSlices(Arrays.asList(new ShapeProps.Builder(1).setGeometry(new TextureStyle(BaseColor.fromRgb(0x0000FF))).build()));
        series.setValues(new DataHolder(numbers(3, 3)));
        series.setCategories(new DataHolder(categories));
        PieChartObject.Builder builder = new PieChartObject.Builder(ids.next(), "Chart 1");
        builder.withLayout(new SeriesList(Arrays.asList(series.build())));
        builder.withLineProps(frame());

        CycleView view = new CycleView(metrics(app), slide(context, ids), builder.build(context), UNSCALED);
        int inch = (int) metrics(app).getWidthAtIndex(EMU_PER_INCH);
        Bitmap bitmap = Bitmap.createBitmap(inch, inch, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));

        // With a 100 px inch this is x = 50 - 12 = 38 on the centre row, which is inside the left
        // half.
        assertEquals(Color.BLUE, bitmap.getPixel(inch / 2 - inch / 8, inch / 2));
    }

    @Test
    public void barsSideBySideInTheirSeriesColours() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("chart.pptx"), app);
        IdGenerator ids = new IdGenerator(1L);

        // Two categories; the first series (red) is 1 then 2, the second (blue) 2 then 1.
        ChartPointBuilder first = new ChartPointBuilder(0, 0);
        first.setValues(new DataHolder(numbers(1, 2)));
        // Colour here comes from each series' format instead of point overrides, and no categories
        // are set.
        first.setFormat(new TextureStyle(BaseColor.RED));
        ChartPointBuilder second = new ChartPointBuilder(1, 1);
        second.setValues(new DataHolder(numbers(2, 1)));
        second.setFormat(new TextureStyle(BaseColor.fromRgb(0x0000FF)));
        AxisChartBuilder builder = new AxisChartBuilder(ids.next(), "Chart 1");
        builder.withLayout(new SeriesList(Arrays.asList(first.build(), second.build())));
        builder.withLineProps(frame());
        AxisChart chart = (AxisChart) builder.build(context);

        // AxisChartView draws the bars; the chart has no axes or axis ids set, unlike the 3D bar
        // charts.
        AxisChartView view = new AxisChartView(metrics(app), slide(context, ids), chart, UNSCALED);
        int inch = (int) metrics(app).getWidthAtIndex(EMU_PER_INCH);
        Bitmap bitmap = Bitmap.createBitmap(inch, inch, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // Nothing but the bars is expected in red or blue, so rows holding those colours mark the
        // bars' extent.
        view.draw(new Canvas(bitmap));

        // Low across the plot every bar shows, in category then series order; high up only the
        // two bars of value 2 reach.
        assertEquals(Arrays.asList(Color.RED, Color.BLUE, Color.RED, Color.BLUE), coloursAlong(bitmap, lowestBarRow(bitmap) - 2));
        // Both sampled rows sit two rows inside the coloured extent, away from blended edge
        // pixels: lowestBarRow - 2 above the base and highestBarRow + 2 below the tallest tops.
        // Only the value-2 bars reach the upper row, blue in the first category and red in the
        // second.
        assertEquals(Arrays.asList(Color.BLUE, Color.RED), coloursAlong(bitmap, highestBarRow(bitmap) + 2));
    }

    @Test
    public void splitBarInItsPointColour() {
        // Values 1, 5, 4 split at 3: the first pie holds 5 and 4, the bar beside it only the 1 of
        // the red first point.
        Bitmap bitmap = drawPieOfBar(Arrays.asList(
                new ShapeProps.Builder(0).setGeometry(new TextureStyle(BaseColor.RED)).build(),
                new ShapeProps.Builder(1).setGeometry(new TextureStyle(BaseColor.fromRgb(0x0000FF))).build(),
                new ShapeProps.Builder(2).setGeometry(new TextureStyle(BaseColor.fromRgb(0x00FF00))).build()));
        // The bitmap is square, so its width is the inch in pixels.
        int inch = bitmap.getWidth();

        // The bar stands at the right of the plot square (5.4% to 94.6%), centred vertically.
        assertEquals(Color.RED, bitmap.getPixel((int) (inch * 0.91f), inch / 2));
    }

    @Test
    public void sliceInItsPointColourWithOneOverride() {
        // Values 1, 5, 4 split at 3, only the third point red: the pie turns so its 4 fills the
        // top half.
        Bitmap bitmap = drawPieOfBar(Arrays.asList(new ShapeProps.Builder(2).setGeometry(new TextureStyle(BaseColor.RED)).build()));
        int inch = bitmap.getWidth();

        // The row a tenth of an inch above the centre crosses the top half; the only red or blue
        // run met along it is red.
        assertEquals(Arrays.asList(Color.RED), coloursAlong(bitmap, inch / 2 - inch / 10));
    }

    /** Draws values 1, 5 and 4, split at 3 into a pie and a bar, with the given point fills. */
    private static Bitmap drawPieOfBar(List<ShapeProps> slices) {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("chart.pptx"), app);
        IdGenerator ids = new IdGenerator(1L);

        // Values 1, 5, 4 over North, South and East: 1 is below the split at 3 and goes to the
        // bar, while 5 and 4 remain in the pie.
        SparseData values = numbers(1, 5);
        values.setValueAt(2, new NumberData(4));
        SparseData categories = new SparseData();
        categories.setValueAt(0, new StringData("North"));
        categories.setValueAt(1, new StringData("South"));
        categories.setValueAt(2, new StringData("East"));
        PieChartData.Builder series = new PieChartData.Builder(0, 0);
        series.setSlices(slices);
        series.setValues(new DataHolder(values));
        series.setCategories(new DataHolder(categories));
        PieChartGroup.Builder builder = new PieChartGroup.Builder(ids.next(), "Chart 1");
        // setChartType gets the Bar type, setLabelPosition the Value split and setFirstSliceAngle
        // the 3 that the comments call the split point.
        builder.setChartType(EnumProperty.of(OfPieType.Bar));
        builder.setLabelPosition(EnumProperty.of(SplitType.Value));
        builder.setFirstSliceAngle(DoubleProperty.of(3));
        builder.withLayout(new SeriesList(Arrays.asList(series.build())));
        builder.withLineProps(frame());
        PieChartGroup chart = (PieChartGroup) builder.build(context);

        // PieChartView draws the split chart, and the bitmap is returned for the caller to sample.
        PieChartView view = new PieChartView(metrics(app), slide(context, ids), chart, UNSCALED);
        int inch = (int) metrics(app).getWidthAtIndex(EMU_PER_INCH);
        Bitmap bitmap = Bitmap.createBitmap(inch, inch, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static SparseData numbers(double a, double b) {
        // Values a and b at indices 0 and 1; drawPieOfBar adds a third.
        SparseData data = new SparseData();
        data.setValueAt(0, new NumberData(a));
        data.setValueAt(1, new NumberData(b));
        return data;
    }

    private static DocumentProperties frame() {
        // Two entries are 0 and two are one inch, which is the size every bitmap here is made to
        // match.
        DocumentProperties frame = new DocumentProperties();
        frame.setProperty(2004, Dimension.of(2, 0));
        frame.setProperty(2005, Dimension.of(2, 0));
        frame.setProperty(2006, Dimension.of(2, EMU_PER_INCH));
        frame.setProperty(2007, Dimension.of(2, EMU_PER_INCH));
        return frame;
    }

    private static MasterShape slide(PPTContext context, IdGenerator ids) {
        // Each call takes a fresh id from ids, so the tree id differs from the chart id drawn in
        // the same test.
        LockedGroupShape tree = (LockedGroupShape) new LockedGroupShapeBuilder(ids.next(), "tree").build(context);
        return new MasterShape(context, null, tree);
    }

    /** The runs of the two series colours met left to right along a row (anti-aliased edges left out). */
    private static List<Integer> coloursAlong(Bitmap bitmap, int y) {
        // last tracks the colour of the current run. A red or blue pixel that differs from last
        // starts a new entry, and white resets last, so a same-coloured bar after a gap counts
        // again. Blended edge pixels are neither, so they leave last alone. For example, along
        // white, red, blend, red, white, red, blue the result is red, red, blue.
        List<Integer> colours = new ArrayList<Integer>();
        int last = Color.WHITE;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int c = bitmap.getPixel(x, y);
            if ((c == Color.RED || c == Color.BLUE) && c != last) {
                colours.add(c);
                last = c;
            } else if (c == Color.WHITE) {
                last = c;
            }
        }
        return colours;
    }

    private static int lowestBarRow(Bitmap bitmap) {
        // Scans upward from the bottom row. It returns -1 when no row holds red or blue, and the
        // caller's -1 - 2 = -3 would then make getPixel throw.
        for (int y = bitmap.getHeight() - 1; y >= 0; y--) {
            if (!coloursAlong(bitmap, y).isEmpty()) {
                return y;
            }
        }
        return -1;
    }

    private static int highestBarRow(Bitmap bitmap) {
        // Scans downward from the top row, so the first hit is the top of the tallest bars.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if (!coloursAlong(bitmap, y).isEmpty()) {
                return y;
            }
        }
        return -1;
    }

    /**
     * Scale 1 on both axes keeps drawing in the metrics' pixel units, so positions computed from
     * getWidthAtIndex land where the views draw.
     */
    private static final ShapeRenderer UNSCALED = new ShapeRenderer() {
        @Override
        public double getScaleX() {
            return 1.0;
        }

        @Override
        public double getScaleY() {
            return 1.0;
        }
    };

    private static BaseMetrics metrics(Context app) {
        // Each call builds new metrics that override only the typeface, always the default, and
        // the text measurer, which is null.
        return new BaseMetrics(app) {
            @Override
            public Typeface getTypeface(String fontName) {
                return Typeface.DEFAULT;
            }

            @Override
            public TextMeasurer getTextMeasurer() {
                return null;
            }
        };
    }
}
