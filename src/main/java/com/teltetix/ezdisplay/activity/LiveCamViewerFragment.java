/*
 * Runs a camera preview for a projector connection taken from ClientPool, with a capture mode that
 * freezes the last frame and a sketch overlay. onResume acquires the connection and enters live or
 * capture mode, and onPause stops the camera and releases the connection, so the two must stay
 * paired. In live mode openCameraPreview picks a preview size, focus mode and fps range. Each
 * accepted onPreviewFrame mirrors front-camera frames, rotates them into a reused buffer to match
 * the display, publishes the result in lastFrame and frameSize, and starts a LiveCamYuvRunnable
 * thread when streaming remotely. The monitor on this orders preview-size and parameter changes
 * against frame handling, while connection callbacks and menu items pause, restart or reconfigure
 * the stream.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SubMenu;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ConnectionListener;
import com.teltetix.client.ErrorListener;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.ezdisplay.R;
import com.teltetix.ezdisplay.media.CameraPreviewHelper;
import com.teltetix.ezdisplay.renderscript.ImageFilterScript;
import com.teltetix.ezdisplay.view.CaptureView;
import com.teltetix.ezdisplay.view.PreviewFrameLayout;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.logging.AppLog;
import com.teltetix.logging.ImageSaver;
import com.teltetix.logging.Stopwatch;
import com.android.camera.ui.FaceView;
import com.android.camera.ui.RotateLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance receives autofocus results, preview frames, touches on the preview surface and
 * connection events, and is also passed to focusManager in openCameraPreview.
 */
public class LiveCamViewerFragment extends Fragment implements Camera.AutoFocusCallback, Camera.PreviewCallback, View.OnTouchListener, ErrorListener, ConnectionListener, com.android.camera.c {
	private PreviewFrameLayout previewFrame;
	private ImageViewTouch lastFrameView;
	private SurfaceView previewView;
	private CameraPreviewHelper previewHelper;
	private CameraHolder cameraHolder;
	/**
	 * Keyed by CameraInfo facing; initCameras keeps only the first camera id found for each
	 * facing, so size() counts distinct facings, not cameras.
	 */
	private SparseArray camerasByFacing = new SparseArray();
	ProjectorConnection connection;
	private boolean capturing;
	private boolean streaming;
	/**
	 * Index into fpsRanges of the range last accepted by the camera; adjustFps moves it one step
	 * at a time.
	 */
	private int fpsIndex;
	private OrientationEventListener orientationListener;
	/**
	 * Restored in onCreate and passed to setRequestedOrientation; -1 is
	 * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
	 */
	private int preferredOrientation = -1;
	private int previewFormat;
	private boolean autoFocusSupported, autoFocusAreasEnabled, meteringAreasEnabled;
	private com.android.camera.a_2 focusManager;
	private String focusMode;
	private Stopwatch flipTimer = new Stopwatch(), rotateTimer = new Stopwatch();
	/**
	 * Degrees last given to setDisplayOrientation; rotateFrame turns each frame by the same amount
	 * so the processed image matches the screen.
	 */
	private int displayRotation;
	Stopwatch frameTimer = new Stopwatch();
	/**
	 * Raw list from getSupportedPreviewFpsRange, each entry an int[]{min, max} in frames per
	 * second times 1000; filled by logFpsRanges, which must run before any index lookup.
	 */
	private List fpsRanges;
	private Camera.Size previewSize;
	private CaptureView captureView;
	private MenuItem sketchMenuItem;
	private SketchView sketchView;
	/**
	 * Set in onResume when the arguments carry a server address; only then does onPreviewFrame
	 * start a worker thread per frame.
	 */
	private boolean remoteStream;
	private RenderScript renderScript;
	private ImageFilterScript filterScript;
	private SketchController sketchController;
	private SketchActionProvider sketchProvider;
	protected View sketchAccessory;

	private void clearStreamingFlag() {
		streaming = false;
	}

	/**
	 * Does nothing until a camera is open. Called on every known orientation event and after the
	 * preview starts.
	 */
	final void updateDisplayOrientation() {
		if (cameraHolder != null && cameraHolder.camera != null) {
			int degrees = 0;
			int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
			AppLog.debug("LiveCamViewerFragment", "getDefaultDisplay().getRotation():" + rotation);
			switch (rotation) {
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			}
			AppLog.debug("LiveCamViewerFragment", "camera.orientation:" + cameraHolder.orientation);

			int displayOrientation;
			// Front sensors are mirrored, so the sum is negated. Example: a front sensor at 270
			// with the screen at ROTATION_90 gives (360 - 360 % 360) % 360 = 0; a back sensor at
			// 90 with the screen at ROTATION_0 gives (90 - 0 + 360) % 360 = 90.
			if (cameraHolder.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				// compensate the mirror
				displayOrientation = (360 - (degrees + cameraHolder.orientation) % 360) % 360;
			} else { // back-facing
				displayOrientation = (cameraHolder.orientation - degrees + 360) % 360;
			}
			AppLog.debug("LiveCamViewerFragment", "displayOrientation:" + displayOrientation);
			cameraHolder.camera.setDisplayOrientation(displayOrientation);
			displayRotation = displayOrientation;
		}
	}

	/**
	 * Keeps one heap buffer sized exactly to an NV21 frame and reallocates only when the size
	 * changes, as after a quality switch. On OutOfMemoryError the buffer stays null and
	 * onPreviewFrame falls back to the camera's array.
	 */
	private void ensureFrameBuffer(int lastFrameNeededSize) {
		if ((lastPreviewFrameCopy == null) || (lastPreviewFrameCopy.capacity() != lastFrameNeededSize)) {
			try {
				AppLog.debug("LiveCamViewerFragment", "allocate lastPreviewFrameCopy");
				lastPreviewFrameCopy = ByteBuffer.allocate(lastFrameNeededSize);
			} catch (OutOfMemoryError e) {
				lastPreviewFrameCopy = null;
			}
		}
	}

