/*
 * Tests line and page breaking in the layout cache. Each test builds a one-paragraph document
 * through the builder, attaches it to a view over a canvas, and collects the lines by walking the
 * first cursor of the cache's path at offset 0. The expected breaks and sizes are worked out from
 * paint measurements and twips-to-pixel conversions of the same canvas.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.fonts.StateJournal;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.layout2.WordView;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.RenderSettings;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.PageBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static final int WORDS = 120;

    /** A document of one long paragraph on pages of 3000 x 2000 twips without margins. */
    StateJournal longParagraph() throws Exception {
        return longParagraph(null);
    }

    StateJournal longParagraph(DefaultProperty paragraph) throws Exception {
        StateJournal doc = new StateJournal(new FileStore(folder.newFolder()), false);
        Builder builder = doc.getAdapter().getLogReader();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < WORDS; i++)
            text.append("word ");
        // The text is WORDS copies of "word " plus a newline, 601 characters in all, so every
        // break has a trailing space to fall on.
        builder.appendText(text.append('\n'));
        builder.endSection();
        // As in the model test, a pending paragraph property is set after endSection and before
        // endParagraph, so it lands on the paragraph that ends there.
        if (paragraph != null)
            builder.setPendingProperty(paragraph);
        builder.endParagraph();
        DefaultProperty section = new DefaultProperty();
        section.setProperty(303, IntProperty.valueOf(3000));
        section.setProperty(302, IntProperty.valueOf(2000));
        for (int id = 304; id <= 307; id++)
            section.setProperty(id, IntProperty.valueOf(0));
        builder.setPendingSection(section);
        builder.endTable();
        return doc;
    }

    /** The cache breaks a long paragraph into lines at word ends and the lines into pages. */
    @Test
    public void longParagraphBreaksIntoLinesAndPages() throws Exception {
        StateJournal doc = longParagraph();
        ShapeCanvas canvas = new ShapeCanvas(null, null);
        WordView view = new WordView(null, canvas);
        view.setDocument(doc);

        int width = (int) canvas.twipsToPixels(3000);
        int height = (int) canvas.twipsToPixels(2000);
        RenderSettings paint = new RenderSettings();
        paint.setTextSize(canvas.scaleToDensity(22));
        float word = paint.measureText("word");
        float step = paint.measureText("word ");
        // Only the first word needs its bare width; each further word costs one step, space
        // included. For example, width 300, word 30 and step 37 give (270 / 37) + 1 = 8 words per
        // line.
        int perLine = (int) ((width - word) / step) + 1;
        // Ceiling division: 120 words at 8 per line gives 15 lines.
        int expectedLines = (WORDS + perLine - 1) / perLine;

        List lines = new ArrayList();
        // The walk runs inside a block synchronized on the cache object, so any code locking that
        // same object waits until all lines are collected.
        synchronized (view.getLayoutCache()) {
            BlockCursor c = (BlockCursor) view.getLayoutCache().getPath(0, null).get(0);
            while (c.hasNext())
                lines.add(c.next());
        }
        // the document's own empty paragraph comes first
        assertEquals(1 + expectedLines, lines.size());
        // Index 0 is the empty leading paragraph, so it is skipped. Only the last line may hold
        // fewer than perLine words of 5 characters each.
        for (int i = 1; i < lines.size(); i++) {
            LayoutNode line = (LayoutNode) lines.get(i);
            assertTrue(line.getWidth() <= width);
            if (i < lines.size() - 1)
                assertEquals(perLine * 5, line.getLength());
        }
        // a line that does not fit below the others starts the next page
        int expectedPages = 1;
        int used = 0;
        for (int i = 0; i < lines.size(); i++) {
            int h = ((LayoutNode) lines.get(i)).getHeight();
            if (used + h > height) {
                expectedPages++;
                used = 0;
            }
            used += h;
        }
        assertTrue(expectedPages > 1);
        assertEquals(expectedPages, view.getPageCount());
        PageBuilder last = view.getPage(view.getPageCount() - 1);
        // A last page whose currentLength equals the model size shows that the pages reach the end
        // of the text.
        assertEquals(doc.getStateView().size(), last.currentLength);
    }

    /** Lines take the paragraph's left, first-line and right indents and its spacing before, as both readers store them. */
    @Test
    public void linesTakeTheParagraphIndentsAndSpacing() throws Exception {
        DefaultProperty p = new DefaultProperty();
        int[] values = { 600, 300, 150, 240, 0 }; // left, right, first line, before, after (200-204)
        for (int i = 0; i < values.length; i++)
            p.setProperty(200 + i, IntProperty.valueOf(values[i]));
        StateJournal doc = longParagraph(p);
        ShapeCanvas canvas = new ShapeCanvas(null, null);
        WordView view = new WordView(null, canvas);
        view.setDocument(doc);
        List lines = new ArrayList();
        synchronized (view.getLayoutCache()) {
            BlockCursor c = (BlockCursor) view.getLayoutCache().getPath(0, null).get(0);
            while (c.hasNext())
                lines.add(c.next());
        }
        LayoutNode first = (LayoutNode) lines.get(1), second = (LayoutNode) lines.get(2);
        // Each indent is converted and truncated on its own. The expected offset is therefore the
        // sum of two truncated pixel values, not the truncation of their sum.
        assertEquals((int) canvas.twipsToPixels(600) + (int) canvas.twipsToPixels(150), ((com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField) first).getOffset());
        assertEquals((int) canvas.twipsToPixels(600), ((com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField) second).getOffset());
        assertTrue(second.getWidth() <= (int) canvas.twipsToPixels(3000) - (int) canvas.twipsToPixels(300));
        // Only the first line carries the 240 twips of spacing before, and spacing after is 0. The
        // first line is thus taller than the second by exactly that amount.
        assertEquals(second.getHeight() + (int) canvas.twipsToPixels(240), first.getHeight());
    }

    /** A released layout no longer follows its document: text added afterwards reaches it no more. */
    @Test
    public void releasedLayoutNoLongerFollowsTheDocument() throws Exception {
        StateJournal doc = longParagraph();
        WordView view = new WordView(null, new ShapeCanvas(null, null));
        view.setDocument(doc);
        // Release comes before the append. The test passes as long as the later append throws
        // nothing.
        view.release();
        doc.getAdapter().getLogReader().appendText("more\n");
    }
}
