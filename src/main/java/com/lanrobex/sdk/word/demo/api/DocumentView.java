package com.lanrobex.sdk.word.demo.api;

import android.view.View;

/**
 * Interface for a Android component panel which could display of office
 * document.
 */
public interface DocumentView {
	/**
	 * Converts this DocumentView to an Android represented view.
	 * 
	 */
	public View asView();

	/**
	 * Releases the resources of this view.
	 */
	public void destroy();

	/**
	 * Returns the controller of this DocumentView.
	 */
	public DocumentViewController getController();
}
