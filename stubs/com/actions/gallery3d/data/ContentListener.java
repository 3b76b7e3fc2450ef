/*
 * Small replacement for the outside gallery library's ContentListener (com.actions.gallery3d): told
 * when a media set's content changed.
 */
package com.actions.gallery3d.data;

public interface ContentListener {
    void onContentDirty();
}
