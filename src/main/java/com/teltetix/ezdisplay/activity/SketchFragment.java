/*
 * Abstract base that adds a sketch overlay to a WifiDisplayFragment. onCreateView finds the
 * SketchView and turns on the options menu. When sketching is allowed, onCreateOptionsMenu
 * inflates the sketch menu item and sets its SketchActionProvider as the view's drawing tool
 * delegate. showSketch and hideSketch toggle the overlay, call the onSketchShown and disconnect
 * hooks (empty here, for subclasses to override), and attach or detach the view on
 * sketchPermission when one exists. onDestroyView collapses the menu item, resets the sketch view
 * and removes any overlay before calling super.
 */
package com.teltetix.ezdisplay.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.MenuRes;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.logging.ImageSaver;

import java.io.FileNotFoundException;

public abstract class SketchFragment extends WifiDisplayFragment {
    private MenuItem sketchMenuItem;
    protected SketchView sketchView;
    protected SketchActionProvider sketchActionProvider;
    protected View overlayView;
    private SketchPermissionChecker sketchPermission;
    
    protected void onSketchShown(SketchView sketchView) {
        
    }
    
    public void setMenuItemEnabled(boolean enabled) {
        if (sketchMenuItem != null) {
            sketchMenuItem.setEnabled(enabled);
        }
    }
    
    protected void disconnect() {
        
    }
    
    /**
     * Without a permission checker, sketching is always allowed.
     */
    protected boolean isSketchAllowed() {
        if (sketchPermission != null) {
            return sketchPermission.isActive();
        } else {
            return true;
        }
    }
    
    public void saveAnnotation() {
        // captureView comes from the superclass; nothing is saved when its drawing cache is null,
        // and a FileNotFoundException is only logged, with no toast shown.
        Bitmap b = captureView.getDrawingCache();
        if (b != null) {
            try {
                ImageSaver.saveToGallery(getActivity(), b);
                Toast.makeText(getActivity(), ResourceIds.message_annotation_saved, Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void hideSketch() {
        // Cleared before hiding so the next showSketch starts on a blank overlay.
        sketchView.clear();
        sketchView.setVisibility(View.INVISIBLE);
        disconnect();
        if (sketchPermission != null) {
            sketchPermission.detachView();
        }
    }

    public void showSketch() {
        sketchView.setVisibility(View.VISIBLE);
        onSketchShown(sketchView);
        if (sketchPermission != null) {
            sketchPermission.attachView(sketchView);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if (isSketchAllowed()) {
            menuInflater.inflate(MenuRes.sketch, menu);
            sketchMenuItem = menu.findItem(IdRes.menu_sketch);
            sketchMenuItem.setOnActionExpandListener(new ActionExpandListener(this));
            // The cast requires the sketch menu resource to declare a SketchActionProvider on this
            // item.
            sketchActionProvider = (SketchActionProvider) sketchMenuItem.getActionProvider();
            sketchView.setDrawingToolDelegate(sketchActionProvider);
            sketchActionProvider.setListener(new ToolChangeListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        sketchView = (SketchView) view.findViewById(IdRes.sketchView);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (sketchMenuItem != null) {
            // Collapsed before the reference is dropped so the action view does not stay expanded.
            sketchMenuItem.collapseActionView();
            sketchMenuItem = null;
        }
        if (sketchView != null) {
            sketchView.reset();
            sketchView = null;
        }
        if (overlayView != null) {
            // getView still returns the root here because super.onDestroyView has not run yet.
            ViewGroup rootView = (ViewGroup) this.getView();
            rootView.removeView(overlayView);
            overlayView = null;
        }
        super.onDestroyView();
    }    
}
