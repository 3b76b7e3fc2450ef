/*
 * Opens sample.pptx, or copies of it rewritten entry by entry through zip streams, in a
 * DocumentSession and checks the converted model. The checks cover slide shapes, picture data,
 * theme colours through each colour map, notes, chart series, placeholder position inheritance as
 * seen in rendered pixels, and the default text style. open blocks on a latch until the session
 * reports the document ready or failed, and it is reused for the binary file test.
 */
package com.lanrobex.office.powerpoint.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.android.AndroidFileStorageProvider;
import com.lanrobex.office.powerpoint.android.AndroidMessageProvider;
import com.lanrobex.office.powerpoint.android.AndroidSystemColorProvider;
import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;
import com.lanrobex.office.powerpoint.element.BlipFillShape;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.element.ElementBase;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.fontscheme.LayoutLinkedShape;
import com.lanrobex.office.powerpoint.fontscheme.NotesShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.RgbColor;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideShowNavigator;
import com.lanrobex.office.powerpoint.view.SlideView;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** sample.pptx read through a document session gives its slides, shapes, text, theme colours and chart. */
@RunWith(RobolectricTestRunner.class)
public class PptxDocumentModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sampleGivesItsSlides() throws Exception {
        // copy puts the resource into the temporary folder first, because the session opens a
        // File.
        DocumentSession session = open(copy("/ppt/sample.pptx"));
        PPTContext context = session.getPPTContext();
        assertEquals(2, context.getSlideCount());
        // The shape attributes' getWidth supplies the number of the first slide; the second slide
        // is that number plus one.
        int first = context.getShapeAttributes().getWidth();

        NotesShape slide = context.getSlide(first);
        List one = shapes(slide);
        assertEquals(3, one.size());
        TextElement title = (TextElement) one.get(0);
        assertEquals("Hello Bold title", title.text(0, title.length()).toString().trim());
        RgbColor fill = (RgbColor) ((TextureStyle) ((ElementBase) one.get(1)).getProperties()).getValue();
        assertEquals(0xFF0000, fill.getArgb() & 0xFFFFFF);
        BlipFillShape picture = (BlipFillShape) one.get(2);
        // The picture shape's reference leads to its stored image file, which is 72 bytes in the
        // sample.
        assertEquals(72, context.getPicture(picture.reset().getShape()).getFile().length());
        // tx2 is dk2 by the master's colour map, and dk2 is the theme's 1f497d
        ColorResolver colors = slide.getColorResolver();
        assertEquals(0x1F497D, colors.resolve(ThemeColorSlot.Text2).toRgb(colors) & 0xFFFFFF);
        // slide 1's notes page, under the notes master (with its own theme and colour map)
        LayoutLinkedShape notes = slide.getLinkedShape();
        TextElement note = (TextElement) shapes(notes).get(0);
        assertEquals("Speaker note", note.text(0, note.length()).toString().trim());
        ColorResolver notesColors = notes.getThemeShape().getColorResolver();
        assertEquals(0x1F497D, notesColors.resolve(ThemeColorSlot.Text2).toRgb(notesColors) & 0xFFFFFF);
        // Slide two has no notes page, so it has no linked shape.
        assertNull(context.getSlide(first + 1).getLinkedShape());

