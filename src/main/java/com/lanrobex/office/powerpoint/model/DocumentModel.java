package com.lanrobex.office.powerpoint.model;

import android.util.Log;

import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.convert.Converter;
import com.lanrobex.office.powerpoint.convert.ConverterListener;
import com.lanrobex.office.powerpoint.extract.EntityStore;

/**
 * Base of the per-format converters: convert reports start, error or cancel, and finish to the
 * listener around doConvert; a cancelled model skips the work but still reports.
 */
public abstract class DocumentModel implements Converter {

	/**
	 * Volatile, so a cancel from another thread is seen by the thread that is converting.
	 */
	private volatile boolean cancelled = false;

	private ConverterListener listener;

	@Override
	public void setListener(ConverterListener listener) {
		this.listener = listener;
	}

	@Override
	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * The listener always hears start first and finish last, since finish is in a finally block.
	 * Cancel is reported whenever the flag is set, whether it was set before or during doConvert.
	 * Exceptions are reported or logged and never rethrown. If doConvert throws after a cancel,
	 * only the error is reported.
	 */
	@Override
	public void convert(SynchronizedContext context, EntityStore store) {
		try {
			if (listener != null) {
				listener.onConvertStart();
			}
			if (!cancelled) {
				doConvert(context, store);
			}
			if (cancelled && listener != null) {
				listener.onConvertCancel();
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onConvertError(e);
			} else {
				// Without a listener, the failure is only logged.
				Log.e("SlideViewer", "Convert", e);
			}
		} finally {
			if (listener != null) {
				listener.onConvertFinish();
			}
		}
	}

	protected abstract void doConvert(SynchronizedContext context, EntityStore store)
			throws Exception;
}
