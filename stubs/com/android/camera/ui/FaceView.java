// Stand-in for the camera app's FaceView (outside code that can't be had): the view over the
// preview that the focus manager is handed.
package com.android.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing over the preview, unlike the camera app's FaceView, which marks detected faces.
 */
public class FaceView extends View {
    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
