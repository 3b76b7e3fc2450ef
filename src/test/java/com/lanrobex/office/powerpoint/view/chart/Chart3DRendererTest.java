/*
 * Builds 3D bar charts from series, a value axis and a category axis, and runs Chart3DRenderer's
 * GL lifecycle calls against a proxy GL10. The proxy records the colour in force at each triangle
 * draw. The theme's only fill style is a texture of the StyleColor slot, and its accents decide
 * the colours in the expected lists. The first test expects two bars per series for two series;
 * the second sets Stacked grouping on one series of three values.
 */
package com.lanrobex.office.powerpoint.view.chart;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.AxisScaler;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxisBuilder;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.NumberData;
import com.lanrobex.office.powerpoint.chart.data.SparseData;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.fontscheme.FontSchemeBuilder;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.GeometryProperties;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.style.model.ChartType;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 3D bar chart fills each bar in its series' colour. Robolectric has no GL, so the GL calls
 * the renderer makes are recorded: the fill colour set before each bar's triangles are drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class Chart3DRendererTest {

    @Test
    public void barsFilledInTheirSeriesColours() {
        // Robolectric supplies the Context; the file name is only passed to PPTContext and never
        // opened here.
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("chart.pptx"), app);
        IdGenerator ids = new IdGenerator(1L);

        // The theme's first fill is the placeholder colour the chart style puts each series' accent in.
        FontScheme theme = new FontSchemeBuilder()
                .setThemeColor(ThemeColorSlot.Accent1, BaseColor.RED)
                .setThemeColor(ThemeColorSlot.Accent2, BaseColor.fromRgb(0x0000FF))
                .addFillStyle(new TextureStyle(BaseColor.fromStyleColor(ThemeColorSlot.StyleColor)))
                .build(context);

        // Two series over two categories: red 1 then 2, blue 2 then 1.
        ChartPointBuilder first = new ChartPointBuilder(0, 0);
        // Series one holds 1, 2 and series two holds 2, 1, both over North and South, so there are
        // four bars and four recorded fills.
        first.setValues(new DataHolder(numbers(1, 2)));
        first.setCategories(new DataHolder(categories()));
        ChartPointBuilder second = new ChartPointBuilder(1, 1);
        second.setValues(new DataHolder(numbers(2, 1)));
        second.setCategories(new DataHolder(categories()));
        // The axes are built with 2, 1 and 1, 2 as their first two arguments; setAxisId1 and
        // setAxisId2 below get 1 and 2.
        AxisSeries.Builder values = new AxisSeries.Builder(2, 1, Side.Left);
        values.setFormat(new AxisScaler(new GeometryProperties()));
        LabelAxisBuilder categories = new LabelAxisBuilder(1, 2, Side.Left);
        categories.setFormat(new AxisScaler(new GeometryProperties()));
        Bar3DChartBuilder builder = new Bar3DChartBuilder(ids.next(), "Chart 1");
        builder.setAxisId1(IntProperty.of(1));
        builder.setAxisId2(IntProperty.of(2));
        // withLayout receives the list of series, withSeriesList the value axis, and
        // withCategories the category axis.
        builder.withLayout(new SeriesList(Arrays.asList(first.build(), second.build())));
        builder.withSeriesList(Arrays.asList(values.build()));
        builder.withCategories(Arrays.asList(categories.build()));
        Bar3DChart chart = (Bar3DChart) builder.build(context);

        // The first argument is null; the layout takes the theme, its colour resolver and settings
        // created from the chart, and the renderer reads colours through it.
        CaptionLayout layout = new DefaultCaptionLayout(null, theme, theme.getColorResolver(), chart.createChartSettings());
        Chart3DRenderer renderer = new Chart3DRenderer(chart, layout);
        List<Integer> fills = new ArrayList<Integer>();
        GL10 gl = recordingGl(fills);
        // The calls follow the order created, surface size 400 x 300, then one frame; the config
        // argument is null.
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 400, 300);
        renderer.onDrawFrame(gl);

        // Red twice and then blue twice means every bar of series one is drawn before any bar of
        // series two, not category by category.
        assertEquals(Arrays.asList(Color.RED, Color.RED, Color.BLUE, Color.BLUE), fills);
    }

    @Test
    public void stacksOneSeriesOverThreeCategories() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("chart.pptx"), app);
        IdGenerator ids = new IdGenerator(1L);
        FontScheme theme = new FontSchemeBuilder()
                .setThemeColor(ThemeColorSlot.Accent1, BaseColor.RED)
                .addFillStyle(new TextureStyle(BaseColor.fromStyleColor(ThemeColorSlot.StyleColor)))
                .build(context);

        // One series of three values: one bar per category, stacked.
        SparseData values = numbers(1, 2);
        // The helper fills indices 0 and 1, and setValueAt adds a third value at index 2; the
        // labels get "East" at index 2 to match.
        values.setValueAt(2, new NumberData(3));
        SparseData labels = categories();
        labels.setValueAt(2, new StringData("East"));
        ChartPointBuilder series = new ChartPointBuilder(0, 0);
        series.setValues(new DataHolder(values));
        series.setCategories(new DataHolder(labels));
        AxisSeries.Builder valueAxis = new AxisSeries.Builder(2, 1, Side.Left);
        valueAxis.setFormat(new AxisScaler(new GeometryProperties()));
        LabelAxisBuilder categoryAxis = new LabelAxisBuilder(1, 2, Side.Left);
        categoryAxis.setFormat(new AxisScaler(new GeometryProperties()));
        Bar3DChartBuilder builder = new Bar3DChartBuilder(ids.next(), "Chart 1");
        builder.setAxisId1(IntProperty.of(1));
        builder.setAxisId2(IntProperty.of(2));
        // Stacking a single series still gives one bar per category, so three bars are drawn and
        // three red fills are recorded.
        builder.setGrouping(EnumProperty.of(ChartType.Stacked));
        builder.withLayout(new SeriesList(Arrays.asList(series.build())));
        builder.withSeriesList(Arrays.asList(valueAxis.build()));
        builder.withCategories(Arrays.asList(categoryAxis.build()));
        Bar3DChart chart = (Bar3DChart) builder.build(context);

        CaptionLayout layout = new DefaultCaptionLayout(null, theme, theme.getColorResolver(), chart.createChartSettings());
        Chart3DRenderer renderer = new Chart3DRenderer(chart, layout);
        List<Integer> fills = new ArrayList<Integer>();
        GL10 gl = recordingGl(fills);
        // onSurfaceCreated is not called here, and the frame is still expected to record its three
        // fills.
        renderer.onSurfaceChanged(gl, 400, 300);
        renderer.onDrawFrame(gl);

        assertEquals(Arrays.asList(Color.RED, Color.RED, Color.RED), fills);
    }

    /**
     * Puts a at index 0 and b at index 1 as NumberData; callers add further indices with
     * setValueAt.
     */
    private static SparseData numbers(double a, double b) {
        SparseData data = new SparseData();
        data.setValueAt(0, new NumberData(a));
        data.setValueAt(1, new NumberData(b));
        return data;
    }

    private static SparseData categories() {
        // Two labels at indices 0 and 1, matching the two values from numbers.
        SparseData data = new SparseData();
        data.setValueAt(0, new StringData("North"));
        data.setValueAt(1, new StringData("South"));
        return data;
    }

    /** A GL that keeps the colour current at each glDrawElements of triangles. */
    private static GL10 recordingGl(final List<Integer> fills) {
        // Holds the last glColor4f arguments in r, g, b, a order. It lives outside the handler, so
        // the colour persists from one proxied call to the next.
        final float[] colour = new float[4];
        // The proxy answers every GL10 method with null. A method with a primitive return type
        // would throw NullPointerException on that null, so the renderer may only use void methods
        // or object-returning ones here.
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class }, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("glColor4f")) {
                    for (int i = 0; i < 4; i++) {
                        // The proxy passes the float arguments boxed, so each is cast to Float and
                        // unboxed.
                        colour[i] = (Float) args[i];
                    }
                } else if (method.getName().equals("glDrawElements") && (Integer) args[0] == GL10.GL_TRIANGLES) {
                    // Scales the 0 to 1 components to 0 to 255 with rounding. Color.argb takes
                    // alpha first, hence colour[3] comes first. For example 1, 0, 0, 1 gives
                    // Color.RED, 0xFFFF0000.
                    fills.add(Color.argb(Math.round(colour[3] * 255), Math.round(colour[0] * 255), Math.round(colour[1] * 255), Math.round(colour[2] * 255)));
                }
                return null;
            }
        });
    }
}
