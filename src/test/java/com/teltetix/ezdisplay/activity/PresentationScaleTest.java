package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.SeekBar;

import com.lanrobex.office.powerpoint.view.PresentationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The PowerPoint viewer's scale rules: the pinch bound, and the seek bar's progress as a scale of progress / 250. */
@RunWith(RobolectricTestRunner.class)
public class PresentationScaleTest {

    private PowerPointViewerFragment viewer;
    private ScaleSeekListener seek;

    @Before
    public void views() {
        Context app = RuntimeEnvironment.getApplication();
        viewer = new PowerPointViewerFragment();
        viewer.presentationView = new PresentationView(app, null);
        // The scale starts at 0.25, so the pinch test can show that the scale did not change.
        viewer.presentationView.notifyScale(0.25f);
        viewer.scaleBar = new SeekBar(app);
        // A max of 200 leaves room for progress 100, which is the pinch's 0.4 x 250.
        viewer.scaleBar.setMax(200);
        seek = new ScaleSeekListener(viewer);
        viewer.scaleBar.setOnSeekBarChangeListener(seek);
    }

    private float scale() {
        return viewer.presentationView.getGraphicsContext().getFontSizeScale();
    }

    /** A pinch may reach just under 0.8 and no further; the scale it reaches moves the bar to 250 x scale without scaling again. */
    @Test
    public void pinchStopsAboveFourFifthsAndMovesTheBarOnly() {
        PresentationScaleListener pinch = new PresentationScaleListener(viewer);
        // The bound lies between 0.79 and 0.81.
        assertTrue(pinch.isValidateScaling(0.79f));
        assertFalse(pinch.isValidateScaling(0.81f));
        pinch.onMultiTouchScaling(0.4f);
        assertEquals(100, viewer.scaleBar.getProgress());
        // The bar moved to 100, but the scale stayed at 0.25, so the pinch's progress change does
        // not scale again.
        assertEquals(0.25f, scale(), 0f);
    }

    /** The user's progress p gives the scale p / 250; progress 0 gives 1 / 250, never 0. */
    @Test
    public void userProgressGivesTheScaleAndZeroKeepsAMinimum() {
        seek.onProgressChanged(viewer.scaleBar, 125, true);
        // 125 / 250 gives 0.5.
        assertEquals(0.5f, scale(), 1e-6f);
        seek.onProgressChanged(viewer.scaleBar, 0, true);
        // 0.004 is 1 / 250, so progress 0 still leaves a scale above 0.
        assertEquals(0.004f, scale(), 1e-6f);
    }
}
