/*
 * Callback interface that receives a Fragment when a caller reports it is ready.
 */
package com.teltetix.ezdisplay.media;

import android.app.Fragment;

public interface FragmentListener {

    void onFragmentReady(Fragment fragment);

}
