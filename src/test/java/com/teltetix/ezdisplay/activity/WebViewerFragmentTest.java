/*
 * Tests the hub's web viewer tab against the projector: address fix-up, back, forward, stop and
 * reload, video detection switching to media streaming, sketching and erasing over the page,
 * saving the annotation to the media store, and the projector pausing and resuming frames.
 * Robolectric's WebView loads nothing, so go() replays a page load by hand. Frames are only
 * produced when drawScreen() renders the window; helpers then poll the projector's folder for
 * frame files and decode the newest one pixel by pixel.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.view.inputmethod.EditorInfo;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewerFragmentTest extends StandInHub {
    /**
     * Set by openWeb(), which every test calls first.
     */
    private WebViewerFragment web;

    private void openWeb() throws Exception {
        openTab(ResourceIds.title_web_viewer);
        // The tag must match the one the tab uses when it adds the fragment, or web is null and
        // every helper fails.
        web = (WebViewerFragment) hub.getFragmentManager().findFragmentByTag("com.teltetix.remote.TabActivity.web_viewer");
    }

    /**
     * Types the text and presses Go. Robolectric's WebView loads nothing, so a page load is
     * followed through as the host's WebView does it: history entry, then the client's callbacks.
     * Answers the address loaded, or null.
     */
    private String go(String text) {
        ShadowWebView shadow = shadowOf(web.webView);
        // Kept as the object itself, not its text, so a later identity check can tell whether
        // loadUrl stored a new string.
        String before = shadow.getLastLoadedUrl();
        web.urlEditText.setText(text);
        // Go runs the fragment's own fix-up of the text; when the text is rejected no load happens
        // and the shadow still holds the earlier object.
        web.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        String url = shadow.getLastLoadedUrl();
        if (url == before) { // the very same object: no load since
            return null;
        }
        // The history entry comes first so back and forward see the page; onPageStarted then
        // onPageFinished follow the order in which the fragment's load state, such as pendingFlag,
        // is set and cleared.
        shadow.pushEntryToHistory(url);
        shadow.getWebViewClient().onPageStarted(web.webView, url, null);
        shadow.getWebViewClient().onPageFinished(web.webView, url);
        idle();
        return url;
    }

    private void click(int id) {
        web.getView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void addressWithoutSchemeLoadsAndFramesReachProjector() throws Exception {
        openWeb();
        assertEquals("http://127.0.0.1/index.html", go("127.0.0.1/index.html"));
        assertEquals("http://127.0.0.1/index.html", web.urlEditText.getText().toString());
        drawScreen();
        // Frames go out only when the screen is drawn, so the test draws once and waits up to 5 s
        // for a frame file.
        assertTrue(awaitReceived("frame", 1).length >= 1);
    }

    @Test
    public void typedTextIsFixedUpIntoAnAddress() throws Exception {
        openWeb();
        assertEquals("https://127.0.0.1:8443/s?q=1", go("https://127.0.0.1:8443/s?q=1"));
        assertEquals("http://127.0.0.1:8080/page", go("127.0.0.1:8080/page"));
        assertNull(go("two words"));
    }

    @Test
    public void aVideoThePagePlaysOpensMediaStreaming() throws Exception {
        openWeb();
        go("127.0.0.1/video.html");
        // Loading the video page must leave streaming enabled before the detector callback is
        // called.
        assertTrue(web.streamingEnabled);
        // what the injected detection scripts call when the page plays a video
        ((WebViewerFragment) shadowOf(web.webView).getJavascriptInterface("VideoDetector")).onVideoFound("http://127.0.0.1:9/v.mp4");
        idle();
        // After idling, the content container must hold the streaming fragment in place of the web
        // viewer.
        assertTrue(hub.getFragmentManager().findFragmentById(android.R.id.content) instanceof MediaStreamingFragment);
    }

    @Test
    public void backForwardStopReload() throws Exception {
        openWeb();
        go("127.0.0.1/a.html");
        go("127.0.0.1/b.html");
        // Back is enabled only once two loaded pages give a history to step back through.
        assertTrue(web.getView().findViewById(IdRes.button_back).isEnabled());
        click(IdRes.button_back);
        assertEquals("http://127.0.0.1/a.html", web.webView.getUrl());
        click(IdRes.button_forward);
        assertEquals("http://127.0.0.1/b.html", web.webView.getUrl());

        // While a page loads the one button stops it; once loaded it reloads.
        web.getView().findViewById(IdRes.button_reload).performClick();
        // No load is pending here, so the click reloads once.
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());
        web.pendingFlag = true; // as onPageStarted leaves it until onPageFinished
        web.getView().findViewById(IdRes.button_reload).performClick();
        // With a load pending the same button stops instead, so the count stays at 1.
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());
    }

    @Test
    public void emptyAddressLoadsNothing() throws Exception {
        openWeb();
        // Empty and blank text load nothing, so no page enters the history and back stays
        // disabled.
        assertNull(go(""));
        assertNull(go("   "));
        assertFalse(web.getView().findViewById(IdRes.button_back).isEnabled());
    }

    /** A finger drawn along y from x0 to x1 on the sketch view. */
    private void stroke(float x0, float x1, float y) {
        // All three events share one down time, so they form a single gesture; event times 10 ms
        // apart keep them in order.
        long t = SystemClock.uptimeMillis();
        web.sketchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        web.sketchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        web.sketchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y, 0));
    }

    /** The picture of the newest frame the projector got after the screen was drawn again. */
    private Bitmap nextFrame() throws Exception {
        // frames drawn earlier (finger() draws twenty) may still be on their way: let them land first
        int before;
        // Repeats until the frame count holds across a 200 ms wait, so the count kept in before
        // includes every late frame.
        do {
            before = received("frame").length;
            Thread.sleep(200);
        } while (received("frame").length != before);
        drawScreen();
        // before + 1 demands a frame newer than all counted; files are sorted by name, so the last
        // one is taken as the newest.
        File[] frames = awaitReceived("frame", before + 1);
        return picture(frames[frames.length - 1]);
    }

    private static Bitmap picture(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Decodes the whole file; the result is null if the bytes are not an image the platform
        // can decode.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static boolean red(int pixel) {
        // A loose match for red: a pixel of (200, 40, 40) counts, one of (200, 120, 40) does not.
        return Color.red(pixel) > 180 && Color.green(pixel) < 90 && Color.blue(pixel) < 90;
    }

    @Test
    public void sketchStrokesReachProjectorEraserRemovesOneSaveWritesImage() throws Exception {
        openWeb();
        go("127.0.0.1/index.html");
        // Expanding the sketch item's action view turns sketching on, and the sketch view must
        // then be visible.
        assertTrue(shadowOf(hub).getOptionsMenu().findItem(IdRes.menu_sketch).expandActionView());
        assertEquals(View.VISIBLE, web.sketchView.getVisibility());
        // Two strokes from x 40 to 200 at y 60 and y 160; the point (120, y) lies in the middle of
        // each.
        stroke(40, 200, 60);
        stroke(40, 200, 160);
        Bitmap frame = nextFrame();
        assertTrue(red(frame.getPixel(120, 60)) && red(frame.getPixel(120, 160)));

        ((RadioGroup) web.getActivity().findViewById(IdRes.toolPalette)).check(IdRes.eraser);
        // The eraser stroke spans x 20 to 220 at y 60, wider than the first line, so all of that
        // line goes while the one at y 160 stays.
        stroke(20, 220, 60);
        frame = nextFrame();
        assertFalse(red(frame.getPixel(120, 60)));
        assertTrue(red(frame.getPixel(120, 160)));

        // MediaStoreRows is registered as the media store for the save, so the values it last
        // received can be read back.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        web.overlayView.findViewById(IdRes.saveButton).performClick();
        assertEquals(hub.getString(ResourceIds.message_annotation_saved), ShadowToast.getTextOfLatestToast());
        // The save must put exactly one file in the public Pictures folder, and the row's DATA
        // column must point at it.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getAbsolutePath(), MediaStoreRows.last.getAsString(MediaStore.Images.ImageColumns.DATA));
        Bitmap image = picture(saved[0]);
        // The saved image holds what the erasing left: the lower line red, the upper one gone.
        assertTrue(red(image.getPixel(120, 160)) && !red(image.getPixel(120, 60)));
    }

    /** A finger on the screen along y: down at the first x, through the others, up at the last. */
    private void finger(float y, float... xs) {
        // Events go to the decor view, as a real finger reaches the whole window rather than only
        // the sketch view.
        View screen = hub.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first point is the down, the last the up and any between are moves, so two
            // points make a tap with no move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], y, 0));
        }
        for (int i = 0; i < 10; i++) { // frames while what the finger moved comes to rest
            // Advancing the clock 200 ms each round lets timed work on the main looper run; ten
            // rounds cover 2 s, with a frame drawn after each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            drawScreen();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheEraserIsTappedAndErases() throws Exception {
        openWeb();
        go("127.0.0.1/index.html");
        assertTrue(shadowOf(hub).getOptionsMenu().findItem(IdRes.menu_sketch).expandActionView());
        stroke(40, 200, 60);
        assertTrue(red(nextFrame().getPixel(120, 60)));

        // the tools are swiped along until the eraser shows, and it is tapped
        View eraser = hub.findViewById(IdRes.eraser);
        int[] at = new int[2];
        eraser.getLocationInWindow(at);
        float width = hub.getWindow().getDecorView().getWidth();
        // The swipe runs right to left, from 70% to 10% of the window's width, along the eraser's
        // row.
        finger(at[1] + eraser.getHeight() / 2f, width * 0.7f, width * 0.5f, width * 0.3f, width * 0.1f);
        eraser.getLocationInWindow(at);
        // The eraser's place is read again after the swipe, and a down and up at its centre tap
        // it.
        finger(at[1] + eraser.getHeight() / 2f, at[0] + eraser.getWidth() / 2f, at[0] + eraser.getWidth() / 2f);
        stroke(20, 220, 60);
        assertFalse(red(nextFrame().getPixel(120, 60)));
    }

    @Test
    public void projectorPausesAndResumesTheFrames() throws Exception {
        openWeb();
        go("127.0.0.1/index.html");
        nextFrame();
        final String tag = "pausedByProjectorAlert";
        // The pause comes from the projector's side; the hub's alert, found by its tag, shows once
        // the message has been handled.
        projector.tell("pause");
        assertTrue(await(() -> hub.getFragmentManager().findFragmentByTag(tag) != null));
        int before = received("frame").length;
        drawScreen();
        // While paused, a fresh draw must send nothing; half a second gives any frame that would
        // go out time to land.
        Thread.sleep(500);
        assertEquals(before, received("frame").length);

        projector.tell("resume");
        assertTrue(await(() -> hub.getFragmentManager().findFragmentByTag(tag) == null));
        // After resume the alert is gone and a fresh draw must again deliver a frame.
        nextFrame();
    }
}
