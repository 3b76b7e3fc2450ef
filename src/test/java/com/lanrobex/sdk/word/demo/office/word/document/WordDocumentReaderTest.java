package com.lanrobex.sdk.word.demo.office.word.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.fonts.StateJournal;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadListener2;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;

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

    private String error;
    private int lastProgress = -1;

    static File resource(String name) {
        return new File("src/test/resources/word/" + name);
    }

    private StateJournal load(File file, final String password) throws Exception {
        StateJournal doc = new StateJournal(new FileStore(folder.newFolder()), false);
        final CountDownLatch done = new CountDownLatch(1);
        WordDocumentReader reader = new WordDocumentReader();
        assertEquals(password != null, reader.checkFile(file));
        reader.startLoad(new FileStore(folder.newFolder()), doc.getAdapter(), new LoadListener2() {
            public void notifyLoad(int progress) {
                lastProgress = progress;
            }

            public void finished() {
                done.countDown();
            }

            public void canceled() {
                error = "canceled";
                done.countDown();
            }

            public void finishedWithError(Throwable t) {
                error = String.valueOf(t);
                t.printStackTrace();
                done.countDown();
            }

            public String providePassword() {
                return password;
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return doc;
    }

    private static int find(LayoutModel model, String s) {
        return model.textBetween(0, model.size()).toString().indexOf(s);
    }

    @Test
    public void docIsReadIntoTheModel() throws Exception {
        StateJournal doc = load(resource("plain.doc"), null);
        assertNull(error);
        LayoutModel model = doc.getStateView();
        String text = model.textBetween(0, model.size()).toString();
        System.out.println("TEXT[" + text + "]");
        assertTrue(text, text.contains("First paragraph of the test document.\nSecond paragraph has bold words in it.\nThird paragraph is larger."));
        assertTrue(model.getRangeAt(find(model, "bold words"), PropertyKind.spanProperties).getBoolean(105, false));
        assertFalse(model.getRangeAt(find(model, "has"), PropertyKind.spanProperties).getBoolean(105, false));
        System.out.println("SIZES " + model.getRangeAt(find(model, "Third"), PropertyKind.spanProperties) + " / " + model.getRangeAt(find(model, "First"), PropertyKind.spanProperties));
        assertEquals(1000, lastProgress);
    }
}
