/*
 * Exercises DocViewerFragment through the base class's hub activity: opening its tab, listing the
 * folder, clicking rows, tapping the PDF view and reading what the base class receives. makeFolder
 * seeds the folder and the last-visited preference before each test, so the tab opens there. shown
 * idles and returns the fragment in the root view, and listed, click and tap all go through it.
 * Sent images and frames are read back with awaitReceived and received, and centreOfLastFrame
 * samples the middle pixel of the newest frame to tell the red page from the blue one.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.lanrobex.office.pdf.sdk.api.PDFView;
import com.teltetix.ezdisplay.TestPdf;
import com.teltetix.ezdisplay.filelist.FileListAdapter;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The documents tab as a new user meets it, on a folder with a two-page PDF and a text file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocViewerFragmentTest extends StandInHub {
    File docs;
    File pdf;

    @Before
    public void makeFolder() throws Exception {
        docs = temp.newFolder("docs");
        pdf = TestPdf.twoPages(new File(docs, "two.pdf"));
        Files.write(new File(docs, "notes.txt").toPath(), "not a document".getBytes());
        new File(docs, "sub").mkdir();
        // commit writes the value before returning, so it is in place before the tab opens.
        prefs().edit().putString("last_visited_folder", docs.getPath()).commit();
    }

    private static SharedPreferences prefs() {
        // The preferences are named after the fragment class; the tests read back the folder the
        // fragment stores here.
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                "com.teltetix.ezdisplay.activity.DocViewerFragment", Context.MODE_PRIVATE);
    }

    private DocViewerFragment openDocs() throws Exception {
        openTab(ResourceIds.title_doc_viewer);
        return (DocViewerFragment) hub.getFragmentManager().findFragmentByTag("doc_viewer");
    }

    private Fragment shown() {
        idle();
        return hub.getFragmentManager().findFragmentById(IdRes.root_view);
    }

    /** The names the shown folder lists, after its parent row. */
    private List<String> listed() {
        FileListAdapter adapter = (FileListAdapter) ((FileListFragment) shown()).getListAdapter();
        List<String> names = new ArrayList<String>();
        // Row 0 is the parent row; notes.txt never appears because the filter rejects it.
        for (int i = 1; i < adapter.getCount(); i++) {
            names.add(adapter.getFileAt(i).getName());
        }
        return names;
    }

    private void click(String name) {
        ListView list = ((FileListFragment) shown()).getListView();
        // Rows are offset by the parent row; a name that is not listed gives indexOf -1 and so
        // clicks row 0, the parent.
        int position = 1 + listed().indexOf(name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private void tap(PDFView view, float x) {
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point make a tap at height 100.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
        idle();
    }

    private int centreOfLastFrame(int n) throws Exception {
        drawScreen();
        // Waits until n frames have arrived, then decodes the newest one.
        File[] frames = awaitReceived("frame", n);
        byte[] jpeg = Files.readAllBytes(frames[frames.length - 1].toPath());
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // JPEG is lossy, so callers compare channels against loose thresholds of 200 and 60 rather
        // than exact colours.
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    @Test
    public void listsDocumentsOpensPdfAndTurnsPagesOnProjector() throws Exception {
        openDocs();
        // The directory and the PDF are listed in this order; notes.txt is filtered out.
        assertEquals(Arrays.asList("sub", "two.pdf"), listed());
        // Opening the tab sends one image before any document is chosen.
        assertEquals(1, awaitReceived("image", 1).length);

        click("two.pdf");
        PDFView pdfView = (PDFView) shown().getView().findViewById(IdRes.pdfView);
        int first = centreOfLastFrame(1);
        assertTrue(Color.red(first) > 200 && Color.blue(first) < 60);
        // A tap 5 pixels from the right edge turns to page two.
        tap(pdfView, pdfView.getWidth() - 5);
        // Asks for one frame more than have already arrived, so only a frame sent after the tap
        // counts.
        int second = centreOfLastFrame(received("frame").length + 1);
        assertTrue(Color.blue(second) > 200 && Color.red(second) < 60);
    }

    @Test
    public void opensInTheLastVisitedFolderAndBackGoesUp() throws Exception {
        openDocs();
        click("sub");
        // Entering a folder stores it as the last visited one.
        assertEquals(new File(docs, "sub").getPath(), prefs().getString("last_visited_folder", null));
        assertEquals(new ArrayList<String>(), listed());
        // Back from a subfolder lists its parent again.
        hub.onBackPressed();
        assertEquals(Arrays.asList("sub", "two.pdf"), listed());
    }

    @Test
    public void aLastFolderThatIsGoneFallsBackToStorageRoot() throws Exception {
        // Overrides the preference set in makeFolder with a path that does not exist.
        prefs().edit().putString("last_visited_folder", new File(docs, "gone").getPath()).commit();
        assertEquals(openDocs().getRootFolder(),
                ((FileListFragment) shown()).getArguments().getString("current_folder"));
    }

    @Test
    public void extensionFilter() throws Exception {
        DocViewerFragment f = new DocViewerFragment();
        // None of these files exists, so acceptance here goes by the lowercase extension in the
        // name.
        for (String name : new String[] {"a.doc", "a.docx", "a.xls", "a.xlsx", "a.ppt", "a.pptx", "a.pps", "a.pdf"}) {
            assertTrue(name, f.accept(new File(docs, name)));
        }
        assertTrue(f.accept(new File(docs, "sub")));
        assertFalse(f.accept(new File(docs, "notes.txt")));
        // Matching is case-sensitive, so an upper-case extension is rejected.
        assertFalse(f.accept(new File(docs, "A.PDF")));
        // A directory whose name starts with a dot is rejected, though directories are otherwise
        // accepted.
        new File(docs, ".hidden").mkdir();
        assertFalse(f.accept(new File(docs, ".hidden")));
    }

    @Test
    public void chooseFileOpensThePickedDocumentOnly() throws Exception {
        DocViewerFragment docViewer = openDocs();
        // The menu is rebuilt and the looper idled so the choose_file item reflects the current
        // fragment.
        hub.invalidateOptionsMenu();
        idle();
        assertTrue(shadowOf(hub).getOptionsMenu().findItem(IdRes.choose_file).isVisible());
        assertTrue(shadowOf(hub).clickMenuItem(IdRes.choose_file));
        // The started activity is a chooser whose EXTRA_INTENT holds the actual content request.
        ShadowActivity.IntentForResult chooser = shadowOf(hub).getNextStartedActivityForResult();
        Intent request = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("*/*", request.getType());

        // Results go straight to the fragment: a .txt pick leaves the file list showing, while a
        // PDF pick opens PdfViewerFragment.
        docViewer.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(docs, "notes.txt"))));
        assertTrue(shown() instanceof FileListFragment);
        docViewer.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertTrue(shown() instanceof PdfViewerFragment);
    }

    @Test
    public void aBrokenPdfOpensAnEmptyViewerAndBackResendsStartingImage() throws Exception {
        Files.write(new File(docs, "broken.pdf").toPath(), "not a pdf".getBytes());
        openDocs();
        // Waits for the first image so the final count shows exactly one resend.
        awaitReceived("image", 1);
        click("broken.pdf");
        PDFView pdfView = (PDFView) shown().getView().findViewById(IdRes.pdfView);
        // An unreadable PDF still opens the viewer, with no core and no child views.
        assertNull(pdfView.getCore());
        assertEquals(0, pdfView.getChildCount());
        hub.onBackPressed();
        assertTrue(shown() instanceof FileListFragment);
        // Going back sends the starting image again, making two in all.
        assertEquals(2, awaitReceived("image", 2).length);
    }
}
