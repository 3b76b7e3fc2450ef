/*
 * Runs one presentation load. An Extractor fills an EntityStore on one pooled thread, while a
 * ConvertRunnable on the other thread builds a Converter, waits for extraction to end and then
 * converts. Callbacks from the extractor, converter and store set bits in state under lock, and
 * onConvertFinish turns the final bits into a single listener outcome. Callers build the session
 * and call startSession, then later call endSession, which cancels unfinished stages, waits for
 * both tasks and clears the temp files.
 */
package com.lanrobex.office.powerpoint;

import android.util.Log;

import com.lanrobex.office.tracking.Tracker;
import com.lanrobex.office.powerpoint.convert.Converter;
import com.lanrobex.office.powerpoint.convert.ConverterListener;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.EntityStoreListener;
import com.lanrobex.office.powerpoint.extract.Extractor;
import com.lanrobex.office.powerpoint.extract.ExtractorListener;
import com.lanrobex.office.powerpoint.extract.ExtractorRegistry;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DocumentSession implements ConverterListener, ExtractorListener,
		EntityStoreListener {
	final private Tracker tracker = Tracker.getInstance();

	/**
	 * Each state value is one bit. Callbacks only OR bits in and nothing here clears one, so state
	 * records every stage that has been reached.
	 */
	private static final int STATE_NEW = 1 << 0;
	private static final int STATE_EXTRACT_STARTED = 1 << 1;
	static final int STATE_EXTRACT_ERROR = 1 << 2;
	static final int STATE_EXTRACT_CANCELLED = 1 << 3;
	static final int STATE_EXTRACT_FINISHED = 1 << 4;
	static final int STATE_CONVERT_PREPARED = 1 << 5;
	private static final int STATE_CONVERT_STARTED = 1 << 6;
	private static final int STATE_CONVERT_ERROR = 1 << 7;
	private static final int STATE_CONVERT_CANCELLED = 1 << 8;
	private static final int STATE_CONVERT_FINISHED = 1 << 9;
	private static final int STATE_CLOSED = 1 << 10;

	private Exception extractError;
	private Exception convertError;

	/**
	 * Guards state; the context lock is a separate monitor, used to wake the waiting converter.
	 */
	Object lock;
	int state;
	PPTContext context;
	private ExecutorService executor;
	EntityStore entityStore;
	Converter converter;
	Extractor extractor;

	DocumentSessionStatusListener listener;

	/**
	 * Throws IOException with a provider message when no extractor exists for the file. The pool
	 * of two threads lets extraction and conversion run at the same time.
	 */
	DocumentSession(final PPTContext context) throws IOException {
		this.context = context;
		this.extractor = ExtractorRegistry.getInstance().createExtractor(
				context.getFile());
		if (this.extractor == null) {
			throw new IOException(context.getMessageProvider().getMessage(103));
		}
		this.extractor.setListener(this);
		this.entityStore = new EntityStore(this.context);
		this.entityStore.setListener(this);
		this.executor = Executors.newFixedThreadPool(2);
		this.lock = new Object();
		this.state = STATE_NEW;
	}

	private void trackOpen() {
		// Built-in typefaces are loaded before the ENABLED check, so they are loaded even when
		// ENABLED is false.
		getPPTContext().getTypefaceProvider().loadAllBuildInTypeface();

		if (!ClientData.ENABLED)
			return;

		try {
			File f = this.context.getFile();
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("action", "open");
			m.put("filesize", String.valueOf(f.length()));
			m.put("value", "1");
			String fileName = f.getName();
			// The checks run on the lowercased name, so deck.PPTX gets the .pptx label. The ppt
			// test comes first, but a name ending in pptx does not end in ppt.
			if (fileName.toLowerCase().endsWith("ppt")) {
				m.put("label", "Open .ppt File");
			} else if (fileName.toLowerCase().endsWith("pptx")) {
				m.put("label", "Open .pptx File");
			} else {
				m.put("label", "Open Unknow File : " + fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		throw new UnsupportedOperationException();
	}

	@Override
	public synchronized void onAdded(final EntityId id) {
		Log.i("SlideShow", "Append : " + id);
	}

	@Override
	public void onError(final Exception e) {
		synchronized (lock) {
			state |= STATE_EXTRACT_ERROR;
		}
		extractError = e;
		Log.i("SlideShow", "ExtractException");
		Log.e("SlideShow", null, e);

	}

	public void resume() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onRemoved(final EntityId id) {
		Log.i("SlideShow", "Remove : " + id);
	}

	@Override
	public void onConvertError(final Exception e) {
		synchronized (lock) {
			state |= STATE_CONVERT_ERROR;
		}
		convertError = e;
		Log.i("SlideShow", "ConvertException");
		Log.e("SlideShow", null, e);
	}

	public void reset() {

	}

	@Override
	public void onChanged(final EntityId id) {
		Log.i("SlideShow", "Modified : " + id);
	}

	public void release() {
	}

	@Override
	public void onStart() {
		synchronized (lock) {
			state |= STATE_EXTRACT_STARTED;
		}
		Log.i("SlideShow", "ExtractStart");
	}

	public void endSession() {
		synchronized (lock) {
			// Setting STATE_CLOSED under the lock makes repeated calls, including the one from
			// finalize, return at once.
			if ((this.state & STATE_CLOSED) == STATE_CLOSED) {
				return;
			}
			tracker.stop();
			this.state |= STATE_CLOSED;
		}

		// shutdown accepts no new tasks. Any stage that has not reported finishing is then
		// cancelled before the wait for termination.
		this.executor.shutdown();
		synchronized (lock) {
			if ((this.state & STATE_EXTRACT_FINISHED) != STATE_EXTRACT_FINISHED) {
				if (extractor != null) {
					extractor.cancel();
				}
			}
			if ((this.state & STATE_CONVERT_FINISHED) != STATE_CONVERT_FINISHED
					&& converter != null) {
				converter.cancel();
			}
		}
		// Polls every 100 ms until both tasks end. Interrupts are swallowed, so the call blocks
		// until the tasks finish.
		while (!this.executor.isTerminated()) {
			try {
				Thread.sleep(100l);
			} catch (InterruptedException e) {
			}
		}

		context.getTempFiles().clearTempFiles();
		// The context is nulled after the temp files are cleared, so getPPTContext returns null
		// from then on.
		context = null;
		if (listener != null) {
			listener.onSessionEnded();
		}

	}

	@Override
	public void onCancel() {
		synchronized (lock) {
			state |= STATE_EXTRACT_CANCELLED;
		}
		Log.i("SlideShow", "ExtractCancel");
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			tracker.release();
			endSession();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void onFinish() {
		synchronized (lock) {
			state |= STATE_EXTRACT_FINISHED;
		}
		Log.i("SlideShow", "ExtractFinish");
		// Wakes ConvertRunnable, which waits on the context lock between its checks of
		// STATE_EXTRACT_FINISHED.
		synchronized (context.getLock()) {
			context.getLock().notifyAll();
		}
	}

	public PPTContext getPPTContext() {
		return context;
	}

	@Override
	public void onConvertStart() {
		synchronized (lock) {
			state |= STATE_CONVERT_STARTED;
		}
		Log.i("SlideShow", "ConvertStart");
	}

	@Override
	public void onConvertCancel() {
		synchronized (lock) {
			state |= STATE_CONVERT_CANCELLED;
		}
		Log.i("SlideShow", "ConvertCancel");
	}

	@Override
	public void onConvertFinish() {
		synchronized (lock) {
			state |= STATE_CONVERT_FINISHED;
		}
		Log.i("SlideShow", "ConvertFinish");

		// The entity store is cleared whenever conversion ends, whatever the outcome.
		entityStore.clear();

		if (listener != null) {
			synchronized (lock) {
				this.state |= STATE_CONVERT_FINISHED;
				// Sends at most one outcome. Nothing is sent if the session is closed or
				// extraction was cancelled; otherwise an extract error wins over a convert error,
				// and ready is sent only if conversion was not cancelled. Example: with
				// EXTRACT_ERROR and CONVERT_ERROR both set, extractError is reported.
				if ((this.state & STATE_CLOSED) == STATE_CLOSED) {
					return;
				}
				if ((this.state & STATE_EXTRACT_CANCELLED) == STATE_EXTRACT_CANCELLED) {
					return;
				}
				if ((this.state & STATE_EXTRACT_ERROR) == STATE_EXTRACT_ERROR) {
					listener.onDocumentException(extractError);
				} else if ((this.state & STATE_CONVERT_ERROR) == STATE_CONVERT_ERROR) {
					listener.onDocumentException(convertError);
				} else if ((this.state & STATE_CONVERT_CANCELLED) != STATE_CONVERT_CANCELLED) {
					listener.onDocumentReady();
				}
			}
		}
	}

	public void startSession() {
		synchronized (lock) {
			// Tasks are submitted only while state still equals STATE_NEW exactly, but
			// onSessionStarted is sent on every call.
			if (this.state == STATE_NEW) {
				tracker.start("endSession");
				trackOpen();
				executor.submit(new ExtractRunnable(DocumentSession.this));
				executor.submit(new ConvertRunnable(DocumentSession.this));
			}
		}

		if (listener != null) {
			listener.onSessionStarted();
		}
	}

}