	/**
	 * flipTimer's average also feeds the rate computed in adjustFps.
	 */
	private void flipYuvHorizontally(final byte[] yuvData) {
		flipTimer.start();
		flipYuvHorizontallyRS(yuvData, previewSize);
		AppLog.debug("LiveCamViewerFragment", "flipYuvHorizontallyRS:" + flipTimer.getAverageElapsed() + "ms");
		flipTimer.stop();
	}

	/**
	 * Created lazily on the first front-camera frame and kept for the fragment's life.
	 */
	private RenderScript ensureRenderScript() {
		if (renderScript == null) {
			renderScript = RenderScript.create(getActivity());
		}
		return renderScript;
	}

	private ImageFilterScript getFilterScript(RenderScript rs) {
		if (filterScript == null) {
			filterScript = new ImageFilterScript(rs, getResources(), R.raw.yuv_mirror);
		}
		return filterScript;
	}

	/**
	 * Launches the yuv_mirror kernel over one index per NV21 row: 0 to height*1.5-1 covers height
	 * luma rows plus height/2 interleaved chroma rows, with width and height passed through
	 * setLevel and setOffset. Example: 640x480 gives 720 indices over a 460800-byte allocation.
	 * The result is copied back, so yuvData is changed in place.
	 */
	private void flipYuvHorizontallyRS(final byte[] yuvData, Camera.Size size) {
		RenderScript rs = ensureRenderScript();
		int[] input = new int[(int) (size.height * 1.5)];
		for (int i = 0; i < input.length; i++) {
			input[i] = i;
		}
		Allocation in = Allocation.createSized(rs, Element.I32(rs), input.length, Allocation.USAGE_SCRIPT);
		in.copyFrom(input);

		Allocation out = Allocation.createSized(rs, Element.U8(rs), (int) (size.width * size.height * 1.5), Allocation.USAGE_SCRIPT);
		out.copyFrom(yuvData);
		ImageFilterScript filterScript = getFilterScript(rs);
		filterScript.setLevel(size.width);
		filterScript.setOffset(size.height);
		filterScript.setOutput(out);
		filterScript.setInput(in);
		filterScript.setScript(filterScript);
		filterScript.runKernel();
		out.copyTo(yuvData);
	}

	/**
	 * A null list yields false rather than throwing.
	 */
	private static boolean containsString(String s, List array) {
		return (array != null) && (array.indexOf(s) >= 0);
	}

	/**
	 * Releases the preview helper before the camera, then calls focusManager's b and c. Clearing
	 * streaming makes later preview callbacks return early.
	 */
	final void stopStreaming() {
		if (previewHelper != null) {
			previewHelper.release();
			previewHelper = null;
		}
		if (cameraHolder != null) {
			cameraHolder.releaseCamera();
			focusManager.b();
			focusManager.c();
		}
		streaming = false;
	}

	/**
	 * Unregisters both listeners before returning the connection to ClientPool, and nulls the
	 * field so the next onResume acquires a new one.
	 */
	final void disconnectProjector() {
		if (connection != null) {
			connection.removeErrorListener(this);
			connection.removeConnectionListener(this);
			ClientPool.release(connection);
			connection = null;
		}
	}

	/**
	 * cameraHolder becomes the camera matching preferredFacing, or else the first one found, so
	 * preferredFacing must be restored before this runs. The menu is rebuilt because
	 * hasMultipleCameras depends on the result.
	 */
	private void initCameras() {
		int cameras = Camera.getNumberOfCameras();
		AppLog.debug("LiveCamViewerFragment", "numberOfCameras:" + cameras);
		Camera.CameraInfo info = new Camera.CameraInfo();
		CameraHolder cameraSelected = null;
		for (int i = 0; i < cameras; ++i) {
			Camera.getCameraInfo(i, info);
			if (camerasByFacing.get(info.facing) == null) {
				CameraHolder holder = new CameraHolder(this, i, info.facing, info.orientation);
				cameraSelected = holder;
				camerasByFacing.put(info.facing, cameraSelected);
				if (preferredFacing == info.facing || cameraHolder == null) {
					cameraHolder = cameraSelected;
				}
			}
		}
		getActivity().invalidateOptionsMenu();
	}

	private Camera.Size findLowPreviewSize(Camera.Parameters parameters) {
		int targetWidth = 960, targetHeight = 540;
		Camera.Size bestSize = findPreviewSize(parameters, targetWidth, targetHeight);
		return bestSize;
	}

