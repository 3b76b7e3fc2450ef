package com.teltetix.ezdisplay.activity;

/**
 * Carries a progress value onto the UI thread for the activity's progress display.
 */
class ActivityProgressRunnable implements Runnable {
    final WordViewerFragment fragment;
    final int progress;

    ActivityProgressRunnable(WordViewerFragment wordViewerFragment, int i) {
        fragment = wordViewerFragment;
        progress = i;
    }

    public void run() {
        // getActivity() is null once the fragment is detached (back pressed while loading); the
        // progress is then dropped, as onProgressChanged drops it.
        if (fragment.getActivity() != null)
            fragment.getActivity().setProgress(progress);
    }
}
