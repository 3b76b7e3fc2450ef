/*
 * Activity that shows the gallery_picker layout as its content and adds no state or callbacks of
 * its own.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.teltetix.ezdisplay.resources.LayoutRes;

public class GalleryPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.gallery_picker);
    }
}
