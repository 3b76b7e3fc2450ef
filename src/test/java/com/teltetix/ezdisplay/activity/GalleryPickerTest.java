/*
 * Checks the image picker from end to end. Two images are added to a TestMediaStore, and the
 * manifest must resolve an image ACTION_GET_CONTENT to GalleryPickerActivity. The activity's grid
 * must show both images newest first. Tapping the older one must finish the activity with
 * RESULT_OK and that image's Uri.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.teltetix.ezdisplay.resources.IdRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPickerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickerReturnsTheChosenImagesUri() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        // The last argument orders the images: 1000 is older than 2000, and only the older one's
        // Uri is kept for the final check.
        Uri older = store.add(folder.getRoot(), 40, 30, 0xFFFF0000, 1000);
        store.add(folder.getRoot(), 40, 30, 0xFF00FF00, 2000);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // the manifest sends an image pick here
        assertEquals(GalleryPickerActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pick, 0).activityInfo.name);

        ActivityController<GalleryPickerActivity> controller = Robolectric.buildActivity(GalleryPickerActivity.class, pick).setup();
        // The main looper is idled so the grid has its items before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        GalleryPickerFragment picker = (GalleryPickerFragment) controller.get().getFragmentManager().findFragmentById(IdRes.gallery_picker);
        // The grid is the first child of the picker's GL root, which is used here as a ViewGroup.
        GridView grid = (GridView) ((android.view.ViewGroup) picker.getGLRoot()).getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount());
        // newest first: the older image is the second cell
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        // Picking ends the activity, and its result carries the tapped image's Uri as data.
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(older, shadowOf(controller.get()).getResultIntent().getData());
    }
}
