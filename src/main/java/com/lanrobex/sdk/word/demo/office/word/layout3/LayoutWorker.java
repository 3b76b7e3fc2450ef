/*
 * Background thread that drains a LayoutCache. On each pass it waits while the cache is paused,
 * then marks itself working. When the queue was found empty, it lays out the dirty span at or
 * around the cache's position through the policy and reports the range to the listener. It then
 * applies any pending records through flushPending. With nothing left to do, it sets paused itself
 * and waits for a callback to resume it. It exits once running is cleared.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

class LayoutWorker extends Thread {
    final LayoutCache owner;

    LayoutWorker(LayoutCache cache) {
        owner = cache;
    }

    @Override
    public void run() {
        for (boolean cont = true, queueEmpty = false; ; ) {
            boolean needSleep = false;
            synchronized (owner.lock) {
                // Clearing working and notifying lets pause() in a callback return while the
                // worker waits.
                while (owner.paused) {
                    owner.working = false;
                    owner.lock.notifyAll();
                    if (!owner.running)
                        return;
                    try {
                        owner.lock.wait();
                    } catch (Throwable e) {
                    }
                }
                if (owner.running)
                    owner.working = true;
                else {
                    synchronized (owner.lock) {
                        owner.working = false;
                        owner.lock.notifyAll();
                    }
                    return;
                }
            }
            if (queueEmpty) {
                synchronized (owner.lock) {
                    queueEmpty = owner.pendingOps.size() == 0;
                }
            }
            if (queueEmpty) {
                // Only when the last flush emptied the queue does the worker lay out; otherwise it
                // flushes first.
                Span span = owner.offsets.findSpan(owner.position);
                if (span != null && span.getLength() > 0) {
                    int ofs = owner.position;
                    int start = span.getStart();
                    int limit = span.getEnd();
                    // Clamps position into the span: for example, position 5 with span 10 to 20
                    // uses 10, and position 25 uses 19.
                    if (!span.contains(ofs)) {
                        if (ofs < start)
                            ofs = start;
                        if (ofs >= limit)
                            ofs = limit - 1;
                    }
                    Span layoutSpan = owner.policy.layout(ofs, start, limit);
                    synchronized (owner) {
                        owner.offsets.removeSpan(layoutSpan.getStart(), layoutSpan.getLength());
                    }
                    cont = cont | owner.policy.finished;
                    int ofs1 = layoutSpan.getEnd();
                    // After the policy finishes, the reported range extends to the next dirty
                    // boundary, capped at totalHeight; reaching that cap stops the extension.
                    if (cont) {
                        ofs1 = owner.offsets.nextBoundary(ofs1);
                        if (ofs1 >= owner.totalHeight) {
                            ofs1 = owner.totalHeight;
                            cont = false;
                        }
                    }
                    owner.notifyRange(layoutSpan.getStart(), ofs1);
                    synchronized (owner.lock) {
                        owner.lock.notifyAll();
                    }
                } else {
                    needSleep = true;
                    queueEmpty = false;
                }
            } else
                needSleep = true;
            // Flushing under lock keeps callbacks from editing the queue meanwhile. A queue
            // emptied here sends the next pass straight to layout.
            synchronized (owner.lock) {
                if (!owner.pendingOps.isEmpty()) {
                    cont = owner.flushPending() | cont;
                    if (owner.pendingOps.isEmpty()) {
                        needSleep = false;
                        queueEmpty = true;
                    } else
                        queueEmpty = false;
                }
                // Setting paused makes the next pass wait until a callback resumes the worker.
                if (needSleep)
                    owner.paused = true;
            }
        }
    }
}
