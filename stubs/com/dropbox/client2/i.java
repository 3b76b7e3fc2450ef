/*
 * Small replacement for the outside storage service's thumbnail sizes (com.dropbox.client2.i).
 */
package com.dropbox.client2;

public enum i {
    ICON_64x64(64);

    final int size;

    i(int size) {
        this.size = size;
    }
}
