/*
 * Runs BackgroundCounter's recount on its own thread for as long as it is still the counter's
 * current worker. When a request is pending, it sleeps until nextUpdateTime, marks the request
 * taken by setting -1, resets the shared CharStatistics, then walks the document feeding list
 * labels and text into it under the statistics lock, notifying the listener about every 2000
 * characters. A newer request (nextUpdateTime at zero or more) aborts the walk and restarts it
 * from the top; a walk that reaches the end marks the statistics finished. With nothing pending it
 * waits on the statistics monitor until scheduleUpdate or stop wakes it.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.os.SystemClock;

import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphPropertyResolver;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;

/**
 * Runnable which counts document characters in background.
 */
class LayoutRunnable implements Runnable {

    final BackgroundCounter counter;

    LayoutRunnable(BackgroundCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Labelled so that a finished or aborted pass restarts from the top with continue.
        longProcessing:
        while (this == counter.worker) {
            do {
                if (counter.nextUpdateTime >= 0) {
                    long now = SystemClock.elapsedRealtime();
                    // Timed waits loop because notifyAll from a new request or from stop can wake
                    // the thread early, and scheduleUpdate may move the deadline.
                    while (now < counter.nextUpdateTime) {
                        synchronized (counter.statistics) {
                            try {
                                counter.statistics.wait(counter.nextUpdateTime - now);
                            } catch (InterruptedException exp) {
                            }
                        }
                        if (this != counter.worker) {
                            return;
                        }
                        now = SystemClock.elapsedRealtime();
                    }
                    // Cleared before the pass so a request arriving during it shows up as a value
                    // of zero or more and aborts the pass.
                    counter.nextUpdateTime = -1;
                    synchronized (counter.statistics) {
                        counter.statistics.reset();
                    }
                    // The listener first sees zeroed statistics for the new pass.
                    counter.notifyListener();
                    ParagraphContext context = new ParagraphContext();
                    // i acts as a character position here: countAt gives the remaining length of
                    // the paragraph at i, its text is counted without the final character, and i++
                    // steps over that character.
                    int numParagraphs = counter.document.size();
                    WordDocument props = counter.document.getProperties();
                    int i = 0;
                    // listener is notified roughly every 2000 counted characters
                    int charsUntilUpdate = 2000;
                    while (i < numParagraphs) {
                        int nextStart = counter.document.countAt(i, PropertyKind.paragraphProperties);
                        int nextSection = counter.document.countAt(i, PropertyKind.sectionProperties);
                        if (this != counter.worker) {
                            return;
                        }
                        if (counter.nextUpdateTime >= 0) {
                            break;
                        }
                        synchronized (counter.statistics) {
                            counter.statistics.resetSectionChars();
                        }
                        // A non-null list formatter marks a list paragraph, whose label is counted
                        // before its text.
                        context.updateParagraph(props, counter.document, i);
                        ParagraphPropertyResolver pp = context.getListFormatter();
                        if (pp != null) {
                            CharSequence label = counter.extractText(context);
                            // The start-at value becomes addTextRun's indent, and every value
                            // except 2 adds one extra character for the label.
                            int indentCode = pp.getStartAt();
                            if (this == counter.worker) {
                                if (counter.nextUpdateTime >= 0) {
                                    break;
                                }
                                synchronized (counter.statistics) {
                                    counter.statistics.addTextRun(label, indentCode);
                                }
                                charsUntilUpdate -= label.length();
                                if (charsUntilUpdate <= 0) {
                                    // The overshoot carries into the next interval: 100 left and a
                                    // 150-character label give -50, and -50 % 2000 + 2000 = 1950.
                                    charsUntilUpdate = charsUntilUpdate % 2000 + 2000;
                                    counter.notifyListener();
                                }
                            }
                        }

                        int nextStop = i + nextStart - 1;
                        int size;
                        for (; i < nextStop; i += size) {
                            // Chunks are capped at charsUntilUpdate so that the counter reaches
                            // exactly 0; with 1500 left, a 4000-character paragraph is read as
                            // 1500, 2000 and 500.
                            size = Math.min(nextStop - i, charsUntilUpdate);
                            CharSequence text = counter.document.textBetween(i, size);
                            // The chunk is fetched first, so a newer request discards it
                            // uncounted.
                            if (counter.nextUpdateTime >= 0) {
                                break;
                            }
                            synchronized (counter.statistics) {
                                counter.statistics.addText(text);
                            }
                            charsUntilUpdate -= size;
                            if (charsUntilUpdate == 0) {
                                counter.notifyListener();
                                charsUntilUpdate = 2000;
                            }
                        }
                        if (this != counter.worker) {
                            return;
                        }
                        if (counter.nextUpdateTime >= 0) {
                            break;
                        }
                        // The section count, the paragraph end and the position step change under
                        // one lock, so a reader never sees them half-applied.
                        synchronized (counter.statistics) {
                            if (nextSection == nextStart) {
                                counter.statistics.setSectionCount(counter.statistics.getNumSections() +
                                        1L);
                            }
                            counter.statistics.endParagraph();
                            i++;
                        }
                    }
                    // Reports completion when the pass ran to the end with no newer request, then
                    // restarts the outer loop.
                    if (i >= numParagraphs && this == counter.worker && counter.nextUpdateTime < 0) {
                        synchronized (counter.statistics) {
                            counter.statistics.markFinished();
                        }
                        counter.notifyListener();
                    }
                    // Aborted passes also land here, so a pending request restarts the walk at
                    // once.
                    continue longProcessing;
                }
                // No request is pending, so the thread blocks until scheduleUpdate or stop calls
                // notifyAll.
                synchronized (counter.statistics) {
                    try {
                        counter.statistics.wait();
                    } catch (InterruptedException e) {
                    }
                }
            } while (this == counter.worker);
            return;
        }
        if (this == counter.worker && counter.nextUpdateTime < 0) {
            synchronized (counter.statistics) {
                counter.statistics.markFinished();
            }
            counter.notifyListener();
        }
    }
}
