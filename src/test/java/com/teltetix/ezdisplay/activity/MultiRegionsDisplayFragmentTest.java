/*
 * Robolectric tests drive the multi-region display tab through its layout picker, as a user would.
 * The click and touch helpers act on views the hub activity finds by id, then call idle before
 * anything is checked. Each test looks at two outputs: the status text, written as region count
 * and position (for example "4-3" after a quad split at region three), and the log lines each
 * split adds.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiRegionsDisplayFragmentTest extends StandInHub {

    /**
     * The idle call runs whatever the click queued, so the assertions that follow see its result.
     */
    private void click(int id) {
        hub.findViewById(id).performClick();
        idle();
    }

    /**
     * Only an ACTION_DOWN at (5, 5) in the view's own coordinates is sent, with equal down and
     * event times; no ACTION_UP follows, and the twin test checks the pressed state this leaves.
     */
    private void touch(int id) {
        long t = SystemClock.uptimeMillis();
        hub.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle();
    }

    /**
     * The view is looked up again inside the condition, and checked for null, because the status
     * may be missing while the layout picker is on screen.
     */
    private boolean statusShows(final String text) throws Exception {
        return await(() -> hub.findViewById(IdRes.statusTextView) != null
                && text.equals(((TextView) hub.findViewById(IdRes.statusTextView)).getText().toString()));
    }

    @Test
    public void quadAtAPositionThenSingleAgain() throws Exception {
        openTab(ResourceIds.title_multi_regions_display);
        assertTrue(statusShows("1-1"));
        assertTrue(awaitReceived("image", 1).length == 1);   // the starting image start_quad_split

        click(IdRes.buttonSelectLayout);
        click(IdRes.quad);
        // In the quad layout, region three's view maps to position 3 in the logged split.
        touch(IdRes.three);
        assertTrue(log().contains("split 4 regions, position 3"));
        click(IdRes.buttonFinish);
        assertTrue(statusShows("4-3"));

        click(IdRes.buttonSelectLayout);
        click(IdRes.single);                               // single goes straight back to the status
        assertTrue(log().contains("split 1 regions, position 1"));
        assertTrue(statusShows("1-1"));
    }

    @Test
    public void twinOffersTwoRegionsAndTheTouchedOneIsPicked() throws Exception {
        openTab(ResourceIds.title_multi_regions_display);
        click(IdRes.buttonSelectLayout);
        click(IdRes.twin);
        // The twin layout offers only regions one and two, so no view with id three exists.
        assertNull(hub.findViewById(IdRes.three));
        touch(IdRes.one);
        touch(IdRes.two);
        assertFalse(hub.findViewById(IdRes.one).isPressed());
        assertTrue(hub.findViewById(IdRes.two).isPressed());
        String log = log();
        // The first touch must have been logged before the second.
        assertTrue(log.indexOf("split 2 regions, position 1") < log.indexOf("split 2 regions, position 2"));
    }
}
