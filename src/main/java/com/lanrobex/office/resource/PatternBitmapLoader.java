/*
 * Loads a bitmap by resource key and caches decoded bitmaps in a weak-keyed map. An Error while
 * decoding, such as running out of memory, is logged and the method returns null.
 */
package com.lanrobex.office.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.WeakHashMap;

public class PatternBitmapLoader {
	private static WeakHashMap bitmapCache = new WeakHashMap();
	
	public static Bitmap loadBitmap(String key){
		Bitmap bitmap = (Bitmap) bitmapCache.get(key);
		if(bitmap == null){
			InternalResource.openStream(key);
			try{
				bitmap = BitmapFactory.decodeStream(InternalResource.openStream(key));
				if(bitmap != null){
					bitmapCache.put(key, bitmap);
				}
			}catch (Error e) {
				Log.w("Lanrobex", "OOO load pattern fail!", e);
			}
		}
		return bitmap;
	}
}
