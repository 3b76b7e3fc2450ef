package com.lanrobex.office.powerpoint.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.style.model.CapsType;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.IntRect;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.view.table.TextParagraphBox;
import com.lanrobex.office.powerpoint.view.table.TextRun;
import com.lanrobex.office.powerpoint.view.text.TextDecorationRenderer;
import com.lanrobex.office.powerpoint.view.text2.BaseMetrics;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** A text body is laid out into lines that break between words at the box width. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextWrapTest {

    /**
     * The closing "\r" ends the paragraph and counts in every length checked.
     */
    private static final String TEXT = "alpha beta gamma delta epsilon zeta\r";

    private BaseMetrics metrics;

    /**
     * This also creates the metrics field, which layout() reads, so it must run before any layout.
     */
    private TextElement body() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("slides.pptx"), app);
        TextElement text = new TextElement.Builder(new IdGenerator(1L).next(), "Text 1").build4(context);
        text.getReader().append(TEXT);
        // Properties keyed at the last index cover the whole paragraph.
        text.getParagraphProperties().insert(new LineValues(), TEXT.length() - 1);
        text.getSpanProperties().insert(new TextProperties(), TEXT.length() - 1);
        metrics = new BaseMetrics(app) {
            private TextMeasurer measurer;

            @Override
            public Typeface getTypeface(String fontName) {
                return Typeface.DEFAULT;
            }

            @Override
            public TextMeasurer getTextMeasurer() {
                if (measurer == null) {
                    measurer = new TextMeasurer(this);
                }
                return measurer;
            }
        };
        return text;
    }

    private final ColorResolver colors = new ColorResolver() {
        @Override
        public BaseColor resolve(ThemeColorSlot slot) {
            return BaseColor.BLACK;
        }
    };

    /**
     * The indent set here is the width that lines wrap at.
     */
    private TextParagraphBox layout(TextElement text, int width) {
        TableLayout layout = new TableLayout(metrics, text);
        layout.setIndent(width);
        TextParagraphBox lines = new TextParagraphBox();
        layout.layoutContent(lines, colors, PropertyTypes.defaults);
        return lines;
    }

    @Test
    public void linesBreakBetweenWordsWithinTheWidth() {
        TextElement text = body();
        // With no width limit the whole paragraph is a single run.
        TextParagraphBox oneLine = layout(text, Integer.MAX_VALUE);
        TextParagraphBox.FlowIterator it = oneLine.iteratorAtLength(0);
        TextRun only = (TextRun) it.nextItem();
        assertEquals(TEXT.length(), only.getLength());
        // The iterator may end either with hasNext false or with a null item; both are accepted.
        assertTrue(!it.hasNext() || it.nextItem() == null);

        // Half the one-line width forces at least two lines.
        int width = only.getWidth() / 2;
        TextParagraphBox lines = layout(text, width);
        it = lines.iteratorAtLength(0);
        int count = 0;
        int start = 0;
        while (it.hasNext()) {
            TextRun line = (TextRun) it.nextItem();
            // startLength is the text offset of the item just returned, so lines must be
            // contiguous.
            assertEquals(start, it.startLength());
            // the stored width is rounded up by up to two pixels
            assertTrue("line " + count + " is " + line.getWidth() + " wide", line.getWidth() <= width + 2);
            start += line.getLength();
            // every line but the last ends after the space that follows a word
            if (start < TEXT.length()) {
                assertEquals(' ', TEXT.charAt(start - 1));
                assertTrue(line.getLengthWithoutSpaces() < line.getLength());
            }
            count++;
        }
        // Every character, the "\r" included, belongs to exactly one line.
        assertEquals(TEXT.length(), start);
        assertTrue(count >= 2);
        // The box is as wide as its widest line, here the only one.
        assertEquals(only.getWidth(), oneLine.getWidth());
    }

    @Test
    public void aWordWiderThanTheBoxIsCutBetweenLetters() {
        TextElement text = body();
        // 40 pixels is narrower than "alpha".
        TextParagraphBox lines = layout(text, 40);
        TextParagraphBox.FlowIterator it = lines.iteratorAtLength(0);
        TextRun first = (TextRun) it.nextItem();
        // "alpha" does not fit in 40 pixels: the first line takes as many letters as fit, at least one
        assertTrue(first.getLength() >= 1 && first.getLength() < "alpha".length());
        int total = first.getLength();
        // The line lengths are summed so that cutting a word is shown to lose or repeat no
        // character.
        while (it.hasNext()) {
            total += it.nextItem().getLength();
        }
        assertEquals(TEXT.length(), total);
    }

    @Test
    public void theLinesAreDrawnOneBelowTheOtherInsideTheBox() {
        TextElement text = body();
        TextParagraphBox lines = layout(text, 200);
        int height = lines.getHeight();
        // The bitmap is twice the box width, so anything drawn past the box would show in the
        // right half.
        Bitmap bitmap = Bitmap.createBitmap(400, height + 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        new TextDecorationRenderer(new IntRect(0, 0, 200, height), metrics, lines, text, colors, PropertyTypes.defaults)
                .draw(0, 0, 0, new Canvas(bitmap));
        TextParagraphBox.FlowIterator it = lines.iteratorAtLength(0);
        int top = 0;
        while (it.hasNext()) {
            // Lines are stacked without gaps, and each band must hold a non-white pixel.
            int bottom = top + it.nextItem().getHeight();
            assertTrue("nothing drawn in the line at " + top, inked(bitmap, 0, top, 200, bottom));
            top = bottom;
        }
        // The check starts at 205, leaving 5 pixels past the box edge unchecked.
        assertTrue(!inked(bitmap, 205, 0, 400, bitmap.getHeight()));
    }

    /** All-caps runs are drawn upper-cased letter for letter, so "Straße " and the red run "Nord" each draw their own letters. */
    @Test
    public void allCapsRunsDrawEveryLetter() {
        // Called only to create the metrics used by layout().
        body();
        // Java's String.toUpperCase turns "ß" into "SS", but upper-casing letter by letter keeps
        // "ß". The expected "STRAßE" therefore shows letter-by-letter casing.
        String words = "Straße Nord\r";
        TextElement text = new TextElement.Builder(new IdGenerator(2L).next(), "Text 2")
                .build4(new PPTContext(new File("slides.pptx"), RuntimeEnvironment.getApplication()));
        text.getReader().append(words);
        text.getParagraphProperties().insert(new LineValues(), words.length() - 1);
        TextProperties street = new TextProperties();
        street.setProperty(116, EnumProperty.of(CapsType.All));
        // The first span ends at the space, offset 6.
        text.getSpanProperties().insert(street, "Straße ".length() - 1);
        TextProperties north = new TextProperties();
        north.setProperty(116, EnumProperty.of(CapsType.All));
        north.setProperty(107, new TextureStyle(BaseColor.RED));
        // The second run differs in colour, so it is drawn by a separate call.
        text.getSpanProperties().insert(north, words.length() - 1);
        TextParagraphBox lines = layout(text, 400);
        final StringBuilder drawn = new StringBuilder();
        // Every drawText call is recorded in order, so the joined text shows exactly what was
        // drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, lines.getHeight() + 20, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, int start, int end, float x, float y, Paint paint) {
                drawn.append(s, start, end);
                super.drawText(s, start, end, x, y, paint);
            }
        };
        new TextDecorationRenderer(new IntRect(0, 0, 400, lines.getHeight()), metrics, lines, text, colors, PropertyTypes.defaults)
                .draw(0, 0, 0, canvas);
        assertEquals("STRAßE NORD", drawn.toString().trim());
    }

    /**
     * True if any pixel in [left, right) × [top, bottom) is not white.
     */
    private static boolean inked(Bitmap bitmap, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    return true;
                }
            }
        }
        return false;
    }
}
