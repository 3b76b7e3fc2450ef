/*
 * Checks, under Robolectric with native graphics, how CaptureView hands captured frames to a
 * ProjectorConnection. A subclass records each bitmap given to sendBitmap instead of sending it,
 * and the tests play the sending loop by calling shouldSend and onSent themselves. The first test
 * expects at most two bitmaps to be out at once, a returned bitmap to be reused, and a frame
 * queued twice to be sent once. The second expects stop() to leave alone a bitmap the loop has
 * taken.
 */
package com.teltetix.ezdisplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.teltetix.client.ProjectorConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureViewTest {

    /** Keeps the frames the view queues; the test takes the sending loop's part. */
    static class QueuedFrames extends ProjectorConnection {
        /**
         * Holds every bitmap sendBitmap received, in call order, so an index counts the draws that
         * queued a frame.
         */
        final List<Bitmap> queued = new ArrayList<Bitmap>();

        QueuedFrames() {
            // Nothing is sent through this connection; each test ends by calling disconnect() on
            // it.
            super("127.0.0.1", 9);
        }

        @Override
        public void sendBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
            // Keeps the bitmap object itself so assertSame can tell pool buffers apart; format and
            // quality are ignored.
            queued.add(bitmap);
        }
    }

    @Test
    public void framesGoThroughAtMostTwoPooledBitmaps() {
        CaptureView view = new CaptureView(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        content.setBackgroundColor(Color.BLUE);
        view.addView(content);
        // The fixed 40x30 size makes (20, 15), checked below, the centre of the blue child.
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 30);
        QueuedFrames conn = new QueuedFrames();
        view.setConnection(conn);
        view.start();
        Canvas screen = new Canvas(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));

        // Each draw of the started view is expected to queue what it shows through sendBitmap.
        view.draw(screen);
        Bitmap a = conn.queued.get(0);
        assertEquals(Color.BLUE, a.getPixel(20, 15));
        assertTrue(view.shouldSend(conn, a));            // the loop takes frame a: that buffer is out
        view.draw(screen);
        Bitmap b = conn.queued.get(1);
        assertNotSame(a, b);
        assertTrue(view.shouldSend(conn, b));            // both buffers out
        view.draw(screen);
        assertEquals(2, conn.queued.size());             // no third buffer: this frame is not captured

        view.onSent(conn, a);                            // a comes back to the pool
        view.draw(screen);
        view.draw(screen);                               // a newer frame takes the place of one not yet sent
        // The same object is queued twice, so both entries stand for one pending frame.
        assertSame(a, conn.queued.get(2));
        assertSame(a, conn.queued.get(3));
        assertTrue(view.shouldSend(conn, a));
        assertFalse(view.shouldSend(conn, a));           // so it is sent once
        conn.disconnect();
    }

    @Test
    public void stopLeavesTheFrameThatIsBeingSent() {
        CaptureView view = new CaptureView(RuntimeEnvironment.getApplication());
        // There is no child view here, because only the handoff of the buffer is checked, not its
        // pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 30);
        QueuedFrames conn = new QueuedFrames();
        view.setConnection(conn);
        view.start();
        view.draw(new Canvas(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        Bitmap a = conn.queued.get(0);
        assertTrue(view.shouldSend(conn, a));            // the loop is compressing frame a
        view.stop();
        // The loop still holds a, so stop() must not recycle it.
        assertFalse(a.isRecycled());
        conn.disconnect();
    }
}