        List two = shapes(context.getSlide(first + 1));
        assertEquals(3, two.size());
        // The chart is slide two's third shape. Its first series has one label, two categories and
        // one value for each category.
        ChartSeries sales = (ChartSeries) ((ChartShape) two.get(2)).getLayout().getSeries().get(0);
        assertArrayEquals(new String[] { "Sales" }, sales.getLabels());
        assertArrayEquals(new String[] { "North", "South" }, sales.getCategories());
        // A delta of 0 means the values must match exactly.
        assertArrayEquals(new double[] { 3, 5 }, sales.getValues(), 0);
        session.endSession();
    }

    /**
     * A slide placeholder without a position of its own takes the layout's (title, matched by
     * index, moved down in the layout) or, where neither the layout nor the master has its index
     * and the layout none of its type, the master's of its type (body).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void placeholdersTakeTheLayoutsOrTheMastersPosition() throws Exception {
        // Declares the a: and p: prefixes on the root element of the replacement slide.
        String ns = "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "
                + "xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"";
        // The replacement slide holds only two placeholders with solid fills and no xfrm: a blue
        // title with no index and a green body with index 13. Each must therefore inherit its
        // position.
        String slide = "<p:sld " + ns + "><p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/>"
                + "<p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>" + placeholder(2, "title", null, "0000FF")
                + placeholder(3, "body", "13", "00FF00") + "</p:spTree></p:cSld></p:sld>";
        File file = tmp.newFile("placeholders.pptx");
        ZipInputStream in = new ZipInputStream(getClass().getResourceAsStream("/ppt/sample.pptx"));
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                bytes.write(buf, 0, n);
            }
            String text = new String(bytes.toByteArray(), "UTF-8");
            if (entry.getName().equals("ppt/slides/slide1.xml")) {
                text = slide;
            } else if (entry.getName().equals("ppt/slideLayouts/slideLayout2.xml")) {
                // the layout's title (the first frame) moves to the lower left; its subtitle gets
                // an index of its own, as PowerPoint writes it (index 0 is the title's)
                text = text.replace("<p:ph type=\"subTitle\"/>", "<p:ph type=\"subTitle\" idx=\"1\"/>").replaceFirst("<a:off x=\"504000\" y=\"226080\"/><a:ext cx=\"9071640\" cy=\"946440\"/>",
                        "<a:off x=\"504000\" y=\"4680000\"/><a:ext cx=\"4536000\" cy=\"720000\"/>");
            } else {
                // null marks an untouched entry, whose original bytes are copied as they are
                // instead of being decoded and re-encoded.
                text = null;
            }
            // Each entry is written under a fresh ZipEntry that carries only the name, so the
            // output stream works out its size and checksum.
            out.putNextEntry(new ZipEntry(entry.getName()));
            out.write(text == null ? bytes.toByteArray() : text.getBytes("UTF-8"));
            out.closeEntry();
        }
        in.close();
        out.close();
        DocumentSession session = open(file);
        PPTContext context = session.getPPTContext();

        // Robolectric's application context backs both the view and the bitmap drawing.
        Context app = RuntimeEnvironment.getApplication();
        PresentationView presentation = new PresentationView(app, null);
        // At scale 0.25 and an exact 800x600 measure and layout, the slide is drawn centred in the
        // view, which is what left and top reproduce below.
        presentation.notifyScale(0.25f);
        presentation.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        presentation.layout(0, 0, 800, 600);
        SlideShowNavigator navigator = new SlideShowNavigator(context);
        // The navigator builds the first slide's view on the presentation's graphics context, and
        // setContentView makes it the view that draw paints.
        presentation.setContentView(navigator.navigateToSlide(presentation.getGraphicsContext(),
                navigator.getFirstSlideNumber()));
        Bitmap screen = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        screen.eraseColor(Color.WHITE);
        // Because the bitmap is cleared to white first, any pixel that no frame covers stays
        // white.
        presentation.draw(new Canvas(screen));
        SlideView view = presentation.getContentView();
        // getCharAdvance turns the EMU coordinates below into pixel offsets from the slide's
        // corner. The moved layout title spans x 504000 to 5040000 and y 4680000 to 5400000, so
        // its centre (2772000, 5040000) must be blue.
        FontProvider units = presentation.getGraphicsContext();
        // Integer halves of the space left over place the slide's top-left corner on the screen.
        int left = (800 - view.getSlideWidth()) / 2, top = (600 - view.getSlideHeight()) / 2;

        // the layout's title frame, not the master's
        assertEquals(Color.BLUE, screen.getPixel(left + (int) units.getCharAdvance(2772000),
                top + (int) units.getCharAdvance(5040000)));
        // The point (5039820, 699300) is the centre of the layout title's old frame: 504000 +
        // 9071640/2 and 226080 + 946440/2. It staying white shows the title took the moved frame.
        assertEquals(Color.WHITE, screen.getPixel(left + (int) units.getCharAdvance(5039820),
                top + (int) units.getCharAdvance(699300)));
        // the master's body frame
        assertEquals(Color.GREEN, screen.getPixel(left + (int) units.getCharAdvance(5039820),
                top + (int) units.getCharAdvance(2970720)));
        // The session is ended only once every assertion has passed.
        session.endSession();
    }

    /** The presentation's default text style reaches the document properties, level by level. */
    @Test
    public void defaultTextStyleReachesTheDocumentProperties() throws Exception {
        File file = tmp.newFile("defaults.pptx");
        ZipInputStream in = new ZipInputStream(getClass().getResourceAsStream("/ppt/sample.pptx"));
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                bytes.write(buf, 0, n);
            }
            String text = new String(bytes.toByteArray(), "UTF-8");
            // Only presentation.xml is changed: a defaultTextStyle whose level-one paragraph has a
            // left margin of 457200 EMU becomes the last child of the root element.
            if (entry.getName().equals("ppt/presentation.xml")) {
                text = text.replace("</p:presentation>",
                        "<p:defaultTextStyle><a:lvl1pPr marL=\"457200\"/></p:defaultTextStyle></p:presentation>");
            }
            out.putNextEntry(new ZipEntry(entry.getName()));
            out.write(text.getBytes("UTF-8"));
            out.closeEntry();
        }
        in.close();
        out.close();
        DocumentSession session = open(file);
        PropertyTypes defaults = session.getPPTContext().getShapeAttributes().getDefaults();
        // Key 805 of the defaults is read as the level-one paragraph properties, and its key 201
        // must return the margin unchanged.
        LineValues level1 = (LineValues) ((ComplexProperty) defaults.lookup(805)).getValue();
        assertEquals(457200, ((Dimension) level1.lookup(201)).getValue());
        session.endSession();
    }

    /**
     * Builds one placeholder shape with a fill but no xfrm. When idx is given, the inserted text
     * closes the type attribute's quote and opens idx's, and the shared closing quote then ends
     * whichever attribute comes last.
     */
    private static String placeholder(int id, String type, String idx, String rgb) {
        return "<p:sp><p:nvSpPr><p:cNvPr id=\"" + id + "\" name=\"" + type + "\"/><p:cNvSpPr/><p:nvPr><p:ph type=\""
                + type + (idx == null ? "" : "\" idx=\"" + idx) + "\"/></p:nvPr></p:nvSpPr><p:spPr><a:solidFill><a:srgbClr val=\"" + rgb
                + "\"/></a:solidFill></p:spPr></p:sp>";
    }

    private File copy(String resource) throws Exception {
        // The copy is named after the resource's last path segment, and TemporaryFolder fails if
        // that name already exists.
        File file = tmp.newFile(resource.substring(resource.lastIndexOf('/') + 1));
        InputStream in = getClass().getResourceAsStream(resource);
        FileOutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
        return file;
    }

    /** Opens the file as PowerPointViewerFragment does and waits until it is converted; PptDocumentModelTest shares it. */
    static DocumentSession open(File file) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // One count is enough because either the ready or the exception callback releases the
        // waiting thread. The array holds the exception so it can be rethrown on the test thread.
        final CountDownLatch done = new CountDownLatch(1);
        final Exception[] error = new Exception[1];
        DocumentSession session = new DocumentSessionBuilder(file, app)
                .setMessageProvider(new AndroidMessageProvider(app))
                .setFileStorageProvider(new AndroidFileStorageProvider(app))
                .setSystemColorProvider(new AndroidSystemColorProvider())
                .setSessionStatusListener(new DocumentSessionStatusListener() {
                    public void onSessionStarted() { }
                    public void onDocumentReady() { done.countDown(); }
                    public void onDocumentException(Exception e) { error[0] = e; done.countDown(); }
                    public void onSessionEnded() { }
                }).build();
        session.startSession();
        // Neither callback arriving within 60 seconds fails the assertion.
        assertTrue(done.await(60, TimeUnit.SECONDS));
        if (error[0] != null) {
            throw error[0];
        }
        return session;
    }

    /**
     * Shapes are listed in the order the slide container's child iterator gives them, which the
     * tests index by position.
     */
    private static List shapes(ShapeBase slide) {
        List shapes = new ArrayList();
        for (Iterator it = slide.getContainer().childIterator(); it.hasNext();) {
            shapes.add(it.next());
        }
        return shapes;
    }
}
