/*
 * Holds two fixed integer identifiers as public static final constants.
 */
package com.teltetix.ezdisplay.resources;

public final class ArrayResourceIds {
  public static final int color_picker_colors=0x7f0f0000;
  public static final int pref_camera_focusmode_default_array=0x7f0f0001;
}
