package com.teltetix.ezdisplay.activity;

import com.teltetix.ezdisplay.view.SketchView;

/**
 * Reports whether it is active and lets a sketch view be attached and detached.
 */
public interface SketchPermissionChecker {
    public abstract boolean isActive();
    public abstract void attachView(SketchView view);
    public abstract void detachView();
}
