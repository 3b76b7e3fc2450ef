/*
 * Loads bitmaps for pictures stored in files and caches them. Raster formats are decoded with
 * BitmapFactory, and WMF/EMF pictures are rendered through MetafileDecoder. Results go in a
 * WeakHashMap keyed by CacheKey, which combines the picture key with the requested size; full-size
 * loads use 0,0. A WeakHashMap may drop an entry once its key object is no longer strongly
 * reachable elsewhere, so a lookup can miss and decode again. The class can also report image
 * bounds without decoding pixels, and reads DPI from a JPEG's JFIF header, falling back to 96.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.google.common.base.Preconditions;
import com.lanrobex.metafile.io.DecodeOptions;
import com.lanrobex.metafile.MetafileDecoder;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.support.ResourceProvider;
import com.lanrobex.office.powerpoint.fontscheme.PictureFile;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapLoader {

	/**
	 * Raw map from CacheKey to Bitmap, so every read is cast; only non-null bitmaps are stored, so
	 * a failed decode is retried on the next call.
	 */
	private Map cache;

	public BitmapLoader() {
		cache = new WeakHashMap();
	}

	/**
	 * Renders a metafile at the requested size. The font provider's normal ascent is passed
	 * through DecodeOptions. Any exception becomes a null result.
	 */
	private Bitmap decodeFromStream(FontProvider dataProvider,String filename, int wantWidth, int wantHeight) {
		Bitmap bmp = null;
		try {
			FileInputStream stream = new FileInputStream(new File(filename));
			BitmapFactory.Options options = new BitmapFactory.Options();

			MetafileDecoder decoder = new MetafileDecoder(stream);
			bmp = decoder.decode(wantWidth, wantHeight, new DecodeOptions(
					options, dataProvider.getNormalAscent()));
		} catch (Exception e) {
			return null;
		}
		return bmp;
	}

	/**
	 * Works in two passes: a bounds-only decode reads the size, then a subsampled decode follows.
	 * Example: a 1000x800 file with a 300x200 target tries sample 2 (500x400), then 3 (333x266),
	 * then stops at 4 (250 is not above 300) and steps back to 3. If even sample 2 fails the test,
	 * the result is 1, which is full size.
	 */
	private Bitmap decodeScaledFile(String filename, int width, int height) {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, opt);

		Bitmap bmp = null;

		// A file BitmapFactory cannot read leaves the out sizes at zero or below, and the method
		// returns null.
		if (opt.outHeight > 0 && opt.outWidth > 0) {
			opt.inJustDecodeBounds = false;

			// largest sample size that still keeps one side at or above the wanted size
			opt.inSampleSize = 2;
			while ((opt.outWidth / opt.inSampleSize) > width
					&& (opt.outHeight / opt.inSampleSize) > height) {
				opt.inSampleSize++;
			}
			opt.inSampleSize--;

			bmp = BitmapFactory.decodeFile(filename, opt);
		}

		return bmp;
	}

	/**
	 * Only PictureFile providers are handled; any other provider returns null. The bitmap is
	 * cached under size 0,0, kept apart from the scaled entries that loadScaledBitmap stores.
	 */
	public Bitmap loadBitmap(FontProvider dataProvider,
			ResourceProvider provider, PrefixedId key) {
		Bitmap bmp = null;
		if (PictureFile.class.isInstance(provider)) {
			final String url = ((PictureFile) provider).getFile().getAbsolutePath();
			CacheKey cachekey = CacheKey.of(key, 0, 0);
			bmp = (Bitmap) cache.get(cachekey);
			if (bmp == null) {
				try {
					switch (provider.getSource()) {
					case JPG:
					case PNG:
					case BMP:
					case GIF:
					case UNKNOW:
						// UNKNOW is handed to BitmapFactory as well; if it cannot decode the file,
						// the result is null and nothing is cached.
						bmp = BitmapFactory.decodeFile(url);
						if (bmp != null) {
							cache.put(cachekey, bmp);
						}
						break;
					case WMF:
					case EMF:
						if (PictureFile.class.isInstance(provider)) {
							// A size of 0,0 lets the metafile decoder choose its own output size.
							bmp = decodeFromStream(dataProvider,url, 0, 0);
						}
						if (bmp != null) {
							cache.put(cachekey, bmp);
						}
						break;
					default:
						break;
					}
				} catch (OutOfMemoryError error) {
					error.printStackTrace();
				}
			}
		}
		return bmp;
	}

	/**
	 * Checks the cache for the exact width and height first. On a miss it decodes and caches. A
	 * non-PictureFile provider leaves the bitmap null.
	 */
	public Bitmap loadScaledBitmap(FontProvider dataProvider,
			ResourceProvider provider, PrefixedId key, int width, int height) {
		Bitmap bmp = null;

		if (width < 1 || height < 1)
			return null;

		CacheKey cachekey = CacheKey.of(key, width, height);
		bmp = (Bitmap) cache.get(cachekey);
		if (bmp == null && width > 0 && height > 0) {
			try {
				switch (provider.getSource()) {
				case JPG:
				case PNG:
				case BMP:
				case GIF:
				case UNKNOW:
					if (PictureFile.class.isInstance(provider))
						bmp = decodeScaledFile(
								((PictureFile) provider).getFile().getAbsolutePath(),
								width, height);
					if (bmp != null) {
						// Stretches the subsampled bitmap to exactly width by height without
						// filtering, so aspect ratio is not kept; for example 333x266 becomes
						// 300x200.
						bmp = Bitmap.createScaledBitmap(bmp, width, height,
								false);
						cache.put(cachekey, bmp);
					}
					break;
				case WMF:
				case EMF:
					if (PictureFile.class.isInstance(provider)) {
						bmp = decodeFromStream(dataProvider,
								((PictureFile) provider).getFile()
										.getAbsolutePath(), width, height);
						if (bmp != null) {
							cache.put(cachekey, bmp);
						}
					}
					break;
				default:
					break;
				}
			} catch (OutOfMemoryError error) {
				error.printStackTrace();
			}
		}
		return bmp;
	}

	/**
	 * Fills outWidth and outHeight without decoding pixels; an IOException from a metafile gives
	 * null. In the raster branch the provider must be a PictureFile, because it is cast.
	 */
	public BitmapFactory.Options getImageOptions(ResourceProvider provider) {
		BitmapFactory.Options opt = null;
		switch (provider.getSource()) {
		case WMF:
		case EMF:
			try {
				opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				MetafileDecoder decoder = new MetafileDecoder(
						provider.openStream());
				Rect bounds = decoder.getBounds();
				// Size comes from the bounds rectangle; bounds of (10,20)-(610,420) give 600x400.
				opt.outWidth = bounds.right - bounds.left;
				opt.outHeight = bounds.bottom - bounds.top;
			} catch (IOException e) {
				opt = null;
			}
			break;
		case JPG:
		case PNG:
		case BMP:
		case GIF:
		case UNKNOW:
		default:
			opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			// Sets a 96 dpi source density on the returned options for callers to read.
			opt.inDensity = 96;
			BitmapFactory.decodeFile(
					((PictureFile) provider).getFile().getAbsolutePath(), opt);
			break;
		}
		return opt;
	}

	public void clear() {
		cache.clear();
	}

	/**
	 * Only JPEG sources are inspected; every other source type returns 96,96. A JPEG without a
	 * JFIF marker returns 72,72, and any exception falls through to 96,96.
	 */
	public int[] getDpi(ResourceProvider provider) {
		int defaultDpiX = 96;
		switch (provider.getSource()) {
		case JPG:
			try {
				InputStream stream = provider.openStream();
				// Skips the start-of-image marker, the APP0 marker and its length field, which
				// puts the identifier next.
				stream.skip(6);
				if (stream.read() == 'J' && stream.read() == 'F'
						&& stream.read() == 'I' && stream.read() == 'F') {
					// JFIF header: skip to the X and Y density fields
					stream.skip(4);
					// The density is big-endian: bytes 0x01 and 0x2C give 300.
					int dpiX = (stream.read() << 8 | stream.read());
					int dpiY = (stream.read() << 8 | stream.read());
					stream.close();
					// A zero density throws IllegalStateException, which the catch below turns
					// into the 96,96 default.
					Preconditions.checkState(dpiX > 0);
					Preconditions.checkState(dpiY > 0);

					return new int[] { dpiX, dpiY };
				} else {
					stream.close();
					return new int[] { 72, 72 };
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
		return new int[] { defaultDpiX, defaultDpiX };

	}
}
