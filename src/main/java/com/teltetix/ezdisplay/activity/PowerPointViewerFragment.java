/*
 * Displays a presentation from the file path passed in the "file_path" argument. onCreateView
 * wires the previous and next buttons, the scale bar and the pinch-to-scale listener, then builds
 * and starts a DocumentSession with this fragment as its status listener. Session callbacks are
 * handed to small runnables through runOnUiThread. Slide moves go through showSlide, which renders
 * the slide and keeps currentSlide and the button states in step, bounded by the navigator's first
 * slide number and slide count. The control box is hidden while a sketch is shown and shown again
 * by disconnect.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.view.SketchView;
import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.android.AndroidFileStorageProvider;
import com.lanrobex.office.powerpoint.android.AndroidMessageProvider;
import com.lanrobex.office.powerpoint.android.AndroidSystemColorProvider;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideShowNavigator;
import com.lanrobex.office.powerpoint.view.SlideView;

import java.io.File;

public class PowerPointViewerFragment extends SketchableBaseFragment implements DocumentSessionStatusListener {
    
    View controlBox;
    private Button prevButton;
    private Button nextButton;
    SeekBar scaleBar;
    
    PresentationView presentationView;
    SlideShowNavigator navigator;
    DocumentSession session;
    private int currentSlide;
    
    /**
     * Asks the navigator for a SlideView built against the presentation's graphics context, swaps
     * it in, then records the slide and refreshes the buttons; navigator must already be non-null
     * because it is used unchecked.
     */
    void showSlide(int slideNumber) {
        SlideView view = navigator.navigateToSlide(presentationView.getGraphicsContext(), slideNumber);
        presentationView.setContentView(view);
        updateButtons(slideNumber);
    }
    
    private void updateButtons(int slideNumber) {
        currentSlide = slideNumber;
        // The last slide number is first + count - 1, so with first 1 and count 10, next stays
        // enabled only while currentSlide is below 10.
        nextButton.setEnabled((navigator.getFirstSlideNumber() + navigator.getSlideCount() - 1) > currentSlide);
        // Previous is enabled only when the current slide is above the first one.
        prevButton.setEnabled(navigator.getFirstSlideNumber() < currentSlide);
    }

    final void nextSlide() {
        if (navigator != null) {
            // Same last-slide bound as updateButtons, so a click on an already disabled edge does
            // nothing; the pre-increment updates the field before showSlide sets it again.
            if ((navigator.getFirstSlideNumber() + navigator.getSlideCount() - 1) > currentSlide ) {
                showSlide(++currentSlide);
            }
        }
    }
    
    final void previousSlide() {
        if (navigator != null) {
            if (navigator.getFirstSlideNumber() < currentSlide ) {
                showSlide(--currentSlide);
            }
        }
    }

    /**
     * Passed to setMenuItemEnabled each time the options menu is created.
     */
    protected boolean menuEnabled;
    @Override
    protected int getLayoutId() {
        return LayoutRes.powerpoint_viewer;
    }
    
    @Override
    protected void onSketchShown(SketchView sketchView) {
        // The slide controls would sit under the sketch overlay, so they are hidden while it is
        // visible.
        controlBox.setVisibility(View.GONE);
    }
    
    @Override
    protected void disconnect() {
        // Called from hideSketch, so the controls come back when the sketch is closed.
        controlBox.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setMenuItemEnabled(menuEnabled);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        controlBox = rootView.findViewById(IdRes.control_box);
        // The control box starts hidden.
        controlBox.setVisibility(View.GONE);
        presentationView = (PresentationView) rootView.findViewById(IdRes.content);
        // Slides start at a quarter scale.
        presentationView.notifyScale(0.25f);
        presentationView.enableMultiTouchScale(new PresentationScaleListener(this));
        prevButton = (Button) rootView.findViewById(IdRes.prev);
        prevButton.setOnClickListener(new PrevClickListener(this));
        nextButton = (Button) rootView.findViewById(IdRes.next);
        nextButton.setOnClickListener(new NextSlideClickListener(this));
        scaleBar = (SeekBar) rootView.findViewById(IdRes.scale);
        scaleBar.setOnSeekBarChangeListener(new ScaleSeekListener(this));
        
        Activity activity = getActivity();
        AndroidMessageProvider messageProvider = new AndroidMessageProvider(activity);
        AndroidFileStorageProvider fileStorageProvider = new AndroidFileStorageProvider(activity);
        AndroidSystemColorProvider systemColorProvider = new AndroidSystemColorProvider();

        try {
            // Registering this fragment as the status listener routes session events to
            // onSessionStarted, onDocumentReady, onDocumentException and onSessionEnded.
            session = new DocumentSessionBuilder(new File(getArguments().getString("file_path")), activity)
            .setMessageProvider(messageProvider)
            .setFileStorageProvider(fileStorageProvider)
            .setSystemColorProvider(systemColorProvider)
            .setSessionStatusListener(this)
            .build();
            session.startSession();
        } catch (Exception e) {
            e.printStackTrace();
            // If build threw, session was never assigned, so endSession runs only when a session
            // object exists.
            if (session != null) {
                session.endSession();
            }
        }
        return rootView;
    }
    
    @Override
    public void onDestroy() 
    {
        // Clears the progress indicators that onResume turned on.
        getActivity().setProgressBarVisibility(false);
        getActivity().setProgressBarIndeterminateVisibility(false);
        if (session != null) {
            session.endSession();
        }
        
        super.onDestroy();
    }


    // DocumentSessionStatusListener

    @Override
    public void onDocumentException(Exception e) {
        e.printStackTrace();
        // The activity is checked because the fragment may be detached when the session reports an
        // error.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ExceptionUiRunnable(this));
        }
    }

    @Override
    public void onDocumentReady() {
        getActivity().runOnUiThread(new ReadyUiRunnable(this));
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        // An indeterminate spinner is shown while the fragment is in the foreground.
        getActivity().setProgressBarIndeterminate(true);
        getActivity().setProgressBarVisibility(false);
        getActivity().setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void onSessionEnded() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new EndedUiRunnable(this));
        }
    }

    @Override
    public void onSessionStarted() {
        getActivity().runOnUiThread(new StartedUiRunnable(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any previously shown slide each time the fragment starts, then re-renders the
        // current slide once the document is loaded.
        presentationView.setContentView(null);
        if (navigator != null) {
            showSlide(currentSlide);
        }
    }
    
}
