/*
 * Callback receiving an integer progress value while a controller works.
 */
package com.lanrobex.sdk.word.demo.api.event;

/**
 * Callback from DocumentViewController.
 * 
 */
public interface ProgressListener {
	public void onProgress(int progress);
}
