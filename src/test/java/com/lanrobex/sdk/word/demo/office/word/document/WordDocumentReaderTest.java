package com.lanrobex.sdk.word.demo.office.word.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.docx.DocxReader;
import com.lanrobex.sdk.word.demo.office.word.fonts.StateJournal;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadListener2;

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

    private int progress = -1;
    private final CountDownLatch done = new CountDownLatch(1);

    private final LoadListener2 listener = new LoadListener2() {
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
        assertFalse(reader.checkFile(doc));
        StateJournal journal = new StateJournal(new FileStore(folder.newFolder()), false);
        reader.startLoad(new FileStore(folder.newFolder()), journal.getAdapter(), listener);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(1000, progress);

        DocxReader docx = new DocxReader();
        docx.loadFile(doc, null, listener);
        docx.onProgress(1, 2);
        assertEquals(500, progress);
    }
}
