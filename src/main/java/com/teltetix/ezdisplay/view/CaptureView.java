/*
 * Mirrors this layout's rendered children to a projector connection. While running, each draw
 * renders the children into an offscreen bitmap, copies it to the screen and passes it to the
 * connection as JPEG at quality 70. Frames move between this view and the connection through
 * bitmapPool, which is locked on itself: a frame is added before sending, shouldSend removes it
 * for the connection, and onSent puts it back. PeriodicUpdater invalidates again after
 * updateInterval milliseconds so frames keep flowing. setServerAddr or setConnection must come
 * before start or startPeriodic; stop gives up the connection and bitmaps, while pause only
 * suspends capture.
 */
package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.teltetix.client.BitmapJobListener;
import com.teltetix.client.ClientPool;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.logging.AppLog;

import java.util.HashSet;

public class CaptureView extends FrameLayout implements BitmapJobListener {
    private String deviceName;
	private String serverHost;
	private int serverPort;
	private ProjectorConnection connection;
	/**
	 * True while the connection came from setConnection; disconnect then leaves it out of
	 * ClientPool.release. connect clears it after acquiring from the pool.
	 */
	private boolean connectionPending;
	private int updateInterval;
	private boolean running;
	/**
	 * Bitmaps created by obtainBitmap and not yet recycled by it, kept at most 2; releaseBitmaps
	 * resets it to 0.
	 */
	private int bufferCount;
	/**
	 * Holds idle frames and frames queued for sending; it is reached from connection callbacks
	 * too, so every access synchronizes on it.
	 */
	private HashSet bitmapPool = new HashSet(2);
	/**
	 * Most recent captured frame, returned by getDrawingCache while running.
	 */
	private Bitmap lastFrame;

	private PeriodicUpdater periodicUpdater = new PeriodicUpdater(this);

	public CaptureView(Context context) {
		super(context);
	}

	public CaptureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CaptureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces the current connection with one acquired from ClientPool for the stored device
	 * name, host and port; with a null serverHost nothing is acquired.
	 */
	private void connect() {
		disconnect();
		if (serverHost != null) {
			connection = ClientPool.acquire(deviceName, serverHost, serverPort);
			connection.setBitmapJobListener(this);
			connectionPending = false;
		}
	}

	private void ensureConnected() {
		if (connection == null)
			connect();
	}

	/**
	 * Reuses a pooled bitmap only if it is unrecycled and matches the current view size, else
	 * recycles it and creates a new one while fewer than 2 exist. Example: after a resize from
	 * 800x600 to 1024x768, the pooled 800x600 bitmap is recycled (count 2 to 1) and a 1024x768 one
	 * is created (count back to 2). Taking a queued frame out of the pool makes shouldSend refuse
	 * it, so the connection skips it. Returns null at the cap or on OutOfMemoryError, and callers
	 * then draw normally.
	 */
	private final Bitmap obtainBitmap() {
		Bitmap bitmap = null;
		synchronized (bitmapPool) {
			if (!bitmapPool.isEmpty()) {
				bitmap = (Bitmap) bitmapPool.iterator().next();
				bitmapPool.remove(bitmap);
			}
		}
		if (null == bitmap || bitmap.isRecycled()
				|| bitmap.getWidth() != getWidth()
				|| bitmap.getHeight() != getHeight()) {
			if (null != bitmap && !bitmap.isRecycled()) {
				bitmap.recycle();
				bufferCount--;
			}
			if(bufferCount<2){
				try {
					bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
							Bitmap.Config.ARGB_8888);
					bufferCount++;
					AppLog.debug("CaptureView", "buffercount"+bufferCount);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				
			}else{
				AppLog.error("CaptureView", "buffercount exceed max buffer count allowed:2");
			}
			
		}
		// Clears leftovers of the previous frame before the children are drawn into it.
		if (null != bitmap)
			bitmap.eraseColor(getDrawingCacheBackgroundColor());
		return bitmap;
	}

	private void releaseBitmaps() {
		synchronized (bitmapPool) {
			for (Bitmap b : (HashSet<Bitmap>) bitmapPool) {
				b.recycle();
			}
			if (null != lastFrame) {
				// A frame outside the pool is still held by the connection and is left to it.
				if(!lastFrame.isRecycled() && bitmapPool.contains(lastFrame)){
					lastFrame.recycle();
				}
				lastFrame = null;
			}
			bitmapPool.clear();
		}
		// Lets the next obtainBitmap calls create up to two fresh bitmaps.
		bufferCount=0;
	}

	/**
	 * Only connections acquired through connect go back to ClientPool; one handed in through
	 * setConnection is kept.
	 */
	private void disconnect() {
		if (connection != null && !connectionPending) {
			ClientPool.release(connection);
			connection = null;
		}
	}

	/**
	 * Cancelling first keeps at most one updater pending. Both capture paths call this, so the
	 * interval is measured from the latest frame.
	 */
	final void schedulePeriodicUpdate() {
		cancelPeriodicUpdate();
		if (running && updateInterval > 0) {
			AppLog.debug("CaptureView", ": schedule PeriodicalUpdate");
			postDelayed(periodicUpdater, updateInterval);
		}
	}

