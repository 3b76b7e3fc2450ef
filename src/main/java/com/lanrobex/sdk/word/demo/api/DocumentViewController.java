package com.lanrobex.sdk.word.demo.api;

import android.graphics.Canvas;

import com.lanrobex.sdk.word.demo.api.event.LoadListener;
import com.lanrobex.sdk.word.demo.api.event.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Controller of a document view.
 * 
 */
public interface DocumentViewController {

	/**
	 * Load file.
	 * 
	 * @param srcPath
	 *            path of the document
	 * @param listener
	 *            notified of the loading progress and errors
	 */
	void loadFile(String srcPath, LoadListener listener);
	
	/**
	 * Check if a file is encrypted.
	 * 
	 * @return if the file is encrypted
	 */
	boolean checkEncrypted(File file) throws IOException;
	
	/**
	 * Stop loading
	 */
	void stopLoading();

	/**
	 * Enable/disable pinch zooming in touch mode
	 * 
	 */
	void setPinchZoomEnabled(boolean enabled);
	
	/** Scroll controls */

	/**
	 * Scroll to the bottom of the file
	 * 
	 */
	void goToBottom();

	/**
	 * Scroll to the top of the file
	 * 
	 */
	void goToTop();

	/** Zoom controls */

	/**
	 * Zoom in
	 */
	void zoomIn();

	/**
	 * Zoom out
	 */
	void zoomOut();

	/**
	 * get the maximum x scroll position
	 * 
	 */
	public int getMaxScrollX();

	/**
	 * get the maximum y scroll position
	 * 
	 */
	public int getMaxScrollY();

	/**
	 * get the current x scroll position
	 * 
	 */
	public int getScrollX();

	/**
	 * get the current y scroll position
	 * 
	 */
	public int getScrollY();

	/**
	 * Scroll to an x and y coordinate
	 * 
	 */
	public void scrollTo(int x, int y, boolean animated);

	/**
	 * Output the number of print pages.
	 */
	public int getPrintPageCount();

	/**
	 * Obtain the aspect ratio of the print page with the given index.
	 * 
	 * @param pageIndex
	 *            page index
	 * 
	 * @return the ratio
	 */
	public float getPrintPageAspectRatio(int pageIndex);

	/**
	 * Paint the content of a print page onto a Canvas.
	 * 
	 * @param canvas
	 *            the output Canvas object
	 * @param pageIndex
	 *            page index, counting from zero
	 * @param w
	 *            page width on the Canvas
	 * @param h
	 *            page height on the Canvas
	 */
	public void printPage(Canvas canvas, int pageIndex, int w, int h);

	/**
	 * Print the file as a series of image files. Calling this method will call
	 * {@link #printPage(Canvas, int, int, int)} in this class to do
	 * implementing.
	 * 
	 * @param pageIndexes
	 *            indexes of the pages to print
	 * @param paperWidth
	 *            the width of paper size, in pixel, must be positive
	 * @param paperHeight
	 *            the height of the paper size, in pixel, must be positive
	 * @param multiPages
	 *            one of 1, 2, 4
	 * @param rotateDegree
	 *            could be 0, 90, 180, 270
	 * @param outFileFolder
	 *            the folder to put result images; files already in it are
	 *            deleted.
	 * @param imageFormat
	 *            "jpg" or "bmp"
	 * @param progressListener
	 *            to get notified when printing progresses. Could be
	 *            <code>null</code> value.
	 */
	public void printPageAsImages(List pageIndexes, int paperWidth,
			int paperHeight, int multiPages, int rotateDegree,
			File outFileFolder, String imageFormat, ProgressListener progressListener)
			throws IOException;
}
