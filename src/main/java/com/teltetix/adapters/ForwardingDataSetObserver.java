/*
 * Relays each child adapter's change event to its owning ConcatAdapter, and ignores invalidation
 * events.
 */
package com.teltetix.adapters;

import android.database.DataSetObserver;

class ForwardingDataSetObserver extends DataSetObserver {
    final ConcatAdapter owner;

    ForwardingDataSetObserver(ConcatAdapter o) {
        super();
        owner = o;
    }

    @Override
    public void onChanged() {
        owner.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
    }
}
