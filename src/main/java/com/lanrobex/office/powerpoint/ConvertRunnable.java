package com.lanrobex.office.powerpoint;

import android.util.Log;

/**
 * Builds the converter, waits for extraction to finish, then converts.
 */
class ConvertRunnable implements Runnable {
	final DocumentSession session;

	ConvertRunnable(final DocumentSession s) {
		session = s;
	}

	@Override
	public void run() {
		try {
			session.converter = session.extractor.createModel();
			session.converter.setListener(session);
			// convert prepared
			synchronized (session.lock) {
				session.state |= DocumentSession.STATE_CONVERT_PREPARED;
			}

			// The loop re-checks the flag after each wake-up, so spurious wake-ups are harmless;
			// the wait is bounded, as the finish may be signalled between the check and the wait.
			while (true) {
				synchronized (session.lock) {
					// extract finished
					if ((session.state & DocumentSession.STATE_EXTRACT_FINISHED) == DocumentSession.STATE_EXTRACT_FINISHED) {
						break;
					}
				}
				synchronized (session.context.getLock()) {
					try {
						session.context.getLock().wait(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// The converter is cancelled instead of skipped, so convert still runs and reports
			// through its listener.
			boolean convert = true;
			synchronized (session.lock) {
				// neither extract cancelled nor extract error
				convert = (session.state & DocumentSession.STATE_EXTRACT_CANCELLED) != DocumentSession.STATE_EXTRACT_CANCELLED
						&& (session.state & DocumentSession.STATE_EXTRACT_ERROR) != DocumentSession.STATE_EXTRACT_ERROR;
			}
			if (!convert) {
				session.converter.cancel();
			}
			session.converter.convert(
					SynchronizedContext.create(session.context),
					session.entityStore);
		} catch (final Throwable t) {
			Log.e("SlideShow", "Ooo Convert", t);
		}
	}
}
