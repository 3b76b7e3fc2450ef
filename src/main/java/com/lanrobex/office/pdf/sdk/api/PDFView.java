/*
 * Page view for MuPDF documents built on ReaderView. A single tap near the left or right edge
 * turns the page, and the page lifecycle callbacks are forwarded to each PageView child. The
 * MuPDFCore is held here, and page moves are passed on to ReaderView only once it has been set.
 */
package com.lanrobex.office.pdf.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.artifex.mupdf.MuPDFCore;
import com.artifex.mupdf.PageView;
import com.artifex.mupdf.ReaderView;

public class PDFView extends ReaderView {

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private final int TAP_PAGE_MARGIN = 5;

	/**
	 * Worked example with a width of 1000: a tap with x below 1000/5 = 200 moves back, and a tap
	 * with x above 1000*4/5 = 800 moves forward. Taps in between go only to ReaderView, and every
	 * tap is still passed to ReaderView afterwards.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event) {

		// taps on the left or right fifth of the view turn the page
		if (event.getX() < super.getWidth() / TAP_PAGE_MARGIN) {
			super.moveToPrevious();
		} else if (event.getX() > super.getWidth() * (TAP_PAGE_MARGIN - 1) / TAP_PAGE_MARGIN) {
			super.moveToNext();
		}

		return super.onSingleTapUp(event);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {

		return super.onScaleBegin(detector);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	@Override
	protected void onMoveToChild(int i) {
		// Without a core, the move is not passed on to ReaderView.
		if (getCore() != null)
			super.onMoveToChild(i);
	}

	/**
	 * Each child is cast to PageView, so a child of any other type throws ClassCastException here
	 * and in onSettle and onUnsettle.
	 */
	@Override
	protected void onNotInUse(View v) {

		((PageView) v).releaseResources();
	}

	@Override
	protected void onSettle(View v) {

		((PageView) v).addHq();
	}

	@Override
	protected void onUnsettle(View v) {
		((PageView) v).removeHq();
	}

	public MuPDFCore getCore() {
		return core;
	}

	public void setCore(MuPDFCore core) {
		this.core = core;
	}

	private MuPDFCore core;

}
