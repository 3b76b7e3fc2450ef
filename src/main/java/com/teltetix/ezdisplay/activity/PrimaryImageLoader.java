package com.teltetix.ezdisplay.activity;

/**
 * Loads the image for one page of the photo pager, then clears the fragment's reference to this
 * loader.
 */
class PrimaryImageLoader implements Runnable
{
    final PhotoPagerFragment fragment;

    private final int page;

    public PrimaryImageLoader(PhotoPagerFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        fragment.loadPrimaryImageNow(page);
        // The reference is cleared only after the load has run.
        fragment.primaryImageLoader = null;
    }
}
