/*
 * One queued image send, holding the bitmap, compression format and quality that ClientLoop reads.
 */
package com.teltetix.client;

import android.graphics.Bitmap;

class EncodeJob {
	public Bitmap bitmap;
	public Bitmap.CompressFormat format;
	public int quality;
	
	/**
	 * This shared instance has a null bitmap, so ClientLoop treats it as no job.
	 */
	public static final EncodeJob EMPTY_JOB = new EncodeJob();
	
	private EncodeJob() {
		
	}

	public EncodeJob(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
		this.bitmap = bitmap;
		this.format = format;
		this.quality = quality;
	}
}
