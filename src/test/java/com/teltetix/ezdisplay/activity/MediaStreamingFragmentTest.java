/*
 * Tests of the media tab through the hub. choose answers the menu's pick request with a file Uri.
 * openUrl puts a streamer with a URL into the content container. awaitMessage reads and closes the
 * NonCancelableDialogFragment. Tests cover playing, pausing, seeking and stopping a file, messages
 * for failures and for every connection code, fetching a URL with the browser's User-Agent from a
 * local HttpServer, and the static type checks.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltetix.client.FileMediaSource;
import com.teltetix.client.PlaybackState;
import com.teltetix.ezdisplay.resources.DrawableResourceIds;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

/** J7 against the stand-in projector: the media tab streams a chosen file and shows what the projector reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaStreamingFragmentTest extends StandInHub {
    /**
     * Set by openMedia, found under the tab's fragment tag; the other helpers read its views.
     */
    private MediaStreamingFragment media;

    private void openMedia() throws Exception {
        openTab(ResourceIds.title_media_streaming);
        media = (MediaStreamingFragment) hub.getFragmentManager().findFragmentByTag("com.teltetix.remote.TabActivity.media_streaming");
    }

    /** A file of the given name whose duration the host's retriever reads as the given seconds. */
    private File file(String name, int seconds) throws Exception {
        File file = temp.newFile(name);
        // 100000 bytes following i * 7, so the received copy can be compared byte for byte.
        byte[] bytes = new byte[100000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Files.write(file.toPath(), bytes);
        // The duration is in milliseconds, written as the seconds followed by "000": 3725 becomes
        // "3725000".
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, seconds + "000");
        return file;
    }

    /** The menu's choose-file item, then the picker's answer. */
    private void choose(File file) {
        ShadowActivity shadow = shadowOf(hub);
        shadow.clickMenuItem(IdRes.choose_file);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals("video/*", request.intent.getType());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private int icon() {
        ImageButton button = (ImageButton) media.getView().findViewById(IdRes.button_play_pause);
        // The icon is named by the resource id its drawable was created from.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) media.getView().findViewById(id)).getText().toString();
    }

    /** The message of the dialog the screen shows, which is then closed. */
    private String awaitMessage() throws Exception {
        await(() -> hub.getFragmentManager().findFragmentByTag("NonCancelableDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) hub.getFragmentManager().findFragmentByTag("NonCancelableDialogFragment");
        String message = ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
        // The dialog is dismissed and the looper idled so the fragment is gone; otherwise the next
        // call would find this same dialog by its tag.
        dialog.dismiss();
        idle();
        return message;
    }

    @Test
    public void aChosenVideoPlaysOnTheProjectorAndPauseSeekAndStopShowTheirStates() throws Exception {
        openMedia();
        // 3725 s is 1:02:05, long enough for an hours field in the remaining time.
        File video = file("clip.mp4", 3725);
        choose(video);
        // The pause icon shows once playback is running.
        assertTrue(await(() -> icon() == DrawableResourceIds.ic_video_pause));
        File[] received = awaitReceived("media", 1);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(received[0].toPath()));
        assertEquals(DrawableResourceIds.ic_video_pause, icon());
        assertTrue(media.getView().findViewById(IdRes.seekBar).isEnabled());

        // The play icon must show right after the tap, without waiting for the projector.
        media.getView().findViewById(IdRes.button_play_pause).performClick();
        assertEquals(DrawableResourceIds.ic_video_play, icon());

        SeekBar bar = (SeekBar) media.getView().findViewById(IdRes.seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // A drag is played by hand: start, progress 65 from the user, stop; the projector's log
        // must then show a seek to 65.
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 65, true);
        drag.onStopTrackingTouch(bar);
        assertTrue(await(() -> log().contains("media seek 65")));
        assertTrue(await(() -> log().contains("media pause")));
        // the pause's position report (0) may reach the screen only now, ahead of the seek's (65)
        assertTrue(await(() -> "1:05".equals(text(IdRes.textView_elapse))));
        // Remaining is 3725 - 65 = 3660 s, one hour and one minute, shown as "-1:01:00".
        assertEquals("-1:01:00", text(IdRes.textView_remaining));

        // leaving the tab stops the media; the starting image is sent when the tab opened, when it
        // stopped, and when the projector reported stopped
        ActionBar tabs = hub.getActionBar();
        // Selecting the next tab leaves the media tab, which stops playback.
        tabs.selectTab(tabs.getTabAt(tabs.getSelectedNavigationIndex() + 1));
        assertEquals(3, awaitReceived("image", 3).length);
        assertEquals(PlaybackState.STOPPED, media.player.getState());
    }

    @Test
    public void anUnsupportedFileAndAnInvalidUrlShowTheirMessages() throws Exception {
        openMedia();
        choose(file("notes.txt", 0));
        // A .txt file gets the general failure message, and no media reaches the receiver.
        assertEquals(hub.getString(ResourceIds.message_media_streaming_falied), awaitMessage());
        assertEquals(0, received("media").length);

        // A URL on port 1 of the loopback address gives the invalid-URL message.
        openUrl("http://127.0.0.1:1/clip.mp4", null);
        assertEquals(hub.getString(ResourceIds.message_streaming_invalid_url), awaitMessage());
    }

    /** A found video URL opens the streamer as the web viewer's OpenStreamingRunnable does. */
    private void openUrl(String url, String userAgent) {
        MediaStreamingFragment streamer = new MediaStreamingFragment();
        streamer.setArguments(hub.arguments("com.teltetix.remote.MediaStreamingFragment"));
        streamer.setMediaUrl(url);
        streamer.setUserAgent(userAgent);
        hub.getFragmentManager().beginTransaction().replace(android.R.id.content, streamer).commit();
    }

    @Test
    public void aUrlIsFetchedWithTheBrowsersUserAgentAndStreamed() throws Exception {
        byte[] body = new byte[50000];
        Arrays.fill(body, (byte) 7);
        // A one-element array so the handler lambda can pass the header it saw back to the test.
        String[] agent = new String[1];
        // Port 0 lets the system choose a free port, read back through getAddress when building
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            agent[0] = exchange.getRequestHeaders().getFirst("User-Agent");
            // The body length is sent as the Content-Length before the bytes are written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            openMedia();
            openUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4", "Browser/1.0");
            assertArrayEquals(body, Files.readAllBytes(awaitReceived("media", 1)[0].toPath()));
            assertEquals("Browser/1.0", agent[0]);
        } finally {
            // stop runs in finally, so the server is shut down even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void failureCodesShowTheirMessages() throws Exception {
        openMedia();
        // messages[code - 1] is the message for each code 1 to 8; codes 1 and 8 both give the
        // general failure message.
        int[] messages = { ResourceIds.message_media_streaming_falied, ResourceIds.message_streaming_initialization_failed,
                ResourceIds.message_streaming_occupied_by_other_user, ResourceIds.message_streaming_occupied_by_other_streaming,
                ResourceIds.message_unsupported_corrupted_file, ResourceIds.message_streaming_aborted,
                ResourceIds.message_streaming_invalid_url, ResourceIds.message_media_streaming_falied };
        for (int code = 1; code <= 8; code++) {
            // Each code is passed with a null first argument, and its dialog is closed before the
            // next code.
            media.onConnectedWithCode(null, code);
            assertEquals("code " + code, hub.getString(messages[code - 1]), awaitMessage());
        }
    }

    @Test
    public void supportedTypes() {
        // isSupported accepts a bare extension or a path, regardless of the extension's case
        // ("Clip.MKV"); "/sdcard/mp4" has no extension, so it fails.
        assertTrue(FileMediaSource.isSupported("mp4") && FileMediaSource.isSupported("/sdcard/Movies/Clip.MKV")
                && FileMediaSource.isSupported("/sdcard/Music/a.mp3"));
        assertFalse(FileMediaSource.isSupported("txt") || FileMediaSource.isSupported("/sdcard/a.pdf")
                || FileMediaSource.isSupported("/sdcard/mp4"));
        assertTrue(FileMediaSource.isVideoFile("mov") && !FileMediaSource.isVideoFile("mp3"));
        // An http URL counts as playable only when the flag is true, while a local path counts
        // even with false.
        assertTrue(MediaStreamingFragment.isPlayableUrl("http://127.0.0.1/v.mp4", true));
        assertFalse(MediaStreamingFragment.isPlayableUrl("http://127.0.0.1/v.mp4", false));
        assertTrue(MediaStreamingFragment.isPlayableUrl("/sdcard/v.mp4", false));
    }
}
