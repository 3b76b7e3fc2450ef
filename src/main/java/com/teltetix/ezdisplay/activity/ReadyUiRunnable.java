package com.teltetix.ezdisplay.activity;

import android.view.View;

import com.lanrobex.office.powerpoint.view.SlideShowNavigator;

/**
 * Switches the slide viewer into its ready state once a presentation session is available. It
 * enables the menu and the control box, builds a navigator from the session's context, moves to
 * the slide before the navigator's first slide number and then calls nextSlide.
 */
class ReadyUiRunnable implements Runnable {
    final PowerPointViewerFragment fragment;

    ReadyUiRunnable(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.menuEnabled = true;
        fragment.controlBox.setVisibility(View.VISIBLE);
        fragment.navigator = new SlideShowNavigator(fragment.session.getPPTContext());
        fragment.showSlide(fragment.navigator.getFirstSlideNumber() - 1);
        fragment.nextSlide();
        // The options menu is rebuilt so the new menuEnabled value takes effect, and the spinner
        // shown by the started state is hidden.
        fragment.getActivity().invalidateOptionsMenu();
        fragment.getActivity().setProgressBarIndeterminateVisibility(false);
    }
}
