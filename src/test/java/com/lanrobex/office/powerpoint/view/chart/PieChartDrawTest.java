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
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.text2.BaseMetrics;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The pie chart view draws one slice per value, each in its data point's colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartDrawTest {

    private static final int EMU_PER_INCH = 914400;

    @Test
    public void slicesInTheirPointColours() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("chart.pptx"), app);
        IdGenerator ids = new IdGenerator(1L);

        // Two equal values: the first slice runs clockwise from the top (the right half), the
        // second fills the left half.
        SparseData values = new SparseData();
        values.setValueAt(0, new NumberData(3));
        values.setValueAt(1, new NumberData(3));
        SparseData categories = new SparseData();
        categories.setValueAt(0, new StringData("North"));
        categories.setValueAt(1, new StringData("South"));
        PieChartData.Builder series = new PieChartData.Builder(0, 0);
        series.setSlices(Arrays.asList(
                new ShapeProps.Builder(0).setGeometry(new TextureStyle(Color2.RED)).build(),
                new ShapeProps.Builder(1).setGeometry(new TextureStyle(Color2.fromRgb(0x0000FF))).build()));
        series.setValues(new DataHolder(values));
        series.setCategories(new DataHolder(categories));

        DocumentProperties frame = new DocumentProperties();
        frame.setProperty(2004, Dimension.of(2, 0));
        frame.setProperty(2005, Dimension.of(2, 0));
        frame.setProperty(2006, Dimension.of(2, EMU_PER_INCH));
        frame.setProperty(2007, Dimension.of(2, EMU_PER_INCH));
        PieChartObject.Builder builder = new PieChartObject.Builder(ids.next(), "Chart 1");
        builder.withLayout(new SeriesList(Arrays.asList(series.build())));
        builder.withLineProps(frame);
        PieChartObject chart = builder.build(context);

        LockedGroupShape tree = (LockedGroupShape) new LockedGroupShapeBuilder(ids.next(), "tree").build(context);
        MasterShape slide = new MasterShape(context, null, tree);
        BaseMetrics metrics = new BaseMetrics(app) {
            @Override
            public Typeface getTypeface(String fontName) {
                return Typeface.DEFAULT;
            }

            @Override
            public TextMeasurer getTextMeasurer() {
                return null;
            }
        };
        ShapeRenderer unscaled = new ShapeRenderer() {
            @Override
            public double getScaleX() {
                return 1.0;
            }

            @Override
            public double getScaleY() {
                return 1.0;
            }
        };

        CycleView view = new CycleView(metrics, slide, chart, unscaled);
        int inch = (int) metrics.getWidthAtIndex(EMU_PER_INCH);
        Bitmap bitmap = Bitmap.createBitmap(inch, inch, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));

        int centre = inch / 2;
        int quarter = inch / 4;
        assertEquals(Color.RED, bitmap.getPixel(centre + quarter / 2, centre));
        assertEquals(Color.BLUE, bitmap.getPixel(centre - quarter / 2, centre));
    }
}
