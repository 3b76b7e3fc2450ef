package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layout that resizes itself to keep the given aspect ratio.
 */
public class PreviewFrameLayout extends RelativeLayout {
    private double aspectRatio;
    private OnSizeChangedListener sizeChangedListener;
    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAspectRatio(4.0 / 3.0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int previewWidth = View.MeasureSpec.getSize(widthSpec);
        int previewHeight = View.MeasureSpec.getSize(heightSpec);

        // Get the padding of the border background.
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        // Resize the preview frame with correct aspect ratio.
        previewWidth -= hPadding;
        previewHeight -= vPadding;
        // The frame shrinks along one axis to fit the ratio. Example: 1000x600 content at 4/3
        // gives a width of (int)(600*1.333+0.5)=800.
        if (previewWidth > previewHeight * aspectRatio) {
        	previewWidth = (int) (previewHeight * aspectRatio + 0.5);
        } else {
        	previewHeight = (int) (previewWidth / aspectRatio + 0.5);
        }

        // Add the padding of the border.
        previewWidth += hPadding;
        previewHeight += vPadding;

        // Ask children to follow the new preview dimension.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(previewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(previewHeight, View.MeasureSpec.EXACTLY));
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	if(sizeChangedListener!=null){
    		sizeChangedListener.onSizeChanged(w, h);
    	}
    }
    /**
     * Sets the aspect ratio (width/height) of the preview frame.
     */
    public void setAspectRatio(double ratio) {
        // A zero ratio would make the height division in onMeasure blow up, and a negative one is
        // meaningless.
        if (ratio <= 0.0) throw new IllegalArgumentException();

        boolean portrait = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        if (portrait) {
            ratio = 1 / ratio;
        }
        // The orientation is read only here, so a rotation takes effect only on the next call.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

	public void setOnSizeChangedListener(
			OnSizeChangedListener sizeChangedListener) {
		this.sizeChangedListener = sizeChangedListener;
	}
}
