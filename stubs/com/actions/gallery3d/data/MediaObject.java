/*
 * Small replacement for the outside gallery library's MediaObject (com.actions.gallery3d): a media
 * set or item, known by its path.
 */
package com.actions.gallery3d.data;

public abstract class MediaObject {
    protected final MediaPath path;

    protected MediaObject(MediaPath path) {
        this.path = path;
    }

    public MediaPath getPath() {
        return path;
    }
}
