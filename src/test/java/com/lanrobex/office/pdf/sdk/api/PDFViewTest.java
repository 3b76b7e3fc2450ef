/*
 * Drives PDFView through onSingleTapUp on a two-page document. It reads which page is shown by
 * sampling the centre pixel of the bitmap in the view's first child ImageView. The assertions
 * expect the first page to render red and the second blue, and they expect a page to be showing as
 * soon as loadPdf returns.
 */
package com.lanrobex.office.pdf.sdk.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.artifex.mupdf.PDFLoader;
import com.teltetix.ezdisplay.TestPdf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static int shownColor(PDFView view) {
        Bitmap b = ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static void tap(PDFView view, float x) {
        long t = SystemClock.uptimeMillis();
        // A bare ACTION_UP at height 10 with no meta state; every call uses the same y, so only x
        // decides the outcome here.
        view.onSingleTapUp(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void edgeTapsTurnPagesAndStopAtTheEnds() throws Exception {
        File pdf = TestPdf.twoPages(folder.newFile("two.pdf"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        PDFView view = new PDFView(activity, null);
        // A width of 500 makes x 10 and x 490 edge taps and x 250 a middle tap.
        view.layout(0, 0, 500, 400);
        new PDFLoader(view, activity).loadPdf(Uri.fromFile(pdf));

        assertEquals(Color.RED, shownColor(view));
        tap(view, 10);                 // left edge on the first page: stays
        assertEquals(Color.RED, shownColor(view));
        tap(view, 250);                // middle: no move
        assertEquals(Color.RED, shownColor(view));
        // A right-edge tap on the first page moves forward to the blue second page.
        tap(view, 490);
        assertEquals(Color.BLUE, shownColor(view));
        tap(view, 490);                // right edge on the last page: stays
        assertEquals(Color.BLUE, shownColor(view));
        tap(view, 10);
        assertEquals(Color.RED, shownColor(view));
    }
}