	private void cancelPeriodicUpdate() {
		// getHandler is null while the view is not attached, and there is then nothing to cancel.
		if(null!=getHandler()){
			AppLog.debug("CaptureView", ": cancelLastPeriodicalUpdate");
			getHandler().removeCallbacks(periodicUpdater);
		}
		
	}

	public void start() {
		startPeriodic(0);
	}

	public void startPeriodic(int interval) {
		// With neither an address nor a connection there is nowhere to send frames.
		if (serverHost == null && connection == null)
			return;
		if (!running) {
			running = true;
			ensureConnected();
			// invalidate must run on the UI thread; postInvalidate is used from other threads.
			if (Looper.myLooper() == Looper.getMainLooper())
				invalidate();
			else
				postInvalidate();
			// Capturing uses a software layer with drawing cache disabled; pause and stop switch
			// back to a hardware layer.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			setWillNotCacheDrawing(true);
		}
		// start passes 0, which schedules no periodic updates; any change of interval reschedules
		// at once.
		if (updateInterval != interval) {
			updateInterval = interval;
			schedulePeriodicUpdate();
		}
	}

	/**
	 * Captures once more when the view has been left alone for the given milliseconds, so content
	 * that settles without invalidating this view (a page's late layout) still reaches the
	 * projector.
	 */
	public void setIdleTimeout(int timeout) {
		if (running) {
			// Replaces any pending periodic update; once the resulting capture runs, scheduling
			// returns to updateInterval.
			cancelPeriodicUpdate();
			postDelayed(periodicUpdater, timeout);
		}
	}

	/**
	 * An externally supplied connection is marked pending so disconnect will not release it to
	 * ClientPool.
	 */
	public void setConnection(ProjectorConnection conn) {
		if (conn != connection) {
			disconnect();
			connection = conn;
			if (connection != null) {
				connectionPending = true;
				connection.setBitmapJobListener(this);
			}
		}
	}

	@Override
	public boolean shouldSend(ProjectorConnection conn, Bitmap b) {
		boolean ret = false;
		synchronized (bitmapPool) {
			if (bitmapPool.contains(b)) {
				bitmapPool.remove(b);
				ret = true;
			}
		}
		return ret;
	}

	public void pause() {
		if (running) {
			running = false;
			cancelPeriodicUpdate();
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
			setWillNotCacheDrawing(false);
		}
	}

	@Override
	public void onSent(ProjectorConnection conn, Bitmap b) {
		synchronized (bitmapPool) {
			bitmapPool.add(b);
		}
	}

	@Override
	public void buildDrawingCache(boolean autoscale) {
		if (running && connection != null) {
			Bitmap b = obtainBitmap();
			if (null != b) {
				Canvas c = new Canvas(b);
				super.dispatchDraw(c);
				// The frame must be pooled before sendBitmap, or shouldSend would refuse it.
				synchronized (bitmapPool) {
					bitmapPool.add(b);
				}
				connection.sendBitmap(b, Bitmap.CompressFormat.JPEG, 70);
				lastFrame = b;
			} else {
				super.buildDrawingCache(autoscale);
			}
			AppLog.debug("CaptureView", "buildDrawingCache");
			schedulePeriodicUpdate();
		} else {
			super.buildDrawingCache(autoscale);
		}
	}

	/**
	 * Unlike pause, also drops the connection and recycles the frame bitmaps.
	 */
	public void stop() {
		if (running) {
			running = false;
			disconnect();
			releaseBitmaps();
			cancelPeriodicUpdate();
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
			setWillNotCacheDrawing(false);
		}
	}

	public void release() {
		disconnect();
		releaseBitmaps();
		destroyDrawingCache();
	}

	@Override
	protected void dispatchDraw(Canvas c) {
		if (running && connection != null) {
			Bitmap b = obtainBitmap();
			if (null != b) {
				Canvas bc = new Canvas(b);
				super.dispatchDraw(bc);
				// Shows the same pixels that are sent, so the screen and the projector match.
				c.drawBitmap(b, 0, 0, null);
				synchronized (bitmapPool) {
					bitmapPool.add(b);
				}
				connection.sendBitmap(b, Bitmap.CompressFormat.JPEG, 70);
				lastFrame = b;
			} else {
				super.dispatchDraw(c);
			}
			AppLog.debug("CaptureView", "dispatchDraw");
			schedulePeriodicUpdate();
		} else {
			super.dispatchDraw(c);
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {

		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	public Bitmap getDrawingCache(boolean autoScale) {
		Bitmap bmp;
		// While running, returns the last sent frame, which is null before the first capture.
		if (running) {
			bmp = lastFrame;
		} else {
			boolean wasCacheEnabled = isDrawingCacheEnabled();

			// The super cache is switched on only for this call, and the earlier setting is
			// restored afterwards.
			setDrawingCacheEnabled(true);
			bmp = super.getDrawingCache(autoScale);
			// Copy it so it outlives the super class's drawing cache.
			if (bmp != null) {
				bmp = Bitmap.createBitmap(bmp);
			}
			setDrawingCacheEnabled(wasCacheEnabled);
		}

		return bmp;
	}

	public void setServerAddr(String macAddr, String host, int port) {
		serverHost = host;
		serverPort = port;
		deviceName = macAddr;
		if (running) {
			// Reconnects only when the new host or port differs from the current connection's.
			if (connection == null || !host.equals(connection.getServerHost()) || port != connection.getServerPort()) {
				connect();
			};
		}
	}

}
