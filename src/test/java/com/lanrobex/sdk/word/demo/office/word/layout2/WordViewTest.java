/*
 * Renders a small built document in WordView on a native-graphics canvas and measures the
 * resulting pixels. twoPages builds the document through the journal's Builder, sets the viewport
 * to the 320 by 240 size that draw paints, and then attaches the document. draw paints the current
 * scroll position into a fresh bitmap, and ink counts dark pixels in a box so tests can compare
 * how much text lands where. One test checks bold weight and paging, the other checks zoom
 * clamping and the scroll range.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.fonts.StateJournal;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** "WWWW" bold then " WWWW" plain, then lines enough for a second page of 3000 x 2000 twips. */
    WordView twoPages() throws Exception {
        StateJournal doc = new StateJournal(new FileStore(folder.newFolder()), false);
        Builder builder = doc.getAdapter().getLogReader();
        BorderProperties bold = new BorderProperties();
        bold.setProperty(105, BooleanValue.TRUE);
        builder.appendText("WWWW");
        builder.setPendingCell(bold);
        builder.endSection();
        builder.appendText(" WWWW\n");
        builder.endSection();
        builder.endParagraph();
        // Twelve more paragraphs push the text past one 2000-high page.
        for (int i = 0; i < 12; i++) {
            builder.appendText("Second page text\n");
            builder.endSection();
            builder.endParagraph();
        }
        // The drawing test treats 3000 as a 300-pixel page width and 100 as its 10-pixel margin;
        // all four of 304 to 307 get the same value.
        DefaultProperty section = new DefaultProperty();
        section.setProperty(303, IntProperty.valueOf(3000));
        section.setProperty(302, IntProperty.valueOf(2000));
        for (int id = 304; id <= 307; id++)
            section.setProperty(id, IntProperty.valueOf(100));
        builder.setPendingSection(section);
        builder.endTable();
        WordView view = new WordView(null, new ShapeCanvas(null, null));
        // Matches the 320 by 240 bitmap in draw, so pixel coordinates in the tests are viewport
        // coordinates.
        view.setViewport(0, 0, 320, 240);
        view.setDocument(doc);
        return view;
    }

    static Bitmap draw(WordView view) {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts pixels in the half-open box [x0, x1) by [y0, y1) whose red channel is below 100,
     * which the tests take as text ink on a light page; bold glyphs cover more pixels than plain
     * ones of the same letters.
     */
    static int ink(Bitmap b, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++)
                if (Color.red(b.getPixel(x, y)) < 100)
                    n++;
        return n;
    }

    /** The first page shows its text with the bold run heavier; scrolling shows page two. */
    @Test
    public void drawsTextWithBoldRunAndScrollsToPageTwo() throws Exception {
        WordView view = twoPages();
        assertTrue(view.getPageCount() >= 2);
        Bitmap first = draw(view);
        // Keeps the rendered page under target for inspection; the directory has to exist or
        // FileOutputStream throws.
        first.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File("target/word-view-page1.png")));
        // the page (300 wide) is centred in 320 plus gaps; text starts at its 10 pixel margin
        int left = WordView.PAGE_GAP + 10 + (view.getContentWidth() - 2 * WordView.PAGE_GAP - 300) / 2;
        // the document's own empty paragraph comes before the first line of text
        BlockCursor c = (BlockCursor) view.getLayoutCache().getPath(0, null).get(0);
        // Skipping the empty paragraph's height gives the top of the line holding the bold and
        // plain WWWW.
        int top = WordView.PAGE_GAP + 10 + ((LayoutNode) c.next()).getHeight();
        int bottom = top + ((LayoutNode) c.next()).getHeight();
        // Both boxes are 45 pixels wide, the first over the bold WWWW and the second past the
        // space over the plain one, so their counts compare like for like.
        int boldInk = ink(first, left, top, left + 45, bottom);
        int plainInk = ink(first, left + 60, top, left + 105, bottom);
        // Requires real text in the plain box, so the bold comparison cannot pass on two
        // near-empty boxes.
        assertTrue(plainInk > 50);
        assertTrue(boldInk > plainInk);

        view.moveToNextPage();
        // Pages count from 0, so 1 is the second page, and the view scrolls so that page's top
        // sits at the viewport top.
        assertEquals(1, view.getCursorPage());
        assertEquals((int) view.getPageTop(1), view.getScrollY());
        Bitmap second = draw(view);
        second.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File("target/word-view-page2.png")));
        // Ink in the top 60 rows shows page two's text is drawn at the top after the scroll.
        assertTrue(ink(second, 0, 0, 320, 60) > 50);
    }

    /** Zoom stays within its bounds and scales the scrollable height. */
    @Test
    public void zoomIsBoundedAndScalesTheContent() throws Exception {
        WordView view = twoPages();
        // Content height is the largest scroll plus the 240-pixel viewport, and doubling the zoom
        // doubles it: 1000 high gives 760 at zoom 1 and 2000 - 240 = 1760 at zoom 2, within 2
        // pixels for rounding.
        int height = view.getMaxScrollY() + 240;
        view.setZoom(2f);
        assertEquals(2 * height - 240, view.getMaxScrollY(), 2);
        // Out-of-range zooms clamp exactly to the bounds.
        view.setZoom(100f);
        assertEquals(WordView.MAX_ZOOM, view.getZoom(), 0f);
        view.setZoom(0.001f);
        assertEquals(WordView.MIN_ZOOM, view.getZoom(), 0f);
        // At the clamped minimum, the scroll range is under half the unzoomed content height.
        assertTrue(view.getMaxScrollY() < height / 2);
    }
}
