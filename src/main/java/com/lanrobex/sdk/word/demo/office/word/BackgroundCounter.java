/*
 * Recounts characters, words, paragraphs and sections of the document model on a background thread
 * and reports progress to at most one WordCountListener. start creates a LayoutRunnable and its
 * thread, requestUpdate and setListener schedule a recount, and stop clears the worker so that
 * thread exits. The worker, the listener and nextUpdateTime are guarded by the statistics object's
 * monitor, which the worker also waits on. A nextUpdateTime of zero or more is the
 * elapsed-realtime instant at which a pending recount should begin; the worker sets it to -1 once
 * it takes the request.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.os.SystemClock;

import com.lanrobex.sdk.word.demo.office.word.field.ListNumbering;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutCache;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.FieldCode;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

import java.util.List;

public class BackgroundCounter {
    private static final int CHUNK_SIZE = 2000;
    private static final long IDLE_TIMEOUT_MS = 10000L;
    private WordCountListener listener;
    final CharStatistics statistics = new CharStatistics();
    final LayoutModel document;
    private final LayoutCache layoutSource;
    long nextUpdateTime;
    LayoutRunnable worker;

    // Text produced by a field node at the paragraph start, or an empty string.
    String extractText(ParagraphContext p) {
        List cursors = layoutSource.getPath(p.getStartPos(), null);
        int size = cursors.size();
        if (size > 0) {
            BlockCursor cursor = (BlockCursor) cursors.get(size - 1);
            if (cursor.hasNext()) {
                LayoutNode node = cursor.peek();
                // A type-0 node is cast to HyperlinkField, and a label is returned only when both
                // its parent field code and the built label are non-null.
                if (node.getType() == 0) {
                    FieldCode code = ((HyperlinkField) node).getParent();
                    if (code != null) {
                        String label = ListNumbering.buildLabel(document.getProperties(), code, p);
                        if (label != null) {
                            return label;
                        }
                    }
                }
            }
        }
        return "";
    }

    public BackgroundCounter(LayoutModel document, LayoutCache layoutSource) {
        this.document = document;
        this.layoutSource = layoutSource;
    }

    /**
     * Negative delays are rejected because a negative nextUpdateTime is the worker's "nothing
     * pending" marker; callers that already hold the monitor can re-enter it.
     */
    private void scheduleUpdate(long flushMode) {
        if (flushMode < 0) {
            throw new AssertionError();
        }
        synchronized (statistics) {
            nextUpdateTime = SystemClock.elapsedRealtime() + flushMode;
            statistics.notifyAll();
        }
    }

    /**
     * The listener is read under the lock but called outside it, on the caller's thread, with the
     * live shared statistics object.
     */
    final void notifyListener() {
        WordCountListener current;
        synchronized (statistics) {
            current = listener;
        }
        if (current != null) {
            current.onStatisticsChanged(statistics);
        }
    }

    public CharStatistics getStatistics() {
        return statistics;
    }

    public void setListener(WordCountListener listener) {
        synchronized (statistics) {
            this.listener = listener;
            // Registering a listener while a recount is pending moves that recount to now.
            if (listener != null && nextUpdateTime >= 0) {
                scheduleUpdate(0);
            }
        }
    }

    public void requestUpdate() {
        synchronized (statistics) {
            // Without a listener the recount is deferred by IDLE_TIMEOUT_MS (10 s); with one it
            // starts at once.
            scheduleUpdate(listener == null ? IDLE_TIMEOUT_MS : 0);
        }
    }

    public void start() {
        synchronized (statistics) {
            // The worker is assigned before its thread runs, so its first `this == counter.worker`
            // check passes.
            worker = new LayoutRunnable(this);
            scheduleUpdate(0);
        }
        new Thread(worker).start();
    }

    public void stop() {
        synchronized (statistics) {
            // Waking waiters lets a sleeping LayoutRunnable see that it is no longer the current
            // worker and return.
            worker = null;
            statistics.notifyAll();
        }
    }
}
