/*
 * Declares loading of built-in FontFace typefaces, singly or all at once, and lookup of a Typeface
 * by FontFace or by name.
 */
package com.lanrobex.office;

import android.graphics.Typeface;

/**
 * interface to retrive a typeface. 
 */
public interface TypefaceProvider {

	public void loadBuildInTypeface(FontFace fontFace);

	public void loadAllBuildInTypeface();

	public Typeface getInternalTypeface(FontFace buildIn);

	public Typeface getTypeface(String typeface);
}
