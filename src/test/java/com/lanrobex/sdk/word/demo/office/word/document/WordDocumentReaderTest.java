/*
 * Loads Word test files through WordDocumentReader into a StateJournal and checks what reaches the
 * journal's logs and state view. Each test builds its journal on one temporary FileStore and
 * starts the load on another. It then blocks on the shared latch until the listener's finished
 * callback counts it down, while notifyLoad writes each progress value into the progress field.
 * Text, span properties and section properties are read from the state view, and the story helper
 * reads a numbered span view out of a given log.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.docx.DocxReader;
import com.lanrobex.sdk.word.demo.office.word.fonts.RunInfo;
import com.lanrobex.sdk.word.demo.office.word.fonts.SpanList;
import com.lanrobex.sdk.word.demo.office.word.fonts.StateJournal;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentLoadListener;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordDocumentReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Last value passed to notifyLoad; it starts at -1, so a load that never reports progress
     * fails the equality checks.
     */
    private int progress = -1;
    /**
     * Counted down once by finished; JUnit makes a new test instance per test method, so each test
     * gets its own unopened latch.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    /**
     * Only notifyLoad and finished record anything and the cancel and error callbacks do nothing,
     * so a failed load shows up as the 20-second await timing out; providePassword supplies no
     * password.
     */
    private final DocumentLoadListener listener = new DocumentLoadListener() {
        public void notifyLoad(int value) {
            progress = value;
        }

        public void finished() {
            done.countDown();
        }

        public void canceled() {
        }

        public void finishedWithError(Throwable t) {
        }

        public String providePassword() {
            return null;
        }
    };

    /** The controller scales loader progress from thousandths: the .doc and .docx loaders both count so. */
    @Test
    public void bothLoadersCountProgressInThousandths() throws Exception {
        File doc = new File("src/test/resources/word/plain.doc");
        WordDocumentReader reader = new WordDocumentReader();
        // The test requires checkFile to return false for this file; startLoad takes no file, so
        // checkFile is the call that hands the file to the reader and must come first.
        assertFalse(reader.checkFile(doc));
        StateJournal journal = new StateJournal(new FileStore(folder.newFolder()), false);
        reader.startLoad(new FileStore(folder.newFolder()), journal.getAdapter(), listener);
        // await returns false after 20 seconds if finished never came, so the test fails instead
        // of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // 1000 thousandths is the whole load.
        assertEquals(1000, progress);

        DocxReader docx = new DocxReader();
        docx.loadFile(doc, null, listener);
        // One of two units done: 1 * 1000 / 2 = 500 thousandths, reported through the same
        // listener given to loadFile.
        docx.onProgress(1, 2);
        assertEquals(500, progress);
    }

    /**
     * Reads the whole text of span view id from the given log and trims surrounding whitespace, so
     * trailing breaks don't affect the endsWith and equals checks.
     */
    private static String story(SpanList log, int id) {
        return log.getSpanView(id).textBetween(0, log.getSpanView(id).size()).toString().trim();
    }

    /**
     * Footnotes and comments go to the stories the viewer reads them from: the footnote mark's 125
     * names a story of the temp log, a commented range's 1300 one of the redo log.
     */
    @Test
    public void notesAndCommentsGoToTheStoriesTheViewerReads() throws Exception {
        StateJournal journal = new StateJournal(new FileStore(folder.newFolder()), false);
        WordDocumentReader reader = new WordDocumentReader();
        // The result is not checked here, but the call still has to come before startLoad to hand
        // over the file.
        reader.checkFile(new File("src/test/resources/word/notes.doc"));
        reader.startLoad(new FileStore(folder.newFolder()), journal.getAdapter(), listener);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        LayoutModel model = journal.getStateView();
        String text = model.textBetween(0, model.size()).toString();
        // The assert message is the full loaded text, so a failure shows what was actually read.
        assertTrue(text, text.contains("Text with a footnote\ue004 and a commented word."));

        int footnote = model.getRangeAt(text.indexOf('\ue004'), PropertyKind.spanProperties).getInt(125, -1);
        // each story opens with its note's own mark
        assertTrue(story(journal.getTempLog(), footnote).endsWith("The footnote text."));

        // The commented word may span several runs and not every run need carry 1300, so the loop
        // keeps the largest value seen from the word to the end of the text, staying -1 if no run
        // carries it.
        int comment = -1;
        for (RunInfo it = model.iteratorAt(text.indexOf("commented")); it.hasNext();) {
            comment = Math.max(comment, ((StyleProperties) it.next()).getInt(1300, -1));
        }
        assertTrue(story(journal.getRedoLog(), comment).endsWith("The comment text."));
    }

    /** A header and a footer (headers.doc) go to the stories the section names: 1601 of the undo log, 1604 of the extra log. */
    @Test
    public void headerAndFooterGoToTheStoriesTheSectionNames() throws Exception {
        StateJournal journal = new StateJournal(new FileStore(folder.newFolder()), false);
        WordDocumentReader reader = new WordDocumentReader();
        reader.checkFile(new File("src/test/resources/word/headers.doc"));
        reader.startLoad(new FileStore(folder.newFolder()), journal.getAdapter(), listener);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        LayoutModel model = journal.getStateView();
        String text = model.textBetween(0, model.size()).toString();
        // Exact matches below rely on story trimming whitespace around the header and footer text.
        StyleProperties section = model.getRangeAt(text.indexOf("Body"), PropertyKind.sectionProperties);
        assertEquals("Page header text", story(journal.getUndoLog(), section.getInt(1601, -1)));
        assertEquals("Page footer text", story(journal.getExtraLog(), section.getInt(1604, -1)));
    }
}
