// Stand-in for the camera app's RotateLayout (outside code that can't be had): the frame that holds
// the focus indicator over the preview.
package com.android.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Does not rotate its child, unlike the camera app's RotateLayout.
 */
public class RotateLayout extends FrameLayout {
    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
