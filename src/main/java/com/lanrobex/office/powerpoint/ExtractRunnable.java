/*
 * Clears the entity store, then has the extractor fill it from the context; any Throwable is
 * logged and dropped.
 */
package com.lanrobex.office.powerpoint;

import android.util.Log;

class ExtractRunnable implements Runnable {
	final DocumentSession session;

	ExtractRunnable(final DocumentSession s) {
		session = s;
	}

	@Override
	public void run() {
		try {
			session.entityStore.clear();
			session.extractor.extract(session.context,session.entityStore);
		} catch (final Throwable t) {
			Log.e("SlideShow", "Ooo Extract", t);
		}
	}
}
