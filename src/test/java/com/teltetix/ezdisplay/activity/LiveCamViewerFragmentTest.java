package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.teltetix.ezdisplay.R;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** J8 against the stand-in projector: the camera tab sends its start script, then the preview as JPEG frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostYuvImage.class)
public class LiveCamViewerFragmentTest extends StandInHub {
    private LiveCamViewerFragment cam;

    /**
     * Runs before each test. The fragment opening camera 0 finds a back camera mounted at 90
     * degrees, and the upright-frame checks depend on that 90.
     */
    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    private void openCam() throws Exception {
        openTab(ResourceIds.title_live_cam_viewer);
        cam = (LiveCamViewerFragment) hub.getFragmentManager().findFragmentByTag("com.teltetix.remote.TabActivity.live_cam_viewer");
    }

    /** A 640x480 NV21 preview frame, white on the left half and black on the right. */
    private static byte[] frame() {
        // NV21 holds 640 * 480 = 307200 luma bytes, then half as many chroma bytes: 460800 in all.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // Chroma bytes are 128 (no colour). Luma is 235 in columns 0..319 and 16 in the rest,
            // which decode to white and black.
            nv21[i] = (byte) (i >= 640 * 480 ? 128 : i % 640 < 320 ? 235 : 16);
        }
        return nv21;
    }

    private static Bitmap picture(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * A plain channel average; the > 200 and < 40 limits leave room for JPEG loss.
     */
    private static int luma(int pixel) {
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
    }

    @Test
    public void theCameraTabSendsTheStartScriptThenPreviewFramesAsJpeg() throws Exception {
        openCam();
        File[] scripts = awaitReceived("script", 1);
        InputStream raw = hub.getResources().openRawResource(R.raw.start_live_cam);
        // The start script must arrive byte for byte as the raw resource.
        assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(scripts[0].toPath()));

        // The preview callback is driven by hand with the test frame.
        cam.onPreviewFrame(frame(), Camera.open(0));
        File[] frames = awaitReceived("image.jpg", 1);
        // the back camera is mounted at 90 degrees, so the sent frame is turned upright: the
        // white left half of the sensor's picture becomes the top half
        Bitmap sent = picture(frames[0]);
        // Turned by 90 degrees, the 640 x 480 frame becomes 480 x 640.
        assertEquals(480, sent.getWidth());
        assertEquals(640, sent.getHeight());
        // y 100 lies in the top half (the sensor's left, white) and y 540 in the bottom half
        // (black).
        assertTrue(luma(sent.getPixel(240, 100)) > 200 && luma(sent.getPixel(240, 540)) < 40);
    }

    /** A finger drawn along y from x0 to x1 on the sketch view. */
    private void stroke(float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        cam.getView().findViewById(R.id.sketchView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        cam.getView().findViewById(R.id.sketchView).dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        cam.getView().findViewById(R.id.sketchView).dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y, 0));
    }

    @Test
    public void captureModeSendsTheLastFrameWithTheSketch() throws Exception {
        openCam();
        cam.onPreviewFrame(frame(), Camera.open(0));
        awaitReceived("image.jpg", 1);
        // Pausing keeps the last preview frame as the still that is sketched on.
        shadowOf(hub).clickMenuItem(R.id.pause);
        idle();
        // expandActionView returns true only when the sketch view really opened.
        assertTrue(shadowOf(hub).getOptionsMenu().findItem(R.id.menu_sketch).expandActionView());
        stroke(40, 200, 300);
        drawScreen();
        File[] frames = awaitReceived("frame", 1);
        // the still: the frame's white half on top, and the red stroke drawn over it
        Bitmap sent = picture(frames[frames.length - 1]);
        assertTrue(luma(sent.getPixel(160, 80)) > 200);
        // x 120 lies on the stroke's path from 40 to 200 at y 300.
        int stroke = sent.getPixel(120, 300);
        assertTrue(Color.red(stroke) > 180 && Color.green(stroke) < 90 && Color.blue(stroke) < 90);
    }
}
