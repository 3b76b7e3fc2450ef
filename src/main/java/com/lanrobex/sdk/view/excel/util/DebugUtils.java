/*
 * Static debugging helpers: one prints the current stack, one turns on the shared debugMode flag
 * when the app's package is marked debuggable, and one writes a bitmap to a temporary PNG file.
 */
package com.lanrobex.sdk.view.excel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Debugging helpers.
 */
public class DebugUtils {

	/** set to true if <tt>android:debuggable="true"</tt> is defined in manifest */
	public static boolean debugMode = false;
	
	public static void dumpStack()
	{
		try 
		{
			// The exception is thrown and caught only to print the call stack at this point to
			// standard error.
			throw new Exception();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();	
		}
	}

	public static void enableDebugIfDebuggable(Context context)
	{
		// Any failure in the package lookup leaves debugMode as it was; this method never sets it
		// back to false.
		try
		{
			final PackageManager pm = context.getPackageManager();
			final ApplicationInfo ai = pm.getPackageInfo( context.getPackageName(), 0).applicationInfo;
			if ( ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) 
			{
				debugMode = true;
				assert debugMode == true;
			}
		}
		catch( Exception e) 
		{
			// swallow
		}
	}

	public static void consumeStream(InputStream s, String tempName)
	{
	}

	public static void saveBitmap(Bitmap bitmap, String tempName)
	{
		try
		{
			File file = File.createTempFile(tempName, "png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(CompressFormat.PNG, 100, out);
			out.close();
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
	}
}
