/*
 * Renders chosen document pages into image files, one per sheet of paper, with one, two or four
 * pages per sheet and optional rotation. printPageAsImages checks its arguments and clears the
 * output folder. It then draws each page through printPage onto one shared white bitmap, using
 * PageLayout to place the page on the sheet. When a sheet fills or the list ends, the bitmap is
 * saved as JPEG or through writeBmp and erased for the next sheet.
 */
package com.lanrobex.sdk.word.demo.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.sdk.word.demo.api.event.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public abstract class AbstractDocumentViewController implements
		DocumentViewController {

	/**
	 * Writes an uncompressed 24-bit BMP: a 54-byte header (14-byte file header plus 40-byte info
	 * header), then rows from bottom to top as blue, green, red bytes, with alpha dropped. Rows
	 * are padded to a multiple of 4 bytes; for w=5, 15 bytes round up to 16, and the padding stays
	 * zero because the reused row array never writes it.
	 */
	private static void writeBmp(Bitmap bitmap, OutputStream out)
			throws IOException {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int rowSize = (w * 3 + 3) & ~3;
		int imageSize = rowSize * h;
		ByteBuffer header = ByteBuffer.allocate(54).order(
				ByteOrder.LITTLE_ENDIAN);
		header.put((byte) 'B').put((byte) 'M').putInt(54 + imageSize)
				.putInt(0).putInt(54);
		header.putInt(40).putInt(w).putInt(h).putShort((short) 1)
				.putShort((short) 24).putInt(0).putInt(imageSize).putInt(0)
				.putInt(0).putInt(0).putInt(0);
		out.write(header.array());
		int[] pixels = new int[w];
		byte[] row = new byte[rowSize];
		for (int y = h - 1; y >= 0; y--) {
			bitmap.getPixels(pixels, 0, w, 0, y, w, 1);
			for (int x = 0; x < w; x++) {
				row[x * 3] = (byte) pixels[x];
				row[x * 3 + 1] = (byte) (pixels[x] >> 8);
				row[x * 3 + 2] = (byte) (pixels[x] >> 16);
			}
			out.write(row);
		}
	}

	/**
	 * For 90 degrees the rotation moves content to negative x, and shifting by h (the bitmap width
	 * after the swap) brings it back; 0 needs no transform.
	 */
	private void rotateCanvas(Canvas canvas, int w, int h, int digree) {
		switch (digree) {
		case 90:
			canvas.translate(h, 0);
			canvas.rotate(90);
			break;
		case 180:
			canvas.translate(w, h);
			canvas.rotate(180);
			break;
		case 270:
			canvas.translate(0, w);
			canvas.rotate(-90);
			break;
		}
	}

	@Override
	public void printPageAsImages(List pageIndexes, int paperWidth,
			int paperHeight, int multiPages, int rotateDegree, File outFileFolder,
			String imageFormat, ProgressListener progressListener)
			throws IOException {
		if (paperWidth <= 0 || paperHeight <= 0) {
			throw new IllegalArgumentException("invalid paper width/height: "
					+ paperWidth + "/" + paperHeight);
		}
		if (multiPages != 1 && multiPages != 2 && multiPages != 4) {
			throw new IllegalArgumentException(
					"multiPages must be one of: 1, 2, 4");
		}
		if (rotateDegree != 0 && rotateDegree != 90 && rotateDegree != 180
				&& rotateDegree != 270) {
			throw new IllegalArgumentException(
					"rotateDegree must be one of: 0, 90, 180, 270");
		}
		// Lowercasing lets "JPG" pass the check and keeps output file names in lowercase.
		imageFormat = imageFormat.toLowerCase();
		if (!(imageFormat.equals("jpg") || imageFormat.equals("bmp"))) {
			throw new IllegalArgumentException(
					"image format must be one of: jpg, bmp");
		}
		if (!outFileFolder.exists()) {
			outFileFolder.mkdirs();
		}
		// Delete existing image files
		File[] oldImageFiles = outFileFolder.listFiles();
		// listFiles gives null when the folder cannot be listed, so there is nothing to delete.
		if (oldImageFiles != null) {
			for (File file : oldImageFiles) {
				file.delete();
			}
		}

		if (progressListener != null) {
			progressListener.onProgress(0);
		}

		// Swap width and height when rotated by 90 or 270 degrees
		int bmpH;
		int bmpW;
		// Only 90 and 270 give an odd quotient, so only they swap the bitmap's width and height.
		if ((rotateDegree / 90) % 2 == 1) {
			bmpH = paperWidth;
			bmpW = paperHeight;
		} else {
			bmpH = paperHeight;
			bmpW = paperWidth;
		}
		// Prepare the bitmap
		Bitmap bitmap = Bitmap.createBitmap(bmpW, bmpH,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		rotateCanvas(c, paperWidth, paperHeight, rotateDegree);

		PageLayout pageLayout = new PageLayout(multiPages, paperWidth,
				paperHeight);

		int imageIndex = 0;
		int currentProgress = 0;
		bitmap.eraseColor(Color.WHITE);

		// An empty list writes no image, but the folder has still been cleared.
		int size = pageIndexes.size();
		for (int i = 0; i < size; i++) {
			// Entries must be Integer objects, or the cast throws ClassCastException.
			int pageIndex = ((Integer) pageIndexes.get(i)).intValue();

			// Move the canvas to this page's place on the sheet
			c.save();
			// Moves the canvas to the next free slot; save and restore keep each slot offset from
			// adding to the next one while keeping the rotation.
			pageLayout.applyPageOffset(c);

			printPage(c, pageIndex, pageLayout.pageWidth(),
					pageLayout.pageHeight());

			c.restore();

			// When reach the end of the document (last page), we should
			// output this page even if it's not full.
			boolean reachTheEnd = (i == size - 1);

			// When current page is the last page, flush the images
			if (pageLayout.isLastPage() || reachTheEnd) {
				// With multiPages 4 and six pages, pages 1-4 fill 0.jpg, and pages 5 and 6 go to
				// 1.jpg with its bottom half left white.
				try {

					File imf = new File(outFileFolder, imageIndex++ + "."
							+ imageFormat);
					OutputStream output = new FileOutputStream(imf);

					if (imageFormat.equals("bmp")) {
						writeBmp(bitmap, output);
					} else {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
					}

					output.close();

				} catch (Exception e) {
					throw new IOException("Error saving image file: " + e);
				}
				// Reset must come before the next page, or the four-page slot index would run past
				// its offset arrays.
				pageLayout.reset();
				bitmap.eraseColor(Color.WHITE);
			}

			// Progress counts pages drawn, from 1 up to the list size, after the initial 0.
			++currentProgress;
			if (progressListener != null) {
				progressListener.onProgress(currentProgress);
			}
		}
		// Recycle bitmap on exit
		bitmap.recycle();
	}
}
