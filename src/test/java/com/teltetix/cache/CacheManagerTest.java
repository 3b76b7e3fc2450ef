/*
 * Drives CacheManager's singleton getFile against a file in a temporary folder to check a miss, a
 * hit and a change. getFile either returns a cached file at once or returns null and later reports
 * through a DownloadListener. Recorder captures the completed file and the last byte count, and
 * await polls for completion while idling the main looper. The test reads the file once, reads it
 * again from cache, then rewrites it with a new modification time and expects a fresh download.
 */
package com.teltetix.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dropbox.client2.a_2;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.f;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Keeps only the completed file and the last progress count; any reported error fails the test
     * by throwing AssertionError.
     */
    static class Recorder implements DownloadListener {
        File file;
        long lastDone;

        public void onProgress(long bytesDone, long bytesTotal) {
            lastDone = bytesDone;
        }

        public void onError(f entry, com.dropbox.client2.a.a_2 error) {
            throw new AssertionError(error);
        }

        public void onComplete(f entry, File file) {
            this.file = file;
        }
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each round so
     * callbacks posted to it can run; returns null if completion never came.
     */
    static File await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.file == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder.file;
    }

    @Test
    public void missDownloadsThenHitsUntilTheFileChanges() throws Exception {
        // Points a_2.ROOT_PROPERTY at the temp folder that holds report.docx, before the object
        // below is constructed.
        System.setProperty(a_2.ROOT_PROPERTY, folder.getRoot().getPath());
        File source = new File(folder.getRoot(), "report.docx");
        Files.write(source.toPath(), "first".getBytes());
        // A fixed time, so the later rewrite can be given a different one.
        source.setLastModified(1000000L);
        a_2 api = new a_2(new AndroidAuthSession(new AppKeyPair("k", "s"), Session.AccessType.DROPBOX, new AccessTokenPair("t", "s")));
        Context context = RuntimeEnvironment.getApplication();

        f entry = api.a("/report.docx", 0, null, false, null);
        Recorder first = new Recorder();
        // The first request is a miss: it returns null now and delivers the file through the
        // listener later.
        assertNull(CacheManager.getInstance().getFile(context, api, entry, first));
        File cached = await(first);
        assertArrayEquals("first".getBytes(), Files.readAllBytes(cached.toPath()));
        // 5 is the byte length of "first", the last progress report.
        assertEquals(5, first.lastDone);

        Recorder second = new Recorder();
        // The same entry again is a hit and returns the cached file directly.
        assertEquals(cached, CacheManager.getInstance().getFile(context, api, entry, second));

        // a new revision is a new cache entry
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write("second".getBytes());
        }
        source.setLastModified(2000000L);
        f changed = api.a("/report.docx", 0, null, false, null);
        // Rewritten content with a later time gives a miss again, and the download then yields the
        // new bytes.
        assertNull(CacheManager.getInstance().getFile(context, api, changed, second));
        assertArrayEquals("second".getBytes(), Files.readAllBytes(await(second).toPath()));
    }
}
