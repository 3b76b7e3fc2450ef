/*
 * Tests of the Dropbox tab, run against a folder on disk. signInWith fills a temporary folder and
 * points a_2.ROOT_PROPERTY at it. It then opens the tab, taps login, runs AuthActivity with the
 * intent that tap started, cycles the hub through pause and resume, and waits for the refresh to
 * finish. rows, click and open then read, tap and follow the fragment's list through its adapter,
 * so each of them needs signInWith to have set dropbox first. clearRoot removes the property after
 * every test so one test's folder never leaks into the next.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dropbox.client2.a_2;
import com.dropbox.client2.android.AuthActivity;
import com.dropbox.client2.f;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DropboxTest extends StandInHub {
    /**
     * Set by signInWith; every helper below reads its listView, so a test must sign in before
     * using them.
     */
    private DropboxFragment dropbox;

    @After
    public void clearRoot() {
        // Runs after every test, passed or failed, so the next test starts with the property
        // unset.
        System.clearProperty(a_2.ROOT_PROPERTY);
    }

    /** A folder holding the named files, opened in the Dropbox tab, signed in and refreshed. */
    private void signInWith(String... names) throws Exception {
        File root = temp.newFolder("dropbox");
        for (String name : names) {
            File file = new File(root, name);
            // Names such as "sub/deeper/slides.pptx" need their folders made first, or Files.write
            // fails on the missing parent.
            file.getParentFile().mkdirs();
            // Only .jpg names get real JPEG bytes, so the image viewer has something to decode;
            // every other file just holds its own name as text.
            Files.write(file.toPath(), name.endsWith(".jpg") ? jpeg() : name.getBytes());
        }
        // Set before the tab opens and sign-in runs, so the whole flow sees this folder.
        System.setProperty(a_2.ROOT_PROPERTY, root.getPath());
        openTab(ResourceIds.title_dropbox);
        dropbox = (DropboxFragment) hub.getFragmentManager().findFragmentById(android.R.id.content);
        dropbox.getView().findViewById(IdRes.button_login).performClick();
        // The login tap started an activity; its intent is taken here and used to run AuthActivity
        // through setup.
        Intent auth = shadowOf(hub).getNextStartedActivity();
        Robolectric.buildActivity(AuthActivity.class, auth).setup();
        // A pause and resume of the hub follows the sign-in activity, as on a device returning
        // from it.
        controller.pause().resume();
        // A null refreshTask means the refresh is over; if it is still set when await gives up,
        // the test fails with this message.
        assertTrue("refresh still running", await(() -> dropbox.refreshTask == null));
        drawScreen();
    }

    private static byte[] jpeg() {
        // An 80x60 bitmap filled with opaque red (ARGB 0xFFFF0000), compressed at quality 90, is
        // enough to be a valid image file.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The list as shown: section titles and file names in order. */
    private List<String> rows() {
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = dropbox.listView.getAdapter();
        // With header views the adapter's positions count the headers too, so starting at
        // getHeaderViewsCount skips them.
        for (int i = dropbox.listView.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items of type f give their text through a(); any other item is read from the
            // textView of a row view freshly built by getView with no recycled view.
            rows.add(item instanceof f ? ((f) item).a()
                    : ((TextView) adapter.getView(i, null, dropbox.listView).findViewById(IdRes.textView)).getText().toString());
        }
        return rows;
    }

    private void click(String name) {
        ListView list = dropbox.listView;
        // Scans from position 0, headers included, and clicks every item whose a() equals the
        // name, not just the first; the item's position is passed as its id as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof f && ((f) item).a().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /** Taps the file and waits for the viewer it opens over the list. */
    private Fragment open(String name) throws Exception {
        // The back stack count is taken before the tap, because open knows the viewer has arrived
        // only when that count changes.
        int n = hub.getFragmentManager().getBackStackEntryCount();
        click(name);
        assertTrue("viewer not opened", await(() -> hub.getFragmentManager().getBackStackEntryCount() != n));
        // The viewer is looked up in the dropbox_root container, not in android.R.id.content where
        // the list fragment sits.
        return hub.getFragmentManager().findFragmentById(IdRes.dropbox_root);
    }

    @Test
    public void signInAndRefreshListThreeSections() throws Exception {
        // One file of each kind gives three sections, each a title followed by its file, in the
        // order Images, Videos, Word; the welcome view is hidden once signed in.
        signInWith("report.docx", "photo.jpg", "clip.mp4");
        assertEquals(View.GONE, dropbox.getView().findViewById(IdRes.welcomeView).getVisibility());
        assertEquals(Arrays.asList("Images", "photo.jpg", "Videos", "clip.mp4", "Word", "report.docx"), rows());
    }

    @Test
    public void refreshWalksSubfoldersAndListsOnlySupportedTypes() throws Exception {
        // notes.txt and song.mp3 are left out, files in sub and sub/deeper are listed, and within
        // Word a.docx from the subfolder comes before b.doc from the top folder.
        signInWith("b.doc", "notes.txt", "song.mp3", "sub/a.docx", "sub/deeper/slides.pptx", "sub/z.pdf");
        assertEquals(Arrays.asList("PDF", "z.pdf", "PowerPoint", "slides.pptx", "Word", "a.docx", "b.doc"), rows());
    }

    @Test
    public void openingTheImageShowsItAndASecondOpenComesFromTheCache() throws Exception {
        signInWith("photo.jpg");
        PhotoViewerFragment viewer = (PhotoViewerFragment) open("photo.jpg");
        assertNotNull(((ImageView) viewer.getView().findViewById(IdRes.imageView)).getDrawable());
        drawScreen();
        // Drawing the screen with the photo open has to produce at least one received "frame".
        assertTrue(awaitReceived("frame", 1).length >= 1);

        // Back pops the viewer; idle lets the pop finish before the count is taken.
        hub.onBackPressed();
        idle();
        // a hit opens the viewer at once, with no download to wait for
        int n = hub.getFragmentManager().getBackStackEntryCount();
        click("photo.jpg");
        // Only pending transactions are run, with no await, so the viewer has to be on the back
        // stack right after the tap; a download before opening would leave the count unchanged.
        hub.getFragmentManager().executePendingTransactions();
        assertEquals(n + 1, hub.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theOpenedPhotoHidesTheList() throws Exception {
        signInWith("photo.jpg");
        open("photo.jpg");
        Bitmap screen = drawScreen();
        // where the section title and the file's row were, above the photo in the middle, is one colour
        ListView list = dropbox.listView;
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The list's top in the window plus its last child's bottom, which is relative to the
        // list, gives the lowest pixel row of the rows.
        int bottom = at[1] + list.getChildAt(list.getChildCount() - 1).getBottom();
        // Every pixel over the list's rows must match the one at its top-left corner; any visible
        // title or name text would break that.
        for (int y = at[1]; y < bottom; y++) {
            for (int x = at[0]; x < at[0] + list.getWidth(); x++) {
                assertEquals(screen.getPixel(at[0], at[1]), screen.getPixel(x, y));
            }
        }
    }

    @Test
    public void theVideoStreamsToTheProjector() throws Exception {
        signInWith("clip.mp4");
        // Opening a video brings up the streaming screen, and its bytes must reach the receiver as
        // "media".
        assertTrue(open("clip.mp4") instanceof MediaStreamingFragment);
        assertTrue(awaitReceived("media", 1).length >= 1);
    }

    @Test
    public void theDocumentOpensInTheDocumentViewer() throws Exception {
        signInWith("report.docx");
        assertTrue(open("report.docx") instanceof DocViewerFragment);
    }

    @Test
    public void logOutClearsTheKeys() throws Exception {
        signInWith("photo.jpg");
        // Signing in stores ACCESS_KEY in "prefs"; logging out must leave that file with no
        // entries at all and show the welcome view again.
        assertTrue(hub.getSharedPreferences("prefs", 0).contains("ACCESS_KEY"));
        assertTrue(shadowOf(hub).clickMenuItem(IdRes.logout));
        assertTrue(hub.getSharedPreferences("prefs", 0).getAll().isEmpty());
        assertEquals(View.VISIBLE, dropbox.getView().findViewById(IdRes.welcomeView).getVisibility());
    }
}
