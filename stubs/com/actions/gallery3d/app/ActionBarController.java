/*
 * Small replacement for the outside gallery library's ActionBarController (com.actions.gallery3d):
 * refresh() has the host activity rebuild its action bar menu.
 */
package com.actions.gallery3d.app;

import android.app.Activity;

public class ActionBarController {
    private final GalleryHost host;

    public ActionBarController(GalleryHost host) {
        this.host = host;
    }

    public void refresh() {
        ((Activity) host.getAppContext()).invalidateOptionsMenu();
    }
}