	/**
	 * Compares pixel area; on a tie the earlier size wins because the comparison is strict.
	 */
	private Camera.Size findLargestPreviewSize(Camera.Parameters parameters) {
		Camera.Size bestSize = null;
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (bestSize == null || size.width * size.height > bestSize.width * bestSize.height) {
				bestSize = size;
			}
		}
		return bestSize;
	}

	/**
	 * Returns the supported size with the largest area strictly below targetWidth*targetHeight.
	 * The first listed size is always taken as a start, so if no size is below the target that
	 * first size comes back. Example, target 960x540 = 518400, sizes 1920x1080, 1280x720, 640x480,
	 * 320x240: 1920x1080 is taken, 1280x720 skipped as not below target, 640x480 replaces the
	 * oversized pick, 320x240 skipped as smaller, giving 640x480.
	 */
	private Camera.Size findPreviewSize(Camera.Parameters parameters, int targetWidth, int targetHeight) {
		Camera.Size bestSize = null;
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (bestSize != null && (size.width * size.height >= targetWidth * targetHeight
					|| size.width * size.height <= bestSize.width * bestSize.height && bestSize.width * bestSize.height <= targetWidth * targetHeight)) {
				continue;
			}
			bestSize = size;
		}
		return bestSize;
	}

	/**
	 * Removes any earlier accessory, then pins the provider's new one to the bottom of the root
	 * view with RelativeLayout params.
	 */
	final void attachSketchView() {
		if (sketchAccessory != null) {
			((ViewGroup) getView()).removeView(sketchAccessory);
		}
		sketchAccessory = sketchProvider.createSketchAccessory();
		if (sketchAccessory != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			((ViewGroup) getView()).addView(sketchAccessory, params);
		}
	}
	
	/**
	 * Settings are saved before removal. sketchAccessory keeps its reference, so the next
	 * attachSketchView removes it again.
	 */
	final void detachSketchView() {
		if (sketchProvider != null) {
			sketchProvider.saveSettings();
		}
		if (sketchAccessory != null) {
			((ViewGroup) getView()).removeView(sketchAccessory);
		}
	}

	/**
	 * Sent once per acquisition in onResume. Failures are only printed and live mode is entered
	 * regardless.
	 */
	private void sendStartStream() {
		Resources res = getResources();
		try {
			connection.sendScript(res.openRawResource(R.raw.start_live_cam));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void startStreaming() {
		openCameraPreview();
		streaming = true;
	}

	/**
	 * Builds one Parameters object with format, preview size from the stored quality, focus mode
	 * and the first fps range, then applies it with one setParameters. Focus flags and fpsIndex
	 * change only if that succeeds. The preview then starts on previewView's surface, touch focus
	 * is wired up and display orientation is set. A RuntimeException is shown in an
	 * ExceptionAlertDialogFragment rather than propagated.
	 */
	private void openCameraPreview() {
		if (cameraHolder != null) {
			try {
				cameraHolder.openCamera();
				Camera.Parameters parameters = cameraHolder.camera.getParameters();
				previewFormat = parameters.getPreviewFormat();
				logPreviewSizes(parameters);
				SharedPreferences prefs = getActivity().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
				Camera.Size size = findLowPreviewSize(parameters);
				// A missing preference reads as QUALITY_LOW, so the 960x540-bounded size is the
				// default.
				applyPreviewSize(parameters, prefs.getInt(SHARED_PREF_KEY_QUALITY, QUALITY_LOW) == QUALITY_HIGH ? findLargestPreviewSize(parameters) : size);
				configureFocus(parameters);
				// Fills fpsRanges, which setPreviewFpsRange reads on the next line.
				logFpsRanges(parameters);
				setPreviewFpsRange(parameters, FPS_INDEX_DEFAULT);
				if (applyParameters(parameters)) {
					autoFocusSupported = containsString(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes());
					autoFocusAreasEnabled = parameters.getMaxNumFocusAreas() > 0 && autoFocusSupported;
					meteringAreasEnabled = parameters.getMaxNumMeteringAreas() > 0;
					focusManager.a(parameters);
					fpsIndex = FPS_INDEX_DEFAULT;
				}
				previewHelper = new CameraPreviewHelper(cameraHolder.camera, previewView.getHolder(), this);
				previewHelper.startPreview();
				focusManager.h();
				focusManager.a();
				previewView.setOnTouchListener(this);
				focusManager.a(focusIndicator, previewView, faceView, this, cameraHolder.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
				flipTimer.reset();
				rotateTimer.reset();
				frameTimer.reset();
				updateDisplayOrientation();
				getActivity().invalidateOptionsMenu();
			} catch (RuntimeException e) {
				e.printStackTrace();
				ExceptionAlertDialogFragment.newInstance(getString(R.string.title_exception_dialog) + " - " + e.getClass().getName(), e).show(getFragmentManager(), "ExceptionAlertDialogFragment");
			}
		}
	}

	/**
	 * Out-of-range indices leave the parameters' range unchanged.
	 */
	private void setPreviewFpsRange(Camera.Parameters parameters, int fpsIndex) {
		if (fpsIndex >= 0 && fpsIndex < fpsRanges.size()) {
			int[] range = (int[]) fpsRanges.get(fpsIndex);
			AppLog.debug("LiveCamViewerFragment", "setPreviewFpsRange:{" + range[0] + ", " + range[1] + "}");
			parameters.setPreviewFpsRange(range[0], range[1]);
		}
	}

	/**
	 * Locks on this so setParameters never overlaps onPreviewFrame's use of the same monitor.
	 * Returns false instead of throwing when the camera rejects the parameters.
	 */
	private boolean applyParameters(Camera.Parameters parameters) {
		try {
			synchronized (this) {
				cameraHolder.camera.setParameters(parameters);
				return true;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Prefers continuous video, then continuous picture, then auto; if none is supported the
	 * camera's current mode stays. The menu is rebuilt because the manual focus item depends on
	 * focusMode.
	 */
	private void configureFocus(Camera.Parameters parameters) {

		List<String> supportedFocusModes = parameters.getSupportedFocusModes();
		AppLog.debug("LiveCamViewerFragment", "getMaxNumFocusAreas:" + parameters.getMaxNumFocusAreas());
		AppLog.debug("LiveCamViewerFragment", "supportedFocusModes:");
		for (String focusMode : supportedFocusModes) {
			AppLog.debug("LiveCamViewerFragment", focusMode);
		}
		if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		} else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		} else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		focusMode = parameters.getFocusMode();
		getActivity().invalidateOptionsMenu();
	}

	private void logFpsRanges(Camera.Parameters parameters) {
		fpsRanges = parameters.getSupportedPreviewFpsRange();
		AppLog.debug("LiveCamViewerFragment", "getSupportedPreviewFpsRange:");
		for (int[] range : (List<int[]>) fpsRanges) {
			AppLog.debug("LiveCamViewerFragment", range.toString());
			for (int fps : range) {
				AppLog.debug("LiveCamViewerFragment", "fps:" + fps);
			}
		}
	}

	private void logPreviewSizes(Camera.Parameters parameters) {
		List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
		AppLog.debug("LiveCamViewerFragment", "getSupportedPreviewSizes:");
		for (Camera.Size size : previewSizes) {
			AppLog.debug("LiveCamViewerFragment", "w:" + size.width + " h:" + size.height);
		}
	}

	/**
	 * Returns the size of the rotated frame, with width and height swapped for 90 and 270. The 0
	 * case uses put, so the caller must rewind the buffer first; other cases write the backing
	 * array directly. Any other rotation value writes nothing.
	 */
	private Camera.Size rotateFrame(final byte[] data, Camera camera) {
		Camera.Size frameSize = previewSize;
		rotateTimer.start();
		if (displayRotation == 0) {
			lastPreviewFrameCopy.put(data);
		} else if (displayRotation == 90) {
			rotate90(data, previewSize, lastPreviewFrameCopy.array());
			frameSize = camera.new Size(previewSize.height, previewSize.width);
		} else if (displayRotation == 180) {
			rotate180(data, previewSize, lastPreviewFrameCopy.array());
		} else if (displayRotation == 270) {
			rotate270(data, previewSize, lastPreviewFrameCopy.array());
			frameSize = camera.new Size(previewSize.height, previewSize.width);
		}
		rotateTimer.stop();
		AppLog.debug("LiveCamViewerFragment", "rotate avg:" + rotateTimer.getAverageElapsed() + "ms");
		return frameSize;
	}

	/**
	 * Encodes lastFrame at frameSize, the rotated size, to JPEG at quality 100 and decodes it into
	 * a Bitmap for the zoomable view. Needs an open camera to read the format, and returns early
	 * for non-NV21 formats or before any frame has arrived.
	 */
	private void showLastFrame(Camera camera) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size size = frameSize;
			int format = parameters.getPreviewFormat();
			if (format != ImageFormat.NV21 || lastFrame == null) {
				return;
			}

			YuvImage image = new YuvImage(lastFrame, ImageFormat.NV21, size.width, size.height, null);
			Rect rect = new Rect(0, 0, size.width, size.height);
			ByteArrayOutputStream stream = new ByteArrayOutputStream(1024 * 1024);
			image.compressToJpeg(rect, 100, stream);
			Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
			lastFrameView.setImageBitmap(bmp);
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * showLastFrame must run before stopStreaming because it reads parameters from the camera that
	 * stopStreaming releases.
	 */
	private void enterCaptureMode() {
		if (cameraHolder != null) {
			showLastFrame(cameraHolder.camera);
			stopStreaming();
			captureView.start();
			captureView.setVisibility(View.VISIBLE);
			previewFrame.setVisibility(View.INVISIBLE);
			capturing = true;
			getActivity().invalidateOptionsMenu();
		}
	}

	/**
	 * Collapsing the sketch item ends any sketch session before the camera reopens.
	 */
	private void enterLiveMode() {
		captureView.stop();
		lastFrameView.clear();
		if (sketchMenuItem != null) {
			sketchMenuItem.collapseActionView();
		}
		detachSketchView();
		startStreaming();
		captureView.setVisibility(View.INVISIBLE);
		previewFrame.setVisibility(View.VISIBLE);
		capturing = false;
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * Rotates an NV21 frame 90 degrees clockwise into an lh-wide, lw-tall image. Luma pixel (x, y)
	 * goes to dest[x * lh + (lh - 1 - y)]; for a 4x2 frame, row 0 fills dest[1], dest[3], dest[5],
	 * dest[7] and row 1 the even slots. dest must hold lw * lh * 1.5 bytes.
	 */
	private void rotate90(byte[] origin, Camera.Size size, byte[] dest) {
		int lw = size.width;
		int lh = size.height;
		int i = 0;
		for (int y = 0; y < lh; ++y) {
			int k = lh - y - 1;
			for (int x = 0; x < lw; ++x) {
				dest[k] = origin[i++];
				k += lh;
			}
		}
		// do for uv
		int l = lw * lh;
		// Chroma follows as interleaved byte pairs at half resolution, moved as units: pair x of
		// chroma row y goes to rotated row x, pair column uvWidth - 1 - y, with each rotated row
		// scale = lh bytes long.
		int uvWidth = (int) (lh * 0.5);
		int uvHeight = (int) (lw * 0.5);
		int scale = uvWidth * 2;
		for (int y = 0; y < uvWidth; y++) {
			int k = l + (uvWidth - y) + (uvWidth - y) - 2;
			for (int x = 0; x < uvHeight; ++x) {
				dest[k] = origin[i++];
				dest[k + 1] = origin[i++];
				k += scale;
			}
		}
	}

	/**
	 * Writes luma in reverse order, then chroma pairs in reverse pair order while keeping the two
	 * bytes of each pair in order, so the chroma channels stay unswapped. The size is unchanged.
	 */
	private void rotate180(byte[] origin, Camera.Size size, byte[] dest) {
		int lw = size.width;
		int lh = size.height;
		int i = 0;
		int k = lw * lh - 1;
		for (int y = 0; y < lh; ++y) {
			for (int x = 0; x < lw; ++x) {
				dest[k--] = origin[i++];
			}

		}
		int l = lw * lh;
		int uvWidth = (int) (lh * 0.5);
		int uvHeight = (int) (lw * 0.5);
		// Starts at the first byte of the last pair: l + (pairs - 1) * 2, with pairs = (lh / 2) *
		// (lw / 2).
		k = l + (uvWidth * uvHeight - 1) * 2;
		for (int y = 0; y < uvWidth; y++) {
			for (int x = 0; x < uvHeight; ++x) {
				dest[k] = origin[i++];
				dest[k + 1] = origin[i++];
				k -= 2;
			}
		}

	}

	/**
	 * Rotates 90 degrees counter-clockwise: luma pixel (x, y) goes to dest[(lw - 1 - x) * lh + y].
	 * Chroma pair x of row y goes to rotated row uvHeight - 1 - x, pair column y, with rows again
	 * lh bytes long.
	 */
	private void rotate270(byte[] origin, Camera.Size size, byte[] dest) {
		int lw = size.width;
		int lh = size.height;
		int i = 0;
		for (int y = 0; y < lh; ++y) {
			int k = (lw - 1) * lh + y;
			for (int x = 0; x < lw; ++x) {
				dest[k] = origin[i++];
				k -= lh;
			}
		}
		int l = lw * lh;
		int uvWidth = (int) (lh * 0.5);
		int uvHeight = (int) (lw * 0.5);
		int scale = uvWidth * 2;
		for (int y = 0; y < uvWidth; y++) {
			int k = l + (uvHeight - 1) * uvWidth * 2 + y * 2;
			for (int x = 0; x < uvHeight; ++x) {
				dest[k] = origin[i++];
				dest[k + 1] = origin[i++];
				k -= scale;
			}
		}
	}

	/**
	 * Disabled in onPause and enabled again in onResume.
	 */
	private void initOrientationListener() {
		orientationListener = new OrientationEventListener(getActivity()) {
			@Override
			public void onOrientationChanged(int orientation) {
				if (orientation != ORIENTATION_UNKNOWN) {
					updateDisplayOrientation();
				}
			}
		};
		orientationListener.enable();
	}

	/**
	 * Reads the size back under the this monitor, so onPreviewFrame's expected frame length and
	 * the timer reset change together; frames still at the old size fail the length check and are
	 * dropped.
	 */
	private void applyPreviewSize(Camera.Parameters parameters, Camera.Size size) {
		parameters.setPreviewSize(size.width, size.height);
		AppLog.debug("LiveCamViewerFragment", "setPreviewSize:w:" + size.width + " h:" + size.height);
		previewFrame.setAspectRatio(aspectRatio(cameraHolder, size.width, size.height));
		synchronized (this) {
			previewSize = parameters.getPreviewSize();
			frameTimer.reset();
		}
	}

	private boolean isPreviewSize(Camera.Parameters parameters, Camera.Size size) {
		return parameters.getPreviewSize().equals(size);
	}

	/**
	 * Example: 640x480 gives about 1.333.
	 */
	private double aspectRatio(CameraHolder cameraHolder, int width, int height) {
		double aspectRatio = (double) width / height;
		return aspectRatio;
	}

	/**
	 * The preview is stopped around the size change because Android requires that before changing
	 * preview size; the menu is rebuilt so the quality checkmarks follow.
	 */
	private void restartPreview(Camera.Size size) {
		Camera.Parameters parameters = cameraHolder.camera.getParameters();
		cameraHolder.camera.stopPreview();
		AppLog.debug("LiveCamViewerFragment", "stopPreview");
		applyPreviewSize(parameters, size);
		applyParameters(parameters);
		cameraHolder.camera.startPreview();
		AppLog.debug("LiveCamViewerFragment", "startPreview");
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * Returns the range maximum, or 0 for an index outside the list, which adjustFps reads as no
	 * higher range.
	 */
	private int getFpsMax(int fpsIndex) {
		if (fpsIndex >= 0 && fpsIndex < fpsRanges.size()) {
			int[] range = (int[]) fpsRanges.get(fpsIndex);
			return range[1];
		}
		return 0;
	}

	private int getCurrentMaxFps() {
		return getFpsMax(fpsIndex);
	}

	/**
	 * fpsIndex changes only when the camera accepts the new range.
	 */
	private void setFpsIndex(int i) {
		Camera.Parameters parameters = cameraHolder.camera.getParameters();
		setPreviewFpsRange(parameters, i);
		if (applyParameters(parameters)) {
			fpsIndex = i;
		}
	}

	/**
	 * Moves fpsIndex one entry toward the measured rate; nothing happens until frameTimer has an
	 * average. When the rate is more than 1000 (one frame per second in camera units) below the
	 * current maximum, it steps down if the rate fits under the previous maximum; otherwise it
	 * steps up when the rate exceeds the next maximum. Example, ranges {15000,15000} and
	 * {30000,30000} at index 1: 12000 steps down, 20000 stays.
	 */
	private void adjustFps() {
		if (frameTimer.getAverageElapsed() != 0) {
			int scaledFps = (int) (1000000.0 / frameTimer.getAverageElapsed() + flipTimer.getAverageElapsed() + rotateTimer.getAverageElapsed());
			AppLog.debug("LiveCamViewerFragment", "scaled fps:" + scaledFps);
			int maxFps = getCurrentMaxFps();
			AppLog.debug("LiveCamViewerFragment", "getCurrentMaxPreviewFps:" + maxFps);
			if (scaledFps < maxFps && maxFps - scaledFps > 1000) {
				if (fpsIndex > 0) {
					if (scaledFps <= getFpsMax(fpsIndex - 1)) {
						setFpsIndex(fpsIndex - 1);
					}
				}
			} else {
				int fpsMax = getFpsMax(fpsIndex + 1);
				if (fpsMax != 0 && scaledFps > fpsMax) {
					setFpsIndex(fpsIndex + 1);
				}
			}
		}
	}

	/**
	 * The preference is committed first so the next openCameraPreview picks the same size.
	 */
	public void useHighQuality() {
		getActivity().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putInt(SHARED_PREF_KEY_QUALITY, QUALITY_HIGH).commit();
		restartPreview(findLargestPreviewSize(cameraHolder.camera.getParameters()));
	}

	public void useLowQuality() {
		getActivity().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putInt(SHARED_PREF_KEY_QUALITY, QUALITY_LOW).commit();
		restartPreview(findLowPreviewSize(cameraHolder.camera.getParameters()));
	}

	/**
	 * Creates and starts a new MediaPlayer for the focus sound on each call.
	 */
	@Override
	public void a(int id) {
		MediaPlayer.create(getActivity(), R.raw.camera_focus).start();
	}

	/**
	 * Live mode only clears streaming, so onPreviewFrame drops frames until onConnectedWithStatus
	 * starts streaming again.
	 */
	@Override
	public void onConnected(ProjectorConnection connection) {
		if (isCaptureMode()) {
			captureView.pause();
		} else {
			clearStreamingFlag();
		}
	}

	@Override
	public void onConnectedWithStatus(ProjectorConnection connection, int connectionStatus, int connectionType) {
		if (isCaptureMode()) {
			captureView.start();
		} else {
			startStreaming();
		}
	}

	/**
	 * Removes only the error listener; the connection listener and pooled connection stay until
	 * disconnectProjector.
	 */
	@Override
	public void onError(ProjectorConnection connection, Exception e) {
		connection.removeErrorListener(this);
		if (captureView != null) {
			captureView.stop();
		}
	}

	/**
	 * Blocks until the worker ends; an interrupt is printed and the wait abandoned.
	 */
	private void waitForThread(Thread yuvThread) {
		try {
			yuvThread.join();
			AppLog.debug("LiveCamViewerFragment", "yuvThread join done");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDisconnected(ProjectorConnection connection) {
		if (isCaptureMode() && captureView != null) {
			captureView.stop();
		} else {
			stopStreaming();
		}
		disconnectProjector();
	}

	/**
	 * Capture mode answers a disconnect with a new start request on the same connection; live mode
	 * ignores it.
	 */
	@Override
	public void onDisconnectedWithStatus(ProjectorConnection connection, int connectionStatus, int connectionType) {
		if (isCaptureMode()) {
			try {
				connection.sendStartRequest();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Bound to the pause menu item; switchToCapture and switchToLive return early when already in
	 * the target mode.
	 */
	public void togglePlayback() {
		if (isCaptureMode()) {
			switchToLive();
		} else {
			switchToCapture();
		}
	}

	public boolean isCaptureMode() {
		return capturing;
	}

	public void switchToCapture() {
		if (!isCaptureMode()) {
			enterCaptureMode();
		}
	}

	public void switchToLive() {
		if (isCaptureMode()) {
			enterLiveMode();
		}
	}

	/**
	 * Picks the holder for the opposite facing and records it as preferred so it survives
	 * recreation. If that facing has no camera the holder becomes null and openCameraPreview does
	 * nothing.
	 */
	public void switchCamera() {
		if (previewHelper != null) {
			previewHelper.release();
			previewHelper = null;
		}
		if (cameraHolder != null) {
			cameraHolder.releaseCamera();
			if (cameraHolder.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraHolder = (CameraHolder) camerasByFacing.get(Camera.CameraInfo.CAMERA_FACING_FRONT);
				preferredFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
			} else {
				cameraHolder = (CameraHolder) camerasByFacing.get(Camera.CameraInfo.CAMERA_FACING_BACK);
				preferredFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
			}
			focusManager.b();
			focusManager.c();
		}
		openCameraPreview();
	}

	public boolean isProjecting() {
		return isCaptureMode();
	}

	public boolean hasMultipleCameras() {
		return camerasByFacing.size() > 1;
	}

	/**
	 * Starts a one-shot autofocus with this as callback; the Focus menu item also calls it.
	 */
	@Override
	public void j() {
		cameraHolder.camera.autoFocus(this);
	}

	@Override
	public void k() {
	}

	@Override
	public boolean l() {
		return false;
	}

	@Override
	public void m() {
	}

	@Override
	public void n() {
	}

	/**
	 * Under the this monitor, sets focusManager's areas only where the camera supports that kind
	 * of area, plus its focus mode. focusMode follows only a successful setParameters.
	 */
	@Override
	public void o() {
		synchronized (this) {
			Camera.Parameters parameters = cameraHolder.camera.getParameters();
			if (autoFocusAreasEnabled) {
				parameters.setFocusAreas(focusManager.e());
			}
			if (meteringAreasEnabled) {
				parameters.setMeteringAreas(focusManager.f());
			}

			focusManager.a((String) null);
			parameters.setFocusMode(focusManager.d());
			if (applyParameters(parameters)) {
				focusMode = parameters.getFocusMode();
			}
			getActivity().invalidateOptionsMenu();
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		focusManager.a(success);
	}

	/**
	 * Recreates the whole activity, so views and camera are rebuilt for the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		getActivity().recreate();
	}

	/**
	 * Stored in a private SharedPreferences file as QUALITY_LOW or QUALITY_HIGH.
	 */
	private static final String SHARED_PREF_KEY_QUALITY = "quality";
	private static final String SHARED_PREFERENCES_NAME = "LiveCamViewerFragmentPreferences";
	private static final int FPS_INDEX_DEFAULT = 0;
	private static final int QUALITY_LOW = 0;
	private static final int QUALITY_HIGH = 1;
	/**
	 * Ids for items added in code; they must differ from each other and from inflated ids such as
	 * R.id.pause.
	 */
	private static final int MENU_ITEM_ID_QUALITY_LOW = 432;
	private static final int MENU_ITEM_ID_QUALITY_HIGH = 433;
	private static final int MENU_ITEM_ID_FOCUS = 431;
	private static final int MENU_ITEM_ID_SWITCH_CAMERA_FACING = 430;
	private static final String BUNDLE_KEY_LAST_FRAME_IMAGE = "BUNDLE_KEY_LAST_FRAME_IMAGE";
	private static final String BUNDLE_KEY_PREVIEW_STATE = "BUNDLE_KEY_PREVIEW_STATE";

	/**
	 * Facing and orientation are restored before initCameras, which chooses the camera by
	 * preferredFacing.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLog.debug("LiveCamViewerFragment", "onCreate");
		super.onCreate(savedInstanceState);
		String[] availableFocusMode = getResources().getStringArray(R.array.pref_camera_focusmode_default_array);
		focusManager = new com.android.camera.a_2(availableFocusMode);
		setHasOptionsMenu(true);
		if (savedInstanceState != null) {
			preferredFacing = savedInstanceState.getInt(BUNDLE_KEY_PREFERRED_FACING, Camera.CameraInfo.CAMERA_FACING_BACK);
			preferredOrientation = savedInstanceState.getInt(BUNDLE_KEY_PREFERRED_ORIENTATION, -1);
			getActivity().setRequestedOrientation(preferredOrientation);
		}
		initCameras();
		initOrientationListener();
	}

	/**
	 * Expanding the sketch item stops streaming and shows the sketch; collapsing clears and hides
	 * it and starts streaming again. A selection in the provider collapses the item when no
	 * controller exists or dismissOptions returns true.
	 */
	private void setupSketchMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.sketch, menu);
		sketchMenuItem = menu.findItem(R.id.menu_sketch);
		sketchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				detachSketchView();
				clearSketch();
				clearStreamingFlag();
				hideSketch();
				startStreaming();
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				stopStreaming();
				attachSketchView();
				showSketch();
				return true;
			}

		});
		sketchProvider = (SketchActionProvider) sketchMenuItem.getActionProvider();
		sketchView.setDrawingToolDelegate(sketchProvider);
		sketchProvider.setListener(new SketchProviderListener() {
			@Override
			public void onActionSelected(SketchActionProvider provider) {
				if (sketchController == null || sketchController.dismissOptions()) {
					sketchMenuItem.collapseActionView();
				}
			}
		});
	}

	/**
	 * Capture mode gets the sketch item and a play icon on the pause item. Live mode adds manual
	 * focus only for auto focus without focus areas, a quality submenu when the sizes differ, and
	 * camera switching for two facings. Nothing is added while a controller reports no active
	 * sketch.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (sketchController == null || sketchController.isSketchActive()) {
			if (isProjecting()) {
				setupSketchMenu(menu, inflater);
				inflater.inflate(R.menu.live_cam_viewer, menu);
				MenuItem playbackMenuItem = menu.findItem(R.id.pause);
				playbackMenuItem.setIcon(R.drawable.ic_play_holo_dark);
			} else {
				if (autoFocusSupported && !autoFocusAreasEnabled && focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
					menu.add(Menu.NONE, MENU_ITEM_ID_FOCUS, Menu.NONE, R.string.title_autofocus).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}
				if (cameraHolder != null && cameraHolder.camera != null) {
					Camera.Parameters parameters = cameraHolder.camera.getParameters();
					if (needsQualityMenu(parameters)) {
						SubMenu qualityMenu = menu.addSubMenu(R.string.title_quality);
						qualityMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
						Camera.Size size = findLargestPreviewSize(parameters);
						// Any size other than the largest counts as low for the checkmarks.
						qualityMenu.add(Menu.NONE, MENU_ITEM_ID_QUALITY_LOW, Menu.NONE, R.string.title_quality_low).setCheckable(true).setChecked(!isPreviewSize(parameters, size));
						qualityMenu.add(Menu.NONE, MENU_ITEM_ID_QUALITY_HIGH, Menu.NONE, R.string.title_quality_high).setCheckable(true).setChecked(isPreviewSize(parameters, size));
					}
				}
				if (hasMultipleCameras()) {
					menu.add(Menu.NONE, MENU_ITEM_ID_SWITCH_CAMERA_FACING, Menu.NONE, R.string.title_switch_camera_facing).setIcon(R.drawable.ic_switch_video_facing_holo_light).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}
				inflater.inflate(R.menu.live_cam_viewer, menu);
			}
		}
	}

	/**
	 * When the low pick equals the largest size there is no choice to offer.
	 */
	private boolean needsQualityMenu(Camera.Parameters parameters) {
		return !findLowPreviewSize(parameters).equals(findLargestPreviewSize(parameters));
	}

	/**
	 * capturing is reset, then restored from saved state with the frozen bitmap; onResume reads it
	 * to choose a mode. The connection given to the capture view may still be null before
	 * onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLog.debug("LiveCamViewerFragment", "onCreateView");
		capturing = false;
		View view = inflater.inflate(R.layout.live_cam_viewer, container, false);
		previewView = (SurfaceView) view.findViewById(R.id.preview_view);
		previewFrame = (PreviewFrameLayout) view.findViewById(R.id.preview_frame);
		lastFrameView = (ImageViewTouch) view.findViewById(R.id.imageView);
		captureView = (CaptureView) view.findViewById(R.id.capture_view);
		if (captureView != null) {
			captureView.setConnection(connection);
			captureView.setDrawingCacheEnabled(false);
		}
		sketchView = (SketchView) view.findViewById(R.id.sketchView);

		if (savedInstanceState != null) {
			Bitmap parcelable = (Bitmap) savedInstanceState.getParcelable(BUNDLE_KEY_LAST_FRAME_IMAGE);
			if (parcelable != null) {
				lastFrameView.setImageBitmap(parcelable);
			}
			capturing = savedInstanceState.getBoolean(BUNDLE_KEY_PREVIEW_STATE, false);
		}
		focusIndicator = (RotateLayout) view.findViewById(R.id.focus_indicator_rotate_layout);
		faceView = (FaceView) view.findViewById(R.id.face_view);
		return view;
	}

	/**
	 * Drops the holders; initCameras rebuilds them in the next onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		camerasByFacing.clear();
	}

	/**
	 * Cleans up before super while getView still returns the root needed to remove the accessory.
	 */
	@Override
	public void onDestroyView() {
		if (sketchMenuItem != null) {
			sketchMenuItem.collapseActionView();
		}
		if (captureView != null) {
			captureView.stop();
			captureView.release();
			captureView = null;
		}
		sketchView.reset();
		sketchView = null;
		if (sketchAccessory != null) {
			((ViewGroup) getView()).removeView(sketchAccessory);
			sketchAccessory = null;
		}
		super.onDestroyView();
	}

	/**
	 * Unhandled ids return false so other handlers may process them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean processed = true;
		switch (id) {
		case MENU_ITEM_ID_SWITCH_CAMERA_FACING:
			if (camerasByFacing.size() >= 2) {
				switchCamera();
			}
			break;
		case MENU_ITEM_ID_FOCUS:
			j();
			break;
		case MENU_ITEM_ID_QUALITY_LOW:
			useLowQuality();
			break;
		case MENU_ITEM_ID_QUALITY_HIGH:
			useHighQuality();
			break;
		case R.id.pause:
			togglePlayback();
			break;
		default:
			processed = false;
			break;
		}
		return processed;
	}

	/**
	 * Undoes onResume: stops focus handling, orientation updates and the camera, releases the
	 * connection and clears lastFrame, which showLastFrame checks.
	 */
	@Override
	public void onPause() {
		AppLog.debug("LiveCamViewerFragment", "onPause");
		super.onPause();
		focusManager.i();
		orientationListener.disable();
		stopStreaming();
		disconnectProjector();
		lastFrame = null;
	}

	private ByteBuffer lastPreviewFrameCopy;
	/**
	 * Newest processed frame, with frameSize below as its rotated size; both are set under the
	 * this monitor in onPreviewFrame.
	 */
	byte[] lastFrame;
	Camera.Size frameSize;
	/**
	 * tryLock means a frame arriving while another thread holds this lock is skipped, not waited
	 * for.
	 */
	ReentrantLock frameLock = new ReentrantLock();

	/**
	 * Accepts only NV21 frames whose length is width * height * 1.5 for the current previewSize
	 * (460800 bytes at 640x480), so frames from before a size change are dropped.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (data == null) {
			return;
		}
		if (connection == null) {
			return;
		}
		if (!streaming) {
			return;
		}
		AppLog.debug("LiveCamViewerFragment", "onPreviewFrame");
		synchronized (this) {
			int n = (int) (previewSize.width * previewSize.height * 1.5);
			if (previewFormat == ImageFormat.NV21 && data.length == n && frameLock.tryLock()) {
				AppLog.debug("LiveCamViewerFragment", "onPreviewFrame - good to go");
				ensureFrameBuffer(n);
				// Mirroring happens in place before rotation, so lastFrame holds the mirrored
				// pixels.
				if (cameraHolder.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					flipYuvHorizontally(data);
				}
				Camera.Size frameSize;
				// With no buffer after an allocation failure, the frame is neither rotated nor
				// copied and lastFrame is the camera's array.
				if (lastPreviewFrameCopy != null) {
					lastPreviewFrameCopy.rewind();
					frameSize = rotateFrame(data, camera);
					lastFrame = lastPreviewFrameCopy.array();
				} else {
					frameSize = previewSize;
					lastFrame = data;
				}
				this.frameSize = frameSize;
				// The worker gets this fragment and a Handler created on the callback's thread.
				// When lastFrame is the camera's array the callback returns only after the worker
				// finishes.
				if (remoteStream) {
					Handler handler = new Handler();
					Thread yuvThread = new Thread(new LiveCamYuvRunnable(this, handler));
					yuvThread.start();
					frameLock.unlock();
					if (lastPreviewFrameCopy == null) {
						waitForThread(yuvThread);
					}
				}
				// Runs per accepted frame, so the fps range moves at most one step per frame.
				adjustFps();
			}
		}
	}

	/**
	 * When no connection is held, acquires one from the arguments' version, address and port,
	 * registers for its events and sends the start script, then re-enters the mode recorded in
	 * capturing.
	 */
	@Override
	public void onResume() {
		AppLog.debug("LiveCamViewerFragment", "onResume");
		if (connection == null) {
			Bundle arguments = getArguments();
			if (arguments.getString("com.teltetix.remote.LiveCamViewerFragment.server_address") != null) {
				remoteStream = true;
			}
			connection = ClientPool.acquire(arguments.getString("com.teltetix.remote.LiveCamViewerFragment.server_version"), arguments.getString("com.teltetix.remote.LiveCamViewerFragment.server_address"), arguments.getInt("com.teltetix.remote.LiveCamViewerFragment.server_port_number"));
			connection.addErrorListener(this);
			connection.addConnectionListener(this);
			if (captureView != null) {
				captureView.setConnection(connection);
			}
			sendStartStream();
		}
		if (isCaptureMode()) {
			enterCaptureMode();
		} else {
			enterLiveMode();
		}
		orientationListener.enable();
		super.onResume();
	}

	private static final String BUNDLE_KEY_PREFERRED_ORIENTATION = "BUNDLE_KEY_PREFERRED_ORIENTATION";
	private static final String BUNDLE_KEY_PREFERRED_FACING = "BUNDLE_KEY_PREFERRED_FACING";
	/**
	 * Updated by switchCamera and saved in onSaveInstanceState.
	 */
	private int preferredFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	private RotateLayout focusIndicator;
	private FaceView faceView;

	/**
	 * The frozen bitmap is taken from a BitmapDrawable or the zoom library's IBitmapDrawable,
	 * whichever the view holds.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		AppLog.debug("LiveCamViewerFragment", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt(BUNDLE_KEY_PREFERRED_FACING, preferredFacing);
			outState.putInt(BUNDLE_KEY_PREFERRED_ORIENTATION, preferredOrientation);
			outState.putBoolean(BUNDLE_KEY_PREVIEW_STATE, isCaptureMode());
			if (lastFrameView != null) {
				Drawable drawable = lastFrameView.getDrawable();
				if (drawable != null) {
					if (drawable instanceof BitmapDrawable) {
						Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
						if (bitmap != null) {
							outState.putParcelable(BUNDLE_KEY_LAST_FRAME_IMAGE, bitmap);
						}
					} else if (drawable instanceof it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable) {
						Bitmap bitmap = ((it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable) drawable).getBitmap();
						if (bitmap != null) {
							outState.putParcelable(BUNDLE_KEY_LAST_FRAME_IMAGE, bitmap);
						}
					}
				}
			}
		}
	}

	@Override
	public void onStart() {
		AppLog.debug("LiveCamViewerFragment", "onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		AppLog.debug("LiveCamViewerFragment", "onStop");
		super.onStop();

	}

	/**
	 * Touches reach focusManager only when focus or metering areas are supported; otherwise they
	 * are not consumed.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return autoFocusAreasEnabled || meteringAreasEnabled ? focusManager.a(event) : false;
	}

	/**
	 * A null drawing cache saves nothing; a FileNotFoundException is only printed.
	 */
	public void saveAnnotation() {
		Bitmap sketchWithBackground = captureView.getDrawingCache();
		if (sketchWithBackground != null) {
			try {
				ImageSaver.saveToGallery(getActivity(), sketchWithBackground);
				Toast.makeText(getActivity(), R.string.message_annotation_saved, Toast.LENGTH_SHORT).show();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public void showSketch() {
		sketchView.setVisibility(View.VISIBLE);
		if (sketchController != null) {
			sketchController.setSketchView(sketchView);
		}
	}

	/**
	 * Clears both the view's and the controller's sketch before hiding.
	 */
	public void hideSketch() {
		clearSketch();
		sketchView.setVisibility(View.INVISIBLE);
		if (sketchController != null) {
			sketchController.clearSketch();
		}
	}

	public void clearSketch() {
		if (sketchView != null) {
			sketchView.clear();
		}
	}
}
