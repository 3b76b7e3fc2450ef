package com.lanrobex.sdk.word.demo.office.util;

import java.util.ConcurrentModificationException;

/**
 * Base of cursors over a structure that counts its changes: getLength gives the structure's
 * current change count, and a cursor fails once the count moves on after its first step.
 */
public abstract class AbstractCursor {
    private int expectedCount;

    private boolean started;

    protected abstract int getLength();

    protected final void checkForComodification() {
        // The first call only records the count, so a change made before the first step goes
        // unnoticed; every later call throws on any difference.
        int count = getLength();
        if (!started) {
            expectedCount = count;
            started = true;
        } else if (count != expectedCount) {
            throw new ConcurrentModificationException();
        }
    }
}
