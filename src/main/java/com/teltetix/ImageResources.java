/*
 * Re-exports the Android string resource ID for the image file name format as a plain int
 * constant.
 */
package com.teltetix;

public final class ImageResources {
    public static final int image_file_name_format = R.string.image_file_name_format;
}
