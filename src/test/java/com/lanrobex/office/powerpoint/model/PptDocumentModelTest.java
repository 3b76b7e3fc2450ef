package com.lanrobex.office.powerpoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.element.ElementBase;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.CharMatcher;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.PropertyContainer;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.RgbColor;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.style.model.ElementType;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** sample.ppt read through a document session gives its slides, shapes, text and styles. */
@RunWith(RobolectricTestRunner.class)
public class PptDocumentModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DocumentSession session;

    @After
    public void end() {
        if (session != null) {
            session.endSession();
        }
    }

    private PPTContext convert() throws Exception {
        return convert(-1);
    }

    /** sample.ppt, its headers and footers atoms (document, slides, notes) set to flags if not -1. */
    private PPTContext convert(int flags) throws Exception {
        File file = tmp.newFile("sample.ppt");
        InputStream in = getClass().getResourceAsStream("/ppt/sample.ppt");
        FileOutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
        if (flags != -1) {
            byte[] data = Files.readAllBytes(file.toPath());
            for (int i = 0; i + 12 <= data.length; i++) {
                // record 0x0FDA of 4 bytes: the date format, then the flags
                if (data[i] == 0 && data[i + 1] == 0 && (data[i + 2] & 0xFF) == 0xDA && data[i + 3] == 0x0F
                        && data[i + 4] == 4 && data[i + 5] == 0 && data[i + 6] == 0 && data[i + 7] == 0) {
                    data[i + 10] = (byte) flags;
                    data[i + 11] = 0;
                }
            }
            Files.write(file.toPath(), data);
        }
        session = PptxDocumentModelTest.open(file);
        return session.getPPTContext();
    }

    @Test
    public void sampleGivesItsSlides() throws Exception {
        PPTContext context = convert();
        assertEquals(2, context.getSlideCount());
        int first = context.getShapeAttributes().getWidth();

        List one = shapes(context.getSlide(first).getContainer());
        TextElement title = (TextElement) one.get(0);
        assertEquals("Hello Bold title", text(title));
        assertTrue(bold(title, "Hello Bold title".indexOf("Bold")));
        assertTrue(!bold(title, 0));
        ElementBase rectangle = (ElementBase) one.get(1);
        RgbColor fill = (RgbColor) ((TextureStyle) rectangle.getProperties()).getValue();
        assertEquals(0xFF0000, fill.getArgb() & 0xFFFFFF);
        // 4 cm from the left, 10 cm wide (EMU, 360000 a centimetre)
        assertEquals(4 * 360000, ((Dimension) rectangle.getLineProps().lookup(2004)).getValue(), 3600);
        assertEquals(10 * 360000, ((Dimension) rectangle.getLineProps().lookup(2006)).getValue(), 3600);

        List two = shapes(context.getSlide(first + 1).getContainer());
        assertEquals("List slide", text((TextElement) two.get(0)));
        // two bulleted paragraphs; the text keeps a space where one ends
        TextElement list = (TextElement) two.get(1);
        assertEquals("First point Second point", text(list));
        assertEquals("First point ".length(), list.remainingOf(0, ElementType.ParagraphProperties));
        assertTrue(list.propertiesOf(0, ElementType.ParagraphProperties).lookup(218) instanceof CharMatcher);
        assertTrue(list.propertiesOf(12, ElementType.ParagraphProperties).lookup(218) instanceof CharMatcher);
    }

    /** Footer shown and date hidden (0x20): slide one gets the master's footer, 9.58 cm from the
     *  left, and not its date, 1.4 cm from the left (sample.ppt shows both, 0x25). */
    @Test
    public void slideTakesTheMasterFooterWithoutTheHiddenDate() throws Exception {
        PPTContext context = convert(0x20);
        List one = shapes(context.getSlide(context.getShapeAttributes().getWidth()).getContainer());
        assertEquals(3, one.size());
        assertEquals(3448050, ((Dimension) ((ElementBase) one.get(2)).getLineProps().lookup(2004)).getValue(), 3600);
    }

    /** The master's placeholders (date, footer and slide number too) keep their runs within their
     *  text (a master text run counts one past it); its title, body and other text styles are what
     *  placeholder text falls back to (TextBodyView: fill, line and effect style). */
    @Test
    public void masterGivesPlaceholdersAndTextStyles() throws Exception {
        PPTContext context = convert();
        MasterShape master = context.getSlide(context.getShapeAttributes().getWidth()).getPlaceholder()
                .getPlaceholderShape();
        List shapes = shapes(master.getContainer());
        TextElement title = (TextElement) shapes.get(0);
        assertEquals(PlaceholderType.Title, title.getShapeWrapper().getGradientFill());
        // on a master the slide number stays a placeholder (a template, not drawn on each slide)
        Shape number = (Shape) shapes.get(shapes.size() - 1);
        assertTrue(number.isPlaceholder());
        assertEquals(PlaceholderType.SlideNumber, number.getShapeWrapper().getGradientFill());
        assertEquals("Click to edit the title text format", text(title));
        assertEquals(title.length(), title.remainingOf(0, ElementType.ParagraphProperties));
        assertEquals(4400, size(master.getFillStyle(), 0));
        assertEquals(3200, size(master.getLineStyle(), 0));
        assertEquals(2800, size(master.getLineStyle(), 1));
        assertEquals(1800, size(master.getEffectStyle(), 0));
    }

    private static int size(PropertyTypes listStyle, int level) {
        PropertyContainer paragraph = ((ComplexProperty) listStyle.getValue(PropertyTypes.CHILD_IDS[level])).getValue();
        return ((Dimension) ((ComplexProperty) paragraph.getValue(220)).getValue().getValue(104)).getValue();
    }

    private static List shapes(LockedGroupShape tree) {
        List shapes = new ArrayList();
        for (Iterator it = tree.childIterator(); it.hasNext();) {
            shapes.add(it.next());
        }
        return shapes;
    }

    private static String text(TextElement element) {
        return element.text(0, element.length()).toString().trim();
    }

    private static boolean bold(TextElement element, int at) {
        BooleanValue bold = (BooleanValue) element.propertiesOf(at, ElementType.SpanProperties).lookup(105);
        return bold != null && bold.getValue();
    }
}
