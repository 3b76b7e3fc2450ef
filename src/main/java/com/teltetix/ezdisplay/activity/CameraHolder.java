/*
 * Keeps one camera's id, facing and orientation, and opens that camera lazily so that repeated
 * openCamera calls return the same instance until releaseCamera closes it.
 */
package com.teltetix.ezdisplay.activity;

import android.hardware.Camera;

/**
 * 打開/關閉相機
 */
class CameraHolder {

	final LiveCamViewerFragment fragment;
	public final int cameraId;
	public final int facing;
	public final int orientation;
	public Camera camera;

	public CameraHolder(LiveCamViewerFragment fragment, int cameraId, int facing, int orientation) {
		super();
		this.fragment = fragment;
		this.cameraId = cameraId;
		this.facing = facing;
		this.orientation = orientation;
	}

	/**
	 * When a camera is already open, it is returned without calling Camera.open again. Calling
	 * Camera.open a second time would fail while the first instance is still held.
	 */
	public Camera openCamera() {
		if (camera != null) {
			return camera;
		}
		camera = Camera.open(cameraId);
		return camera;
	}

	public void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			// The preview callback is cleared before release so that no frame callback reaches a
			// released camera.
			camera.setPreviewCallback(null);
			camera.release();
			// Setting the field to null lets a later openCamera open the camera again.
			camera = null;
		}
	}


}
