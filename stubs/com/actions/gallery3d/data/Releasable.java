/*
 * Small replacement for the outside gallery library's Releasable (com.actions.gallery3d): something
 * that can give back the memory it holds.
 */
package com.actions.gallery3d.data;

public interface Releasable {
    void release();
}
