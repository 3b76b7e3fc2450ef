/*
 * Robolectric tests with native graphics cover the photo tab from the gallery grid to the
 * full-image pager. Before each test a fresh TestMediaStore is installed and the thumbnail caches
 * are released, and each test then adds images of a given size, colour and ordering value.
 * openGallery shows the tab and finds the GridView inside the gallery's GL root. open taps a cell
 * and, through awaitFullImage, waits until the pager page at that position has loaded its picture.
 * swipeLeft sends a synthetic finger gesture across the ViewPager. The tests cover listing, an
 * empty store, projector frames, swiping, changes to the set, deletion and the decode fallback.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.util.ThreadPool;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest extends StandInHub {
    /**
     * This store is replaced before every test, so no images carry over from one test to the next.
     */
    private TestMediaStore store;

    @Before
    public void installStore() {
        store = TestMediaStore.install();
        // the item ids of each test's store start again at 1
        MediaItem.getThumbCache().release();
        MediaItem.getMicroThumbCache().release();
    }

    private GridView openGallery() throws Exception {
        openTab(ResourceIds.title_photo_viewer);
        GalleryFragment gallery = (GalleryFragment) hub.getFragmentManager().findFragmentById(android.R.id.content);
        drawScreen();
        // The grid is taken as the first child of the GL root view, after a drawScreen call.
        return (GridView) ((ViewGroup) gallery.getGLRoot()).getChildAt(0);
    }

    /** Taps the cell and waits for the pager's front page to show its full image. */
    private PhotoPagerFragment open(GridView grid, int position) throws Exception {
        // The cell's position is passed as both the item position and its id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        // After idle, the fragment at the content id is expected to be the pager that replaced the
        // gallery; the cast fails if it is not.
        PhotoPagerFragment pager = (PhotoPagerFragment) hub.getFragmentManager().findFragmentById(android.R.id.content);
        awaitFullImage(pager, position);
        return pager;
    }

    private SimplePhotoViewerFragment awaitFullImage(PhotoPagerFragment pager, int position) throws Exception {
        drawScreen();
        // Each round sleeps 20 ms of real time, which gives work off the main looper time to
        // progress, and advances the main looper by 100 ms. The loop stops once the page exists
        // and has loaded, or after 100 rounds, roughly 2 s of sleeping.
        for (int i = 0; i < 100 && (pager.fragments.get(position) == null || !pager.fragments.get(position).imageLoaded); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawScreen(); // frames, as the display draws them, let a turning page settle
        }
        SimplePhotoViewerFragment page = pager.fragments.get(position);
        // If the rounds run out before the image loads, the test fails here.
        assertTrue(page.imageLoaded);
        return page;
    }

    private static Bitmap shownBitmap(SimplePhotoViewerFragment page) {
        // The cast assumes the page's image view holds a FastBitmapDrawable once the full image
        // has loaded.
        return ((FastBitmapDrawable) page.imageView.getDrawable()).getBitmap();
    }

    private static ViewPager viewPager(PhotoPagerFragment pager) {
        return (ViewPager) pager.getView().findViewById(IdRes.pager);
    }

    /** A finger drawn on the screen across the pager from right to left. */
    private void swipeLeft(ViewPager pager) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // The gesture runs from 80% to 20% of the pager's width at its vertical middle: for a
        // pager at x = 0 that is 1000 px wide, from 800 to 200.
        float from = at[0] + pager.getWidth() * 0.8f, to = at[0] + pager.getWidth() * 0.2f, y = at[1] + pager.getHeight() / 2f;
        // Events go to the decor view, so they pass through normal window dispatch instead of
        // going straight to the pager.
        View screen = hub.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // There are ten moves, 20 ms apart, each 60 px further in the 1000 px example; the up
        // event at t + 220 comes 20 ms after the last move.
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void photoTabListsTheStoresImages() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Three 40×30 blue images are added with ordering values 1000, 2000 and 3000.
            store.add(temp.getRoot(), 40, 30, 0xFF0000FF, i * 1000);
        }
        assertEquals(3, openGallery().getAdapter().getCount());
        assertTrue(await(() -> log().contains("image")));
    }

    @Test
    public void withNoImagesTheTabStaysEmpty() throws Exception {
        GridView grid = openGallery();
        assertEquals(0, grid.getAdapter().getCount());
        // A pause and resume, followed by a redraw, must not make items appear.
        controller.pause().resume();
        drawScreen();
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void tappingAnImageShowsItAndItsFramesReachTheProjector() throws Exception {
        store.add(temp.getRoot(), 64, 48, 0xFFFF0000, 1000);
        PhotoPagerFragment pager = open(openGallery(), 0);
        // (32, 24) is the centre of the 64×48 red image.
        assertEquals(0xFFFF0000, shownBitmap(pager.fragments.get(0)).getPixel(32, 24));
        drawScreen();
        assertTrue(awaitReceived("frame", 1).length >= 1);
    }

    @Test
    public void swipingShowsTheNextImage() throws Exception {
        store.add(temp.getRoot(), 40, 30, 0xFFFF0000, 1000);
        store.add(temp.getRoot(), 40, 30, 0xFF00FF00, 2000);
        // Position 0 is the green image, since it has the higher ordering value of 2000; the swipe
        // moves to position 1, the red one.
        PhotoPagerFragment pager = open(openGallery(), 0);
        swipeLeft(viewPager(pager));
        assertTrue(awaitFullImage(pager, 1).imageLoaded);
        Bitmap screen = drawScreen();
        // newest first: the green photo, then the red one
        assertEquals(0xFFFF0000, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
    }

    @Test
    public void thePageStaysOnItsPhotoWhenTheSetChanges() throws Exception {
        store.add(temp.getRoot(), 40, 30, 0xFFFF0000, 1000);
        Uri second = store.add(temp.getRoot(), 40, 30, 0xFF00FF00, 2000);
        // Position 0 here is the green image, returned as second.
        PhotoPagerFragment pager = open(openGallery(), 0);
        // The blue image, at 3000, becomes the newest and takes index 0, so green moves to index 1
        // and the pager's current item must follow it there.
        store.add(temp.getRoot(), 40, 30, 0xFF0000FF, 3000);
        idle();
        assertEquals(3, pager.mediaItems.size());
        assertEquals(1, viewPager(pager).getCurrentItem());
        assertEquals(second, pager.mediaItems.get(1).getContentUri());
        // (20, 15) is the centre of a 40×30 image.
        assertEquals(0xFF00FF00, shownBitmap(awaitFullImage(pager, 1)).getPixel(20, 15));
    }

    @Test
    public void deletingTheShownPhotoLeavesTheOther() throws Exception {
        Uri older = store.add(temp.getRoot(), 40, 30, 0xFFFF0000, 1000);
        Uri newer = store.add(temp.getRoot(), 40, 30, 0xFF00FF00, 2000);
        // newest first: the pager shows the green photo and holds the red one's page next to it
        PhotoPagerFragment pager = open(openGallery(), 0);
        // The deletion goes through the content resolver and removes green, the image on screen at
        // index 0.
        hub.getContentResolver().delete(newer, null, null);
        idle();
        assertEquals(1, pager.mediaItems.size());
        assertEquals(older, pager.mediaItems.get(0).getContentUri());
    }

    @Test
    public void outOfMemoryFallsBackToASampledDecode() throws Exception {
        Uri uri = store.add(temp.getRoot(), 64, 48, 0xFFFF0000, 1000);
        PhotoPagerFragment pager = open(openGallery(), 0);
        SimplePhotoViewerFragment page = pager.fragments.get(0);
        // Id 1 is the only stored item's id, since ids restart at 1 for each test; the override
        // makes every full-image request throw OutOfMemoryError.
        page.mediaItem = new MediaItem(hub.getContentResolver(), 1, 0) {
            @Override
            public ThreadPool.Job<Bitmap> requestImage(int type) {
                throw new OutOfMemoryError("full image");
            }
        };
        // The loader is called directly with a null second argument, and it must still return a
        // bitmap despite the error.
        Bitmap bitmap = new FullImageLoadTask(page, null).loadFullImage(uri);
        assertNotNull(bitmap);
    }
}
