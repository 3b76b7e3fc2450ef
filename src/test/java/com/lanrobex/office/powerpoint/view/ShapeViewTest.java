package com.lanrobex.office.powerpoint.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.element.ConnectorShape;
import com.lanrobex.office.powerpoint.element.ConnectorShapeBuilder;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.LockedGroupShapeBuilder;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.view.text2.BaseMetrics;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** A shape view paints the element's solid fill inside its frame and its line along the edge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeViewTest {

    /**
     * Office documents measure lengths in EMU, 914400 per inch, so EMU_PER_INCH / 4 is a quarter
     * inch (228600) and EMU_PER_INCH / 10 is 91440.
     */
    private static final int EMU_PER_INCH = 914400;

    @Test
    public void fillInsideAndLineAlongTheEdge() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("slides.pptx"), app);
        // Seeded with 1L; next() is called once for the shape and once for the slide's tree, so
        // the two get different ids.
        IdGenerator ids = new IdGenerator(1L);

        // One inch square at (0.25 in, 0.25 in), blue fill, 0.1 in red line.
        DocumentProperties frame = new DocumentProperties();
        frame.setProperty(2004, Dimension.of(2, EMU_PER_INCH / 4));
        frame.setProperty(2005, Dimension.of(2, EMU_PER_INCH / 4));
        frame.setProperty(2006, Dimension.of(2, EMU_PER_INCH));
        frame.setProperty(2007, Dimension.of(2, EMU_PER_INCH));
        StyleRegistry line = new StyleRegistry();
        // KEY_BULLET_STYLE carries the 0.1 inch value (91440 EMU) and KEY_LINE_STYLE carries the
        // red texture.
        line.setProperty(StyleRegistry.KEY_BULLET_STYLE, Dimension.of(2, EMU_PER_INCH / 10));
        line.setProperty(StyleRegistry.KEY_LINE_STYLE, new TextureStyle(BaseColor.RED));
        ConnectorShapeBuilder builder = new ConnectorShapeBuilder(ids.next(), "Rectangle 1");
        // setProperties takes the blue fill and setBounds takes the line registry; the frame
        // dimensions go in separately through withLineProps.
        builder.setProperties(new TextureStyle(BaseColor.fromRgb(0x0000FF))).setBounds(line);
        builder.withLineProps(frame);
        ConnectorShape shape = builder.buildConnectorShape(context);

        LockedGroupShape tree = (LockedGroupShape) new LockedGroupShapeBuilder(ids.next(), "tree").build(context);
        // The slide wraps an empty tree; the shape is not added to it and is drawn only through
        // the view.
        MasterShape slide = new MasterShape(context, null, tree);
        // Only the typeface lookup and the text measurer are overridden; the measurer is null, and
        // this test's shape has no text.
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

        ShapeView view = new ShapeView(metrics, slide, shape, unscaled);
        // getWidthAtIndex turns EMU into pixels, which gives the inch size used below; the
        // 1.5-inch bitmap holds a square that ends at 1.25 in.
        float inch = metrics.getWidthAtIndex(EMU_PER_INCH);
        int size = (int) (inch * 1.5f);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        int left = (int) (inch / 4);
        int middle = (int) (inch / 4 + inch / 2);
        assertEquals(Color.BLUE, bitmap.getPixel(middle, middle));
        assertEquals(Color.RED, bitmap.getPixel(left, middle));
        assertEquals(Color.WHITE, bitmap.getPixel(left / 2, middle));
    }

    @Test
    public void hideMarksTheShapeHiddenAndShowVisible() {
        PPTContext context = new PPTContext(new File("slides.pptx"), RuntimeEnvironment.getApplication());
        ConnectorShape shape = new ConnectorShapeBuilder(new IdGenerator(1L).next(), "Rectangle 1").buildConnectorShape(context);
        // The flag is read back right after each call; no view or drawing is involved.
        shape.hide();
        assertTrue(shape.isHiddenFlag());
        shape.show();
        assertFalse(shape.isHiddenFlag());
    }
}
