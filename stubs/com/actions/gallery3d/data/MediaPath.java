/*
 * Small replacement for the outside gallery library's MediaPath (com.actions.gallery3d): the name
 * of a media set or item, such as "/local/image" or "/local/image/item/12".
 */
package com.actions.gallery3d.data;

public final class MediaPath {
    private final String path;

    private MediaPath(String path) {
        this.path = path;
    }

    public static MediaPath fromPath(String path) {
        return new MediaPath(path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaPath && ((MediaPath) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
