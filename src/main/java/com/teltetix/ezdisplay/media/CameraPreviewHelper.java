package com.teltetix.ezdisplay.media;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.teltetix.logging.AppLog;

import java.io.IOException;

public class CameraPreviewHelper implements SurfaceHolder.Callback {

	private SurfaceHolder holder;
	private Camera camera;
	private Camera.PreviewCallback previewCallback;
	
	public CameraPreviewHelper(Camera camera, SurfaceHolder holder, Camera.PreviewCallback previewCallback) {
		this.camera = camera;
		this.holder = holder;
		this.previewCallback = previewCallback;
		// Registers for surface events at construction, so surfaceCreated can start the preview
		// once the surface exists.
		this.holder.addCallback(this);
	}
	
	public void stopPreview() {
		camera.stopPreview();
	}
	
	/**
	 * After release the holder is null, so startPreview or surfaceChanged must not be called again
	 * on this instance.
	 */
	public void release() {
		stopPreview();
		this.holder.removeCallback(this);
		this.holder = null;
		this.previewCallback = null;
	}
	
	public void startPreview() {
		try {
			camera.setPreviewDisplay(this.holder);
			camera.setPreviewCallback(this.previewCallback);
			camera.startPreview();
		} catch (IOException e) {
			AppLog.debug("CameraPreviewHelper", "Error setting camera preview: " + e.getMessage());
		}
	}
	/**
	 * 1. call after surfaceCreated
	 * 2. change orientation
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		AppLog.debug("CameraPreviewHelper", "surfaceChanged width:" + width + " height:" + height);
		// Checks the stored holder, not the argument; nothing is started until a surface exists.
		if (this.holder.getSurface() == null) {
			// preview surface does not exist
			return;
		}

		// stop preview before making changes
		try {
			camera.stopPreview();
		} catch (Exception e) {
			// ignore: tried to stop a non-existent preview
		}

		// start preview with new settings
		startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The Surface has been created, now tell the camera where to draw the preview.
		startPreview();
		AppLog.debug("CameraPreviewHelper", "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		AppLog.debug("CameraPreviewHelper", "surfaceDestroyed");

	}

}
