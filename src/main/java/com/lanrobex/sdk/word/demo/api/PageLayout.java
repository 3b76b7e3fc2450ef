/*
 * Tracks which slot of a sheet the next page fills, and the canvas offset and size for it.
 * applyPageOffset advances the slot, and reset must follow isLastPage before reuse.
 */
package com.lanrobex.sdk.word.demo.api;

import android.graphics.Canvas;

class PageLayout {
	int pagesPerSheet;
	int paperWidth;
	int paperHeight;
	int pageIndex = -1;

	PageLayout(int pagesPerSheet, int paperWidth, int paperHeight) {
		this.pagesPerSheet = pagesPerSheet;
		this.paperWidth = paperWidth;
		this.paperHeight = paperHeight;
	}

	void applyPageOffset(Canvas c) {
		++pageIndex;
		if (pagesPerSheet == 1) {
			return;
		} else if (pagesPerSheet == 2) {
			int dx = pageIndex == 1 ? paperWidth / 2 : 0;
			c.translate(dx, 0);
		} else if (pagesPerSheet == 4) {
			// Slots run top-left, top-right, bottom-left, bottom-right; on a 1000x800 sheet, slot
			// 3 is shifted by (500, 400).
			int dx[] = { 0, paperWidth / 2, 0, paperWidth / 2 };
			int dy[] = { 0, 0, paperHeight / 2, paperHeight / 2 };
			c.translate(dx[pageIndex], dy[pageIndex]);
		}
	}

	boolean isLastPage() {
		return (pageIndex == pagesPerSheet - 1);
	}

	void reset() {
		pageIndex = -1;
	}

	int pageWidth() {
		if (pagesPerSheet == 1) {
			return paperWidth;
		} else {
			return paperWidth / 2;
		}
	}

	int pageHeight() {
		if (pagesPerSheet == 4) {
			return paperHeight / 2;
		} else {
			return paperHeight;
		}
	}

}
