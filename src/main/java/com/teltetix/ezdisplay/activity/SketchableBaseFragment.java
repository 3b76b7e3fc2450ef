/*
 * Adds an optional FragmentListener that is told the fragment is ready each time it stops, after
 * super.onStop has run.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.ezdisplay.media.FragmentListener;
import com.teltetix.ezdisplay.media.Marker;

public abstract class SketchableBaseFragment extends SketchFragment implements Marker {
    private FragmentListener controller;
    
    public void setController(FragmentListener controller) {
        this.controller = controller;
    }

    @Override
    public void onStop() {
        super.onStop();
        // With no controller set, stopping notifies no one.
        if (controller != null) {
            controller.onFragmentReady(this);
        }
    }
}
